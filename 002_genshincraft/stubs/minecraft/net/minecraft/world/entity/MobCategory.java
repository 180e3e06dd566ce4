// Stand-in for Minecraft's MobCategory: only the members this project calls.
package net.minecraft.world.entity;

import com.mojang.serialization.Codec;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum MobCategory implements StringRepresentable {
    MONSTER,
    CREATURE,
    AMBIENT,
    AXOLOTLS,
    UNDERGROUND_WATER_CREATURE,
    WATER_CREATURE,
    WATER_AMBIENT,
    MISC;

    /**
     * Reads and writes the lower-case names, so renaming a constant changes its saved form.
     */
    public static final Codec<MobCategory> CODEC = StringRepresentable.fromEnum(MobCategory::values);

    // The game's names for the categories are theirs in lower case.
    @Override
    public String getSerializedName() {
        // Locale.ROOT keeps the result the same whatever the default locale is.
        return this.name().toLowerCase(Locale.ROOT);
    }
}
