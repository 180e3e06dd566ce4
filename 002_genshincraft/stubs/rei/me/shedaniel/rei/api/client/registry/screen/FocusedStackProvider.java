// Stand-in for REI's FocusedStackProvider: only the members this project implements.
package me.shedaniel.rei.api.client.registry.screen;

import dev.architectury.event.CompoundEventResult;
import me.shedaniel.math.Point;
import me.shedaniel.rei.api.common.entry.EntryStack;
import net.minecraft.client.gui.screens.Screen;

public interface FocusedStackProvider {
    /**
     * A result that interrupts ends the search with its stack; any other result lets the next
     * provider try.
     */
    CompoundEventResult<EntryStack<?>> provide(Screen screen, Point mouse);
}
