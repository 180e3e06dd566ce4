/*
 * Makes the vision GUI provider a Fabric extended screen handler factory that sends the provider's
 * color and element type to the client when the screen opens.
 */
package net.galtevik.genshincraft.mixin.fabric.impl.gui;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.gui.VisionGuiProvider;
import net.galtevik.genshincraft.gui.VisionMenu;
import net.minecraft.server.level.ServerPlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(VisionGuiProvider.class)
public abstract class VisionGuiProviderImpl implements ExtendedScreenHandlerFactory<VisionMenu.InitData> {
    /**
     * Both shadowed fields are final in the target and are not remapped because they are the mod's
     * own fields.
     */
    @Shadow(remap = false)
    @Final
    private int color;

    @Shadow(remap = false)
    @Final
    private Element.Type type;

    /**
     * Packs the color and type into the InitData record the client-side vision menu is built from.
     */
    @Override
    public VisionMenu.InitData getScreenOpeningData(ServerPlayer serverPlayer) {
        return new VisionMenu.InitData(this.color, this.type);
    }
}
