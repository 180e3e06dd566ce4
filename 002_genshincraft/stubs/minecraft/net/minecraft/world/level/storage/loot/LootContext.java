// Stand-in for Minecraft's LootContext: only the members this project calls; the random a table is
// rolled with.
package net.minecraft.world.level.storage.loot;

import net.minecraft.util.RandomSource;

public class LootContext {
    private final RandomSource random;

    /**
     * Only the random is kept. params is not.
     */
    public LootContext(LootParams params, RandomSource random) {
        this.random = random;
    }

    public RandomSource getRandom() {
        return this.random;
    }
}
