// Stand-in for Minecraft's LevelBasedValue: only the members this project calls.
package net.minecraft.world.item.enchantment;

/**
 * A number computed from an enchantment level by calculate.
 */
public interface LevelBasedValue {
    float calculate(int level);

    /**
     * One argument serves as both base and step, so perLevel(1) gives 1, 2, 3 at levels 1, 2, 3.
     */
    static LevelBasedValue.Linear perLevel(float perLevel) {
        return perLevel(perLevel, perLevel);
    }

    static LevelBasedValue.Constant constant(float value) {
        return new LevelBasedValue.Constant(value);
    }

    static LevelBasedValue.Linear perLevel(float base, float perLevelAfterFirst) {
        return new LevelBasedValue.Linear(base, perLevelAfterFirst);
    }

    public static record Clamped(LevelBasedValue value, float min, float max) implements LevelBasedValue {
        @Override
        public float calculate(int level) {
            // Limits the inner value to [min, max]: min 0 and max 2 over a value of 5 gives 2.
            return Math.max(this.min, Math.min(this.max, this.value.calculate(level)));
        }
    }

    public static record Constant(float value) implements LevelBasedValue {
        @Override
        public float calculate(int level) {
            return this.value;
        }
    }

    public static record Linear(float base, float perLevelAboveFirst) implements LevelBasedValue {
        @Override
        public float calculate(int level) {
            // Level 1 gives base and level 0 falls below it, e.g. perLevel(2, 1) gives 1 at level
            // 0.
            return this.base + this.perLevelAboveFirst * (float) (level - 1);
        }
    }
}
