// Stand-in for Minecraft's GameRules: only the members this project calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

/**
 * Keeps each rule's current value in one map keyed by its Key; the constructor fills in all three
 * rules, and every getter reads through getRule, so a key that was never put in finds nothing.
 */
public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOBGRIEFING = new GameRules.Key<>("mobGriefing", GameRules.Category.MOBS);
    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOB_EXPLOSION_DROP_DECAY = new GameRules.Key<>("mobExplosionDropDecay", GameRules.Category.DROPS);
    public static final GameRules.Key<GameRules.IntegerValue> RULE_RANDOMTICKING = new GameRules.Key<>("randomTickSpeed", GameRules.Category.UPDATES);
    /**
     * Key overrides neither equals nor hashCode, so only the very same constant object finds its
     * entry; a new Key with the same id would miss.
     */
    private final Map<GameRules.Key<?>, GameRules.Value<?>> rules = new HashMap<>();

    /** A new world's rules: vanilla's defaults for the rules the stand-in keeps. */
    public GameRules() {
        // Defaults: mob griefing on, explosion drop decay on, random tick speed 3.
        this.rules.put(RULE_MOBGRIEFING, new GameRules.BooleanValue(true));
        this.rules.put(RULE_MOB_EXPLOSION_DROP_DECAY, new GameRules.BooleanValue(true));
        this.rules.put(RULE_RANDOMTICKING, new GameRules.IntegerValue(3));
    }

    /**
     * The cast is unchecked: it is sound only because each key was put with a value of its own
     * type parameter; an absent key gives null.
     */
    @SuppressWarnings("unchecked")
    public <T extends GameRules.Value<T>> T getRule(GameRules.Key<T> key) {
        return (T) this.rules.get(key);
    }

    public boolean getBoolean(GameRules.Key<GameRules.BooleanValue> key) {
        GameRules.BooleanValue value = this.getRule(key);
        // A missing rule reads as false instead of failing.
        return value != null && value.get();
    }

    public int getInt(GameRules.Key<GameRules.IntegerValue> key) {
        // Unlike getBoolean, an absent key makes get() run on null and throw NullPointerException.
        return this.getRule(key).get();
    }

    public static final class Key<T extends GameRules.Value<T>> {
        private final String id;

        public Key(String id, GameRules.Category category) {
            this.id = id;
        }

        public String getId() {
            return this.id;
        }
    }

    public enum Category {
        MOBS,
        DROPS,
        UPDATES;
    }

    /**
     * Values are self-typed so that Key<T> fixes the type getRule returns, e.g. RULE_RANDOMTICKING
     * yields an IntegerValue with no cast at the caller.
     */
    public abstract static class Value<T extends GameRules.Value<T>> {
    }

    public static class BooleanValue extends GameRules.Value<GameRules.BooleanValue> {
        private boolean value;

        public BooleanValue(boolean value) {
            this.value = value;
        }

        public boolean get() {
            return this.value;
        }
    }

    public static class IntegerValue extends GameRules.Value<GameRules.IntegerValue> {
        private int value;

        public IntegerValue(int value) {
            this.value = value;
        }

        public int get() {
            return this.value;
        }

        /**
         * getRule hands out the stored object itself, so a value set here is what later getInt
         * calls on the same rules return.
         */
        public void set(int value, @Nullable MinecraftServer server) {
            this.value = value;
        }

        @Override
        public String toString() {
            // The bare number, e.g. "3" for the default random tick speed.
            return Integer.toString(this.value);
        }
    }
}
