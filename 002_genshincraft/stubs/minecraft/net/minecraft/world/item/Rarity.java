// Stand-in for Minecraft's Rarity: only the members this project calls.
package net.minecraft.world.item;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Style;

/**
 * Each rarity fixes the colour of an item's name.
 */
public enum Rarity {
    COMMON(ChatFormatting.WHITE),
    UNCOMMON(ChatFormatting.YELLOW),
    RARE(ChatFormatting.AQUA),
    EPIC(ChatFormatting.LIGHT_PURPLE);

    private final ChatFormatting color;

    Rarity(ChatFormatting color) {
        this.color = color;
    }

    public ChatFormatting color() {
        return this.color;
    }

    // NeoForge's extension: how the rarity styles an item name.
    public UnaryOperator<Style> getStyleModifier() {
        // Keeps the rest of the style and replaces only its colour.
        return style -> style.withColor(this.color);
    }
}
