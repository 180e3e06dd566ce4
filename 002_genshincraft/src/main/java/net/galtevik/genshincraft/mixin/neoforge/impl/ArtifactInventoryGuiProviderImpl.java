/*
 * Returns false from the `MenuProvider` hook on `ArtifactInventoryGuiProvider`, so opening this
 * menu skips NeoForge's client-side closing of the current container.
 */
package net.galtevik.genshincraft.mixin.neoforge.impl;

import net.galtevik.genshincraft.gui.ArtifactInventoryGuiProvider;
import net.minecraft.world.MenuProvider;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ArtifactInventoryGuiProvider.class)
public abstract class ArtifactInventoryGuiProviderImpl implements MenuProvider {

    @Override
    public boolean shouldTriggerClientSideContainerClosingOnOpen() {
        return false;
    }
}
