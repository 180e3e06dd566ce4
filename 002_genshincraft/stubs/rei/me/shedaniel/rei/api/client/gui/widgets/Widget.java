// Stand-in for REI's Widget: only the members this project calls or overrides.
package me.shedaniel.rei.api.client.gui.widgets;

import me.shedaniel.math.Rectangle;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;

public abstract class Widget extends AbstractContainerEventHandler implements Renderable {
    public static CloseableScissors scissor(GuiGraphics graphics, Rectangle bounds) {
        // The real scissor stack belongs to REI's runtime; nothing to undo here.
        return () -> {
        };
    }
}
