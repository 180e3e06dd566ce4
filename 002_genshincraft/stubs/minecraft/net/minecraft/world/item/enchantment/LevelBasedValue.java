// Stand-in for Minecraft's LevelBasedValue: only the members this project calls.
package net.minecraft.world.item.enchantment;

public interface LevelBasedValue {
    static LevelBasedValue.Constant constant(float value) {
        return new LevelBasedValue.Constant(value);
    }

    static LevelBasedValue.Linear perLevel(float base, float perLevelAfterFirst) {
        return new LevelBasedValue.Linear(base, perLevelAfterFirst);
    }

    public static record Clamped(LevelBasedValue value, float min, float max) implements LevelBasedValue {
    }

    public static record Constant(float value) implements LevelBasedValue {
    }

    public static record Linear(float base, float perLevelAboveFirst) implements LevelBasedValue {
    }
}
