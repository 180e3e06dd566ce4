// Stand-in for Minecraft's Font: only the members this project calls. No glyphs are loaded, so text
// measures 0 wide and is not drawn as glyphs: the text itself goes to the frame's record, with its
// colours ({white}, or {#RRGGBB} where no chat colour has that value).
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;

import org.joml.Matrix4f;

public class Font {
    public int width(String text) {
        return 0;
    }

    public int width(FormattedText text) {
        return 0;
    }

    public int width(FormattedCharSequence text) {
        return 0;
    }

    // One line: with no glyphs every text fits the width.
    public List<FormattedCharSequence> split(FormattedText text, int maxWidth) {
        // Visiting every styled part keeps each part's own style in the one line.
        List<FormattedCharSequence> parts = new ArrayList<>();
        text.visit((style, content) -> {
            parts.add(FormattedCharSequence.forward(content, style));
            // An empty Optional keeps the visit going through all parts.
            return Optional.empty();
        }, Style.EMPTY);
        // Empty text still yields one line, a composite of no parts.
        return List.of(FormattedCharSequence.composite(parts));
    }

    // Returns the x where the text ends, as the real method does.
    public int drawInBatch(String text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
        return this.drawInBatch(FormattedCharSequence.forward(text, Style.EMPTY), x, y, color, dropShadow, matrix, buffer, displayMode, backgroundColor, packedLightCoords);
    }

    public int drawInBatch(Component text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
        return this.drawInBatch(text.getVisualOrderText(), x, y, color, dropShadow, matrix, buffer, displayMode, backgroundColor, packedLightCoords);
    }

    public int drawInBatch(FormattedCharSequence text, float x, float y, int color, boolean dropShadow, Matrix4f matrix, MultiBufferSource buffer, DisplayMode displayMode, int backgroundColor, int packedLightCoords) {
        StringBuilder drawn = new StringBuilder();
        // A one-element array lets the lambda update it. -1 matches no masked colour (0 to
        // 0xFFFFFF), so the first code point always writes a colour tag.
        int[] current = {-1};
        text.accept((index, style, codePoint) -> {
            // A colour in the style wins over the colour the text is drawn with.
            int rgb = (style.getColor() != null ? style.getColor().getValue() : color) & 0xFFFFFF;
            if (rgb != current[0]) {
                // A tag appears only where the colour changes. For example 0x123456 becomes
                // {#123456}, and white text becomes {white}.
                drawn.append('{').append(colorName(rgb)).append('}');
                current[0] = rgb;
            }
            drawn.appendCodePoint(codePoint);
            return true;
        });
        // Text with no code points records nothing.
        if (!drawn.isEmpty()) {
            RenderSystem.drawn("text " + drawn);
        }
        // Width is always 0, so this returns x, plus 1 with a drop shadow.
        return (int) x + this.width(text) + (dropShadow ? 1 : 0);
    }

    private static String colorName(int rgb) {
        for (ChatFormatting formatting : ChatFormatting.values()) {
            // The first formatting in enum order with that colour gives the name.
            if (formatting.getColor() != null && formatting.getColor() == rgb) {
                return formatting.name().toLowerCase(Locale.ROOT);
            }
        }
        return String.format(Locale.ROOT, "#%06X", rgb);
    }

    public enum DisplayMode {
        NORMAL,
        SEE_THROUGH,
        POLYGON_OFFSET
    }
}
