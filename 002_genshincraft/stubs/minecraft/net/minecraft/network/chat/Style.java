// Stand-in for Minecraft's Style: only the members this project calls.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Holds optional text formatting as an immutable value: color, underline, click and hover events,
 * and font, where null means unset. Each with method returns a new Style with one field replaced.
 * applyTo layers this style over another one, field by field.
 */
public class Style {
    /**
     * EMPTY has every field unset. applyTo checks for it by identity, so a separately built Style
     * with all fields null goes through the full merge instead of the shortcut.
     */
    public static final Style EMPTY = new Style(null, null, null, null, null);
    @Nullable
    private final TextColor color;
    @Nullable
    private final Boolean underlined;
    @Nullable
    private final ClickEvent clickEvent;
    @Nullable
    private final HoverEvent hoverEvent;
    @Nullable
    private final ResourceLocation font;

    private Style(@Nullable TextColor color, @Nullable Boolean underlined, @Nullable ClickEvent clickEvent, @Nullable HoverEvent hoverEvent, @Nullable ResourceLocation font) {
        this.color = color;
        this.underlined = underlined;
        this.clickEvent = clickEvent;
        this.hoverEvent = hoverEvent;
        this.font = font;
    }

    @Nullable
    public TextColor getColor() {
        return this.color;
    }

    public Style withColor(@Nullable TextColor color) {
        return new Style(color, underlined, clickEvent, hoverEvent, font);
    }

    public Style withColor(@Nullable ChatFormatting formatting) {
        // A null format, or one whose getColor is null, gives a null color, which clears any color
        // set before.
        return withColor(formatting != null ? TextColor.fromLegacyFormat(formatting) : null);
    }

    public Style withColor(int rgb) {
        return withColor(TextColor.fromRgb(rgb));
    }

    public Style withUnderlined(@Nullable Boolean underlined) {
        return new Style(color, underlined, clickEvent, hoverEvent, font);
    }

    public Style withClickEvent(@Nullable ClickEvent clickEvent) {
        return new Style(color, underlined, clickEvent, hoverEvent, font);
    }

    public Style withHoverEvent(@Nullable HoverEvent hoverEvent) {
        return new Style(color, underlined, clickEvent, hoverEvent, font);
    }

    public Style withFont(@Nullable ResourceLocation fontId) {
        return new Style(color, underlined, clickEvent, hoverEvent, fontId);
    }

    public Style applyTo(Style style) {
        // Identity shortcuts: EMPTY laid over any style returns that style unchanged, and any
        // style laid over EMPTY returns this.
        if (this == EMPTY) {
            return style;
        }
        // Otherwise each field takes this style's value when it is non-null and the other style's
        // value when it is null. For example, a red color laid over a style that is blue and
        // underlined gives a style that is red and underlined.
        return style == EMPTY ? this : new Style(color != null ? color : style.color, underlined != null ? underlined : style.underlined,
                clickEvent != null ? clickEvent : style.clickEvent, hoverEvent != null ? hoverEvent : style.hoverEvent, font != null ? font : style.font);
    }
}
