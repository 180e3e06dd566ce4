/*
 * Returns false from the `MenuProvider` hook on `ExtraInventoryGuiProvider`, so opening this menu
 * skips NeoForge's client-side closing of the current container.
 */
package net.galtevik.genshincraft.mixin.neoforge.impl;

import net.galtevik.genshincraft.gui.ExtraInventoryGuiProvider;
import net.minecraft.world.MenuProvider;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ExtraInventoryGuiProvider.class)
public abstract class ExtraInventoryGuiProviderImpl implements MenuProvider {

    @Override
    public boolean shouldTriggerClientSideContainerClosingOnOpen() {
        return false;
    }
}
