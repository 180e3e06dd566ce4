// Stand-in for Minecraft's TextColor: only the members this project calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps an int color value. fromRgb stores the given int unchanged, while fromLegacyFormat takes
 * the format's color and returns null when the format has none.
 */
public final class TextColor {
    private final int value;

    private TextColor(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    @Nullable
    public static TextColor fromLegacyFormat(ChatFormatting formatting) {
        Integer color = formatting.getColor();
        // A null here makes Style.withColor clear its color rather than set one.
        return color == null ? null : new TextColor(color);
    }

    public static TextColor fromRgb(int color) {
        return new TextColor(color);
    }
}
