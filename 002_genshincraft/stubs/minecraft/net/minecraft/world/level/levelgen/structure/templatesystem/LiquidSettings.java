// Stand-in for Minecraft's LiquidSettings: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import net.minecraft.util.StringRepresentable;

public enum LiquidSettings implements StringRepresentable {
    APPLY_WATERLOGGING("apply_waterlogging"),
    IGNORE_WATERLOGGING("ignore_waterlogging");

    private final String name;

    LiquidSettings(String name) {
        this.name = name;
    }

    @Override

    public String getSerializedName() {
        return this.name;
    }
}
