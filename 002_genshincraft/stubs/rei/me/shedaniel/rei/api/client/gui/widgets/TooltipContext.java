// Stand-in for REI's TooltipContext: only the members this project calls.
package me.shedaniel.rei.api.client.gui.widgets;

import net.minecraft.world.item.TooltipFlag;

public interface TooltipContext {
    /**
     * The flag decides which tooltip lines are shown.
     */
    TooltipFlag getFlag();
}
