// Stand-in for Minecraft's GameRules: only the members this project calls.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOBGRIEFING = new GameRules.Key<>("mobGriefing", GameRules.Category.MOBS);
    public static final GameRules.Key<GameRules.BooleanValue> RULE_MOB_EXPLOSION_DROP_DECAY = new GameRules.Key<>("mobExplosionDropDecay", GameRules.Category.DROPS);
    private final Map<GameRules.Key<?>, GameRules.Value<?>> rules = new HashMap<>();

    /** A new world's rules: vanilla's defaults for the rules the stand-in keeps. */
    public GameRules() {
        this.rules.put(RULE_MOBGRIEFING, new GameRules.BooleanValue(true));
        this.rules.put(RULE_MOB_EXPLOSION_DROP_DECAY, new GameRules.BooleanValue(true));
    }

    @SuppressWarnings("unchecked")
    public <T extends GameRules.Value<T>> T getRule(GameRules.Key<T> key) {
        return (T) this.rules.get(key);
    }

    public boolean getBoolean(GameRules.Key<GameRules.BooleanValue> key) {
        GameRules.BooleanValue value = this.getRule(key);
        return value != null && value.get();
    }

    public static final class Key<T extends GameRules.Value<T>> {
        public Key(String id, GameRules.Category category) {
        }
    }

    public enum Category {
        MOBS,
        DROPS;
    }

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
}
