/*
 * A Fabric screen factory over the shared vision provider. Its opening data is a
 * VisionMenu.InitData built from the color and type fields held by the superclass.
 */
package net.galtevik.genshincraft.fabric;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galtevik.genshincraft.gui.shadow.VisionGuiProvider;
import net.galtevik.genshincraft.gui.shadow.VisionMenu;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class VisionGuiProviderImpl extends VisionGuiProvider implements ExtendedScreenHandlerFactory<VisionMenu.InitData> {
    public VisionGuiProviderImpl(class_1799 itemStack, int color) {
        super(itemStack, color);
    }

    /**
     * Builds a new InitData on each call, so the client receives the color and type values current
     * at the moment the screen opens.
     */
    @Override
    public VisionMenu.InitData getScreenOpeningData(class_3222 player) {
        return new VisionMenu.InitData(color, type);
    }
}
