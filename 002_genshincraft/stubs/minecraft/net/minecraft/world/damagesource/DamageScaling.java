// Stand-in for Minecraft's DamageScaling: only the members this project calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * CODEC maps each constant to and from its id string through getSerializedName. In DamageTypes
 * only the two explosion types use ALWAYS, every other registered type uses
 * WHEN_CAUSED_BY_LIVING_NON_PLAYER, and none uses NEVER.
 */
public enum DamageScaling implements StringRepresentable {
    NEVER("never"),
    WHEN_CAUSED_BY_LIVING_NON_PLAYER("when_caused_by_living_non_player"),
    ALWAYS("always");

    public static final Codec<DamageScaling> CODEC = StringRepresentable.fromEnum(DamageScaling::values);
    private final String id;

    DamageScaling(String id) {
        this.id = id;
    }

    @Override
    public String getSerializedName() {
        return this.id;
    }
}
