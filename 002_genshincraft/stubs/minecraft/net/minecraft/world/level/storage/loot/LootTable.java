// Stand-in for Minecraft's LootTable: only the members this project calls; its pools' items, rolled
// with a seed. Data form: {"type": ..., "pools": [...]} (the stand-in reads the pools).
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class LootTable {
    /**
     * No pools, so it gives no items.
     */
    public static final LootTable EMPTY = new LootTable(List.of());
    public static final Codec<LootTable> DIRECT_CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LootPool.CODEC.listOf().optionalFieldOf("pools", List.of()).forGetter(table -> table.pools)
    ).apply(instance, LootTable::new));
    private final List<LootPool> pools;

    LootTable(List<LootPool> pools) {
        this.pools = pools;
    }

    /** The items of every pool, rolled with the seed (or the level's random when it is 0). */
    public List<ItemStack> getRandomItems(LootParams params, long seed) {
        // A seed of 0 uses the level's random. Any other seed gives the same items every time for
        // the same table.
        LootContext context = new LootContext(params, seed == 0L ? params.getLevel().getRandom() : RandomSource.create(seed));
        List<ItemStack> items = new ArrayList<>();
        for (LootPool pool : this.pools) {
            pool.addRandomItems(items::add, context);
        }
        return items;
    }

    /** The rolled items go into empty slots of the container, picked at random. */
    public void fill(Container container, LootParams params, long seed) {
        List<ItemStack> items = this.getRandomItems(params, seed);
        // A second random made from the same seed, so slot choice repeats for a fixed seed too.
        // With seed 0 both rolling and slot choice draw from the level's random.
        RandomSource random = seed == 0L ? params.getLevel().getRandom() : RandomSource.create(seed);
        List<Integer> slots = new ArrayList<>();
        // Only slots that are empty before filling are used. Items already there stay.
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            if (container.getItem(slot).isEmpty()) {
                slots.add(slot);
            }
        }
        for (ItemStack item : items) {
            // Items beyond the number of empty slots are dropped.
            if (slots.isEmpty()) {
                break;
            }
            // nextInt returns an int, so this removes by index. Each empty slot is used at most
            // once.
            container.setItem(slots.remove(random.nextInt(slots.size())), item);
        }
    }
}
