// Stand-in for Minecraft's DamageEffects: only the members this project calls.
package net.minecraft.world.damagesource;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Each constant pairs with the lowercase id that CODEC writes and reads through getSerializedName,
 * so changing an id string changes what saved damage type data must contain. DamageType falls back
 * to HURT when the field is absent.
 */
public enum DamageEffects implements StringRepresentable {
    HURT("hurt"),
    DROWNING("drowning"),
    BURNING("burning"),
    FREEZING("freezing");

    public static final Codec<DamageEffects> CODEC = StringRepresentable.fromEnum(DamageEffects::values);
    private final String id;

    DamageEffects(String id) {
        this.id = id;
    }

    @Override
    public String getSerializedName() {
        return this.id;
    }
}
