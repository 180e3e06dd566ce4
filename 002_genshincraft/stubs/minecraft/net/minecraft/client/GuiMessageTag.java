// Stand-in for Minecraft's GuiMessageTag: how the chat marks a line (system message, modified chat...).
package net.minecraft.client;

import javax.annotation.Nullable;

public record GuiMessageTag(int indicatorColor, @Nullable String text) {
    public static GuiMessageTag system() {
        return new GuiMessageTag(0x999999, null);
    }

    public static GuiMessageTag chatModified(String originalText) {
        return new GuiMessageTag(0x606060, "Modified: " + originalText);
    }

    public static GuiMessageTag chatNotSecure() {
        return new GuiMessageTag(0xE84F58, "Not Secure");
    }
}
