// Stand-in for Minecraft's GameType: the game modes, by id and by name.
package net.minecraft.world.level;

import net.minecraft.world.entity.player.Abilities;
import org.jetbrains.annotations.Nullable;

public enum GameType {
    SURVIVAL(0, "survival"),
    CREATIVE(1, "creative"),
    ADVENTURE(2, "adventure"),
    SPECTATOR(3, "spectator");

    private final int id;
    private final String name;

    GameType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    // What a player in this mode may do: creative and spectator fly and are not hurt; creative builds at once.
    public void updatePlayerAbilities(Abilities abilities) {
        abilities.mayfly = this == CREATIVE || this == SPECTATOR;
        abilities.instabuild = this == CREATIVE;
        abilities.invulnerable = this == CREATIVE || this == SPECTATOR;
        // Creative keeps whatever flying state it had; the other modes fly only as spectator.
        if (this != CREATIVE) {
            abilities.flying = this == SPECTATOR;
        }
    }

    public boolean isCreative() {
        return this == CREATIVE;
    }

    /**
     * An unknown id falls back to survival, never null.
     */
    public static GameType byId(int id) {
        for (GameType type : values()) {
            if (type.id == id) {
                return type;
            }
        }
        return SURVIVAL;
    }

    @Nullable
    public static GameType byName(String name, @Nullable GameType fallback) {
        for (GameType type : values()) {
            if (type.name.equals(name)) {
                return type;
            }
        }
        return fallback;
    }
}
