/*
 * Returns false from the `MenuProvider` hook on `CraftingBenchGuiProvider`, so opening this menu
 * skips NeoForge's client-side closing of the current container.
 */
package net.galtevik.genshincraft.mixin.neoforge.impl;

import net.galtevik.genshincraft.gui.CraftingBenchGuiProvider;
import net.minecraft.world.MenuProvider;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(CraftingBenchGuiProvider.class)
public abstract class CraftingBenchGuiProviderImpl implements MenuProvider {

    @Override
    public boolean shouldTriggerClientSideContainerClosingOnOpen() {
        return false;
    }
}
