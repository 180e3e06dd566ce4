// Stand-in for Minecraft's LootPoolEntryContainer: only the members this project calls.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
    }

    public abstract static class Builder<T extends LootPoolEntryContainer.Builder<T>> {
        protected abstract T getThis();

        public abstract LootPoolEntryContainer build();
    }
}
