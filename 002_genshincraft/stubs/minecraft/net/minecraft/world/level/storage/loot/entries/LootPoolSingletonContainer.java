// Stand-in for Minecraft's LootPoolSingletonContainer: only the members this project calls; an
// entry that makes one stack, with its weight among the pool's entries and its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Entry that makes one stack each time it is picked: the subclass makes the base stack, the
 * functions are applied in list order and the result goes to the output. LootPool uses the weight;
 * quality is stored but not read here.
 */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    /**
     * Relative chance of being picked; LootPool.addRandomItems never picks an entry whose weight
     * is zero or less.
     */
    protected final int weight;
    protected final int quality;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = functions;
    }

    public int getWeight() {
        return this.weight;
    }

    /** The entry's stack, after its functions, goes to the output. */
    public void createItemStack(Consumer<ItemStack> output, LootContext context) {
        // Each function gets the previous function's result, so the order of the list changes the
        // final stack.
        ItemStack stack = this.createItemStack(context);
        for (LootItemFunction function : this.functions) {
            stack = function.apply(stack, context);
        }
        output.accept(stack);
    }

    /**
     * Makes a fresh base stack; for example, LootItem returns a stack of its item.
     */
    protected abstract ItemStack createItemStack(LootContext context);

    /**
     * Lets a simple entry supply only a constructor; weight, quality and the lists come from the
     * builder.
     */
    protected static LootPoolSingletonContainer.Builder<?> simpleBuilder(LootPoolSingletonContainer.EntryConstructor entryBuilder) {
        return new LootPoolSingletonContainer.DummyBuilder(entryBuilder);
    }

    public abstract static class Builder<T extends LootPoolSingletonContainer.Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        /**
         * No method here changes these defaults, so unless a subclass does, entries get weight 1
         * and quality 0.
         */
        protected int weight = 1;
        protected int quality = 0;
    }

    static class DummyBuilder extends LootPoolSingletonContainer.Builder<LootPoolSingletonContainer.DummyBuilder> {
        private final LootPoolSingletonContainer.EntryConstructor constructor;

        public DummyBuilder(LootPoolSingletonContainer.EntryConstructor constructor) {
            this.constructor = constructor;
        }

        @Override
        public LootPoolEntryContainer build() {
            // Passes empty condition and function lists, so entries built this way apply no
            // functions.
            return this.constructor.build(this.weight, this.quality, List.of(), List.of());
        }
    }

    /**
     * Shape of the constructor that simpleBuilder wraps: builds an entry from its weight, quality,
     * conditions and functions.
     */
    @FunctionalInterface
    protected interface EntryConstructor {
        LootPoolSingletonContainer build(int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions);
    }
}
