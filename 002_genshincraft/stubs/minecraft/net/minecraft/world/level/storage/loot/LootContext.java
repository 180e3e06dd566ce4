// Stand-in for Minecraft's LootContext: only the members this project calls; the parameters and
// the random a table is rolled with.
package net.minecraft.world.level.storage.loot;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;

public class LootContext {
    private final LootParams params;
    private final RandomSource random;

    public LootContext(LootParams params, RandomSource random) {
        this.params = params;
        this.random = random;
    }

    public RandomSource getRandom() {
        return this.random;
    }

    public ServerLevel getLevel() {
        return this.params.getLevel();
    }
}
