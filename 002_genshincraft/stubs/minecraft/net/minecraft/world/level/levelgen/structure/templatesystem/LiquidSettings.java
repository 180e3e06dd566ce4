// Stand-in for Minecraft's LiquidSettings: only the members this project calls.
package net.minecraft.world.level.levelgen.structure.templatesystem;

public enum LiquidSettings {
    /**
     * setLiquidSettings accepts it but does not keep it.
     */
    IGNORE_WATERLOGGING;
}
