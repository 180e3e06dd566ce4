/*
 * Mixes Fabric's screen handler factory into the artifact inventory GUI provider so that opening
 * it does not close the screen already open first.
 */
package net.galtevik.genshincraft.mixin.fabric.impl.gui;

import net.fabricmc.fabric.api.screenhandler.v1.FabricScreenHandlerFactory;
import net.galtevik.genshincraft.gui.ArtifactInventoryGuiProvider;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ArtifactInventoryGuiProvider.class)
public class ArtifactInventoryGuiProviderImpl implements FabricScreenHandlerFactory {
    @Override
    public boolean shouldCloseCurrentScreen() {
        return false;
    }
}
