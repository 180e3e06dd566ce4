// Stand-in for REI's Renderer: only the members this project calls or overrides.
package me.shedaniel.rei.api.client.gui;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import net.minecraft.client.gui.GuiGraphics;

public interface Renderer {
    void render(GuiGraphics graphics, Rectangle bounds, int mouseX, int mouseY, float delta);

    default Tooltip getTooltip(TooltipContext context) {
        // Null means no tooltip.
        return null;
    }
}
