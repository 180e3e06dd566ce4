/*
 * A Fabric screen factory that adds opening data to the shared elemental infusion provider. The
 * item stack it inherits is sent to the client when the screen opens.
 */
package net.galtevik.genshincraft.fabric;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionGuiProvider;
import net.minecraft.class_1799;
import net.minecraft.class_3222;

public class ElementalInfusionGuiProviderImpl extends ElementalInfusionGuiProvider implements ExtendedScreenHandlerFactory<class_1799> {
    public ElementalInfusionGuiProviderImpl(class_1799 itemStack) {
        super(itemStack);
    }

    /**
     * Returns the inherited itemStack itself, so the client can build its side of the menu from
     * the same stack the server used.
     */
    @Override
    public class_1799 getScreenOpeningData(class_3222 player) {
        return itemStack;
    }
}
