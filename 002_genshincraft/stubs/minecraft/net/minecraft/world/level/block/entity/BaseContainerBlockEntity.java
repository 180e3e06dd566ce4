// Stand-in for Minecraft's BaseContainerBlockEntity: only the members this project calls; a block
// entity that holds items and opens a menu on them.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

/**
 * Block entity that is both an item container and a menu provider. Each subclass supplies the slot
 * list, the default name and a two-argument menu factory. Every container call here reads or
 * writes that one list. Opening goes through the three-argument createMenu, which asks canOpen
 * first. Taking items out with removeItem and putting them in with setItem call setChanged.
 */
public abstract class BaseContainerBlockEntity extends BlockEntity implements Container, MenuProvider {
    protected BaseContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    protected abstract Component getDefaultName();

    protected abstract NonNullList<ItemStack> getItems();

    protected abstract AbstractContainerMenu createMenu(int containerId, Inventory inventory);

    @Override
    public Component getDisplayName() {
        // The shown name is always the subclass's default name; no custom name is kept.
        return this.getDefaultName();
    }

    public boolean canOpen(Player player) {
        return true;
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // A null result means no menu opens. canOpen is always true here, so only an override can
        // refuse a player.
        return this.canOpen(player) ? this.createMenu(containerId, inventory) : null;
    }

    @Override
    public boolean isEmpty() {
        // Also true for a list with zero slots, since allMatch holds on an empty stream.
        return this.getItems().stream().allMatch(ItemStack::isEmpty);
    }

    @Override
    public ItemStack getItem(int slot) {
        // No bounds check is made, so a slot outside the list throws from the list's get.
        return this.getItems().get(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        // setChanged runs only when something was actually taken, so taking from an empty slot
        // marks nothing.
        ItemStack stack = ContainerHelper.removeItem(this.getItems(), slot, amount);
        if (!stack.isEmpty()) {
            this.setChanged();
        }
        return stack;
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        // Unlike removeItem, the whole stack is taken and setChanged is not called.
        ItemStack stack = this.getItems().get(slot);
        this.getItems().set(slot, ItemStack.EMPTY);
        return stack;
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The change is marked even when the stack put in is empty.
        this.getItems().set(slot, stack);
        this.setChanged();
    }

    @Override
    public boolean stillValid(Player player) {
        return Container.stillValidBlockEntity(this, player);
    }

    @Override
    public void clearContent() {
        // No setChanged follows, unlike setItem and removeItem.
        this.getItems().clear();
    }
}
