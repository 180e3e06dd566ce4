// Stand-in for Minecraft's TooltipFlag: only the members this project calls.
package net.minecraft.world.item;

public interface TooltipFlag {
    /**
     * NORMAL is the non-advanced tooltip.
     */
    TooltipFlag.Default NORMAL = new TooltipFlag.Default(false);

    boolean isAdvanced();

    public static record Default(boolean advanced) implements TooltipFlag {
        public boolean isAdvanced() {
            return this.advanced;
        }
    }
}
