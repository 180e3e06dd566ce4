// Stand-in for Minecraft's DefaultTooltipPositioner: only the members this project calls.
package net.minecraft.client.gui.screens.inventory.tooltip;

public class DefaultTooltipPositioner implements ClientTooltipPositioner {
    /**
     * This is one shared instance; the private constructor keeps it the only one.
     */
    public static final ClientTooltipPositioner INSTANCE = new DefaultTooltipPositioner();

    private DefaultTooltipPositioner() {
    }
}
