// Stand-in for Minecraft's ChatFormatting: only the members this project uses.
package net.minecraft;

import org.jetbrains.annotations.Nullable;

/**
 * Lists the chat formats that are used, each colour paired with its 0xRRGGBB value. ITALIC is a
 * style rather than a colour, so its getColor returns null.
 */
public enum ChatFormatting {
    DARK_GRAY(0x555555),
    GRAY(0xAAAAAA),
    BLUE(0x5555FF),
    GREEN(0x55FF55),
    AQUA(0x55FFFF),
    RED(0xFF5555),
    LIGHT_PURPLE(0xFF55FF),
    YELLOW(0xFFFF55),
    WHITE(0xFFFFFF),
    ITALIC(null);

    @Nullable
    private final Integer color;

    ChatFormatting(@Nullable Integer color) {
        this.color = color;
    }

    @Nullable
    public Integer getColor() {
        return color;
    }
}
