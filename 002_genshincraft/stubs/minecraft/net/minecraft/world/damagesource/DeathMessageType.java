// Stand-in for Minecraft's DeathMessageType: only the members this project calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * CODEC reads and writes the id strings from getSerializedName. DamageType defaults to DEFAULT
 * when the field is missing, and FALL is the only type in DamageTypes registered with
 * FALL_VARIANTS.
 */
public enum DeathMessageType implements StringRepresentable {
    DEFAULT("default"),
    FALL_VARIANTS("fall_variants");

    public static final Codec<DeathMessageType> CODEC = StringRepresentable.fromEnum(DeathMessageType::values);
    private final String id;

    DeathMessageType(String id) {
        this.id = id;
    }

    @Override
    public String getSerializedName() {
        return this.id;
    }
}
