// Stand-in for Minecraft's GuiMessageTag: how the chat marks a line (system message, modified chat...).
package net.minecraft.client;

import javax.annotation.Nullable;

public record GuiMessageTag(@Nullable String text) {
    public static GuiMessageTag system() {
        // A system tag has null text; only chatModified carries text.
        return new GuiMessageTag(null);
    }

    public static GuiMessageTag chatModified(String originalText) {
        return new GuiMessageTag("Modified: " + originalText);
    }
}
