// Stand-in for Minecraft's TerrainAdjustment: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.serialization.Codec;

import net.minecraft.util.StringRepresentable;

/**
 * Ways of fitting the terrain around a structure, each saved as its lowercase id.
 */
public enum TerrainAdjustment implements StringRepresentable {
    NONE("none"),
    BURY("bury"),
    BEARD_THIN("beard_thin"),
    BEARD_BOX("beard_box"),
    ENCAPSULATE("encapsulate");

    /**
     * Reads and writes each value as its getSerializedName id, so the text "beard_box" decodes to
     * BEARD_BOX.
     */
    public static final Codec<TerrainAdjustment> CODEC = StringRepresentable.fromEnum(TerrainAdjustment::values);
    private final String id;

    /**
     * The id is what CODEC writes, so renaming one changes the saved form of that value.
     */
    TerrainAdjustment(String id) {
        this.id = id;
    }

    @Override
    public String getSerializedName() {
        return this.id;
    }
}
