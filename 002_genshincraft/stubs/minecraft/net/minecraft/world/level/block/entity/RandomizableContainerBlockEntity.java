// Stand-in for Minecraft's RandomizableContainerBlockEntity: only the members this project calls;
// its loot goes in before anyone opens it or takes from it.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootTable;

import org.jetbrains.annotations.Nullable;

/**
 * Container block entity whose contents can come from a loot table key plus a seed. Each slot
 * read, removal, write and menu opening first calls unpackLootTable, so the loot is in place
 * before anything sees the slots. Unpacking clears the key, so only the first of these calls does
 * the fill.
 */
public abstract class RandomizableContainerBlockEntity extends BaseContainerBlockEntity implements RandomizableContainer {
    /**
     * Null means no loot is pending. Set it together with the seed through setLootTable(key,
     * seed).
     */
    @Nullable
    protected ResourceKey<LootTable> lootTable;
    protected long lootTableSeed;

    protected RandomizableContainerBlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState blockState) {
        super(type, pos, blockState);
    }

    @Nullable
    @Override
    public ResourceKey<LootTable> getLootTable() {
        return this.lootTable;
    }

    @Override
    public void setLootTable(@Nullable ResourceKey<LootTable> lootTable) {
        this.lootTable = lootTable;
    }

    @Override
    public long getLootTableSeed() {
        return this.lootTableSeed;
    }

    @Override
    public void setLootTableSeed(long seed) {
        this.lootTableSeed = seed;
    }

    @Override
    public ItemStack getItem(int slot) {
        // The unpack comes before the read, so the first slot looked at already holds the loot
        // instead of the empty list.
        this.unpackLootTable(null);
        return super.getItem(slot);
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        this.unpackLootTable(null);
        return super.removeItem(slot, amount);
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        // The unpack comes first, so the fill happens before the new stack goes in, not after.
        this.unpackLootTable(null);
        super.setItem(slot, stack);
    }

    @Nullable
    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory inventory, Player player) {
        // canOpen is checked before unpacking, so a refused player does not cause the loot to be
        // filled in. The opening player is passed on, where the slot calls pass null.
        if (this.canOpen(player)) {
            this.unpackLootTable(inventory.player);
            return this.createMenu(containerId, inventory);
        }
        return null;
    }
}
