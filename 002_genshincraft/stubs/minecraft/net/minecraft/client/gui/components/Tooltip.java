// Stand-in for Minecraft's Tooltip: only the members this project calls.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public class Tooltip {
    private Tooltip(Component message, @Nullable Component narration) {
    }

    /**
     * The constructor is private, so this is the only way in. It sets no separate narration.
     */
    public static Tooltip create(Component message) {
        return new Tooltip(message, null);
    }
}
