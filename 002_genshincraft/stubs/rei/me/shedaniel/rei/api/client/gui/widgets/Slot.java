// Stand-in for REI's Slot: only the members this project calls.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.Collection;

import me.shedaniel.rei.api.common.entry.EntryStack;

public abstract class Slot extends WidgetWithBounds {
    /**
     * Each setter returns the same slot, so calls chain.
     */
    public abstract Slot markInput();

    public abstract Slot markOutput();

    public abstract Slot entries(Collection<? extends EntryStack<?>> stacks);
}
