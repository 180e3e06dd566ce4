// Stand-in for Minecraft's ContainerSynchronizer: where a server menu sends its contents.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

/**
 * A server menu sends through this: its full contents with the carried stack, single slot changes
 * and carried-stack changes.
 */
public interface ContainerSynchronizer {
    void sendInitialData(AbstractContainerMenu container, NonNullList<ItemStack> items, ItemStack carried);

    void sendSlotChange(AbstractContainerMenu container, int slot, ItemStack stack);

    void sendCarriedChange(AbstractContainerMenu containerMenu, ItemStack stack);
}
