// Stand-in for Minecraft's LootPool: only the members this project calls; "rolls" times, one of
// its entries, each as likely as its weight. Data form: {"rolls": n, "entries": [...]} (conditions,
// functions and bonus rolls are not read).
package net.minecraft.world.level.storage.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.entries.LootPoolSingletonContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Pool of loot entries that is rolled a number of times. Each roll picks one entry, with a chance
 * in proportion to its weight, and that entry passes one stack to the output. A pool is made
 * either by CODEC from data or by Builder in code.
 */
public class LootPool {
    /**
     * Both fields are required: "entries" is decoded through LootPoolEntryContainer.CODEC and
     * "rolls" through NumberProvider.CODEC.
     */
    public static final Codec<LootPool> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            LootPoolEntryContainer.CODEC.listOf().fieldOf("entries").forGetter(pool -> pool.entries),
            NumberProvider.CODEC.fieldOf("rolls").forGetter(pool -> pool.rolls)
    ).apply(instance, LootPool::new));
    private final List<LootPoolEntryContainer> entries;
    private final NumberProvider rolls;

    LootPool(List<LootPoolEntryContainer> entries, NumberProvider rolls) {
        this.entries = entries;
        this.rolls = rolls;
    }

    public void addRandomItems(Consumer<ItemStack> output, LootContext context) {
        List<LootPoolSingletonContainer> choices = new ArrayList<>();
        int total = 0;
        // Only singleton entries with a positive weight can be picked, and total is the sum of
        // their weights.
        for (LootPoolEntryContainer entry : this.entries) {
            if (entry instanceof LootPoolSingletonContainer single && single.getWeight() > 0) {
                choices.add(single);
                total += single.getWeight();
            }
        }
        // The roll count is taken once per call from the context.
        int rolls = this.rolls.getInt(context);
        // When total is zero the loop ends before any roll, so a pool with no entry that can be
        // picked adds nothing and never asks the random for a number.
        for (int roll = 0; roll < rolls && total > 0; roll++) {
            // Walks the choices, subtracting weights until pick drops below zero. For example,
            // weights 3 and 1 give total 4: a pick of 0 to 2 falls below zero on the first entry,
            // and a pick of 3 reaches 0, then -1 on the second entry. That gives chances of 3 in 4
            // and 1 in 4.
            int pick = context.getRandom().nextInt(total);
            for (LootPoolSingletonContainer entry : choices) {
                pick -= entry.getWeight();
                if (pick < 0) {
                    entry.createItemStack(output, context);
                    break;
                }
            }
        }
    }

    public static LootPool.Builder lootPool() {
        return new LootPool.Builder();
    }

    public static class Builder {
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();
        /**
         * By default a pool is rolled once.
         */
        private NumberProvider rolls = ConstantValue.exactly(1.0F);

        public LootPool.Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public LootPool.Builder add(LootPoolEntryContainer.Builder<?> entriesBuilder) {
            // The entry is built when it is added, so later changes to its builder do not reach
            // this pool.
            this.entries.add(entriesBuilder.build());
            return this;
        }

        public LootPool build() {
            // Pools get a fixed copy, so adding to the builder afterwards does not change pools
            // already built.
            return new LootPool(List.copyOf(this.entries), this.rolls);
        }
    }
}
