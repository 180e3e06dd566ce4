// Stand-in for REI's ClientEntryStacks: only the members this project calls.
package me.shedaniel.rei.api.client.util;

import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.common.entry.EntryStack;

public final class ClientEntryStacks {
    private ClientEntryStacks() {
    }

    public static EntryStack<Renderer> of(Renderer renderer) {
        // The entry draws by passing its bounds and mouse state on to the renderer.
        return new EntryStack.Of<>(renderer);
    }
}
