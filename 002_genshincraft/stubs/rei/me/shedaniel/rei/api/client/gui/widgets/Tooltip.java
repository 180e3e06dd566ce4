// Stand-in for REI's Tooltip: only the members this project calls.
package me.shedaniel.rei.api.client.gui.widgets;

import java.util.Collection;

import net.minecraft.network.chat.Component;

public interface Tooltip {
    static Tooltip create(Collection<Component> texts) {
        // Tooltips are made by REI's runtime.
        return null;
    }
}
