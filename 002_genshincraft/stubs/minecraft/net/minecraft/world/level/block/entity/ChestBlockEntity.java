// Stand-in for Minecraft's ChestBlockEntity: only the members this project calls; 27 slots, opened
// as the generic 9x3 menu.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Chest block entity with a fixed 27-slot item list. The base classes read and write that list,
 * while this class provides it, fills in the chest type and opens it as a three-row chest menu.
 */
public class ChestBlockEntity extends RandomizableContainerBlockEntity {
    /**
     * Every slot starts as the empty stack. The list is sized once, which keeps it matched to
     * getContainerSize.
     */
    private final NonNullList<ItemStack> items = NonNullList.withSize(27, ItemStack.EMPTY);

    protected ChestBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    public ChestBlockEntity(BlockPos pos, BlockState blockState) {
        // The public constructor always uses the CHEST type; the protected one lets a subclass
        // pass its own.
        this(BlockEntityType.CHEST, pos, blockState);
    }

    @Override
    public int getContainerSize() {
        return 27;
    }

    @Override
    protected NonNullList<ItemStack> getItems() {
        return this.items;
    }

    @Override
    protected Component getDefaultName() {
        // The name is a translation key, resolved on display.
        return Component.translatable("container.chest");
    }

    @Override
    protected AbstractContainerMenu createMenu(int containerId, Inventory inventory) {
        // Three rows of nine make 27 slots, the same count getContainerSize reports.
        return ChestMenu.threeRows(containerId, inventory, this);
    }
}
