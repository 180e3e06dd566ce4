/*
 * Colours ${...} spans in the chat input while keeping vanilla command suggestions.
 * updateCommandInfo rescans the whole input and records each span as start and end indices into
 * the full text. formatChat is given a slice of the input and that slice's offset; it maps the
 * ranges into the slice and emits plain and coloured segments. Input that vanilla parsed as a
 * command is still formatted by vanilla.
 */
package net.galtevik.genshincraft.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.CommandSuggestions;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Tuple;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class InterpolationSuggestions extends CommandSuggestions {
    private static final Style Dollar = Style.EMPTY.withColor(0x28ABB5);
    private static final Style Border = Style.EMPTY.withColor(0x56AA72);
    private static final Style Content = Style.EMPTY.withColor(0xC77DBB);
    private final List<Tuple<Integer, Integer>> highlights = new ArrayList<>();

    public InterpolationSuggestions(Minecraft mc, Screen owner, EditBox input, Font font, boolean suggestVanilla, boolean anchorToBottom, int offset, int lineXOffset, boolean containWords, int maxWidth) {
        super(mc, owner, input, font, suggestVanilla, anchorToBottom, offset, lineXOffset, containWords, maxWidth);
    }

    @Override
    public void updateCommandInfo() {
        super.updateCommandInfo();
        highlights.clear();
        final var s = input.getValue();
        var index = -1;
        for (int i = 0; i < s.length(); i++) {
            final var c = s.charAt(i);
            // n is 0 at the last character, so a trailing $ never opens a span.
            final var n = i + 1 < s.length() ? s.charAt(i + 1) : 0;
            if (c == '$' && n == '{') {
                // A later ${ replaces an earlier unclosed one, a } with no open span is ignored,
                // and a span still open at the end is not recorded. Example: "a${b${c}" records
                // one range, from 4 to 8, where the end is one past the closing brace.
                index = i;
            }
            if (c == '}' && index >= 0) {
                highlights.add(new Tuple<>(index, i + 1));
                index = -1;
            }
        }
    }

    @NotNull
    public FormattedCharSequence formatChat(@NotNull String partialCommand, int position) {
        if (currentParse != null) {
            return formatText(currentParse, partialCommand, position);
        }
        final var list = new ArrayList<FormattedCharSequence>();
        var start = position;
        for (final var range : highlights) {
            // Ranges that end before the slice begins are skipped.
            if (start > range.getB()) continue;
            // Plain text before the span is emitted. Positions are shifted by the slice offset and
            // clamped to the slice, and the length check keeps substring from getting a negative
            // range.
            if (start < range.getA() && Math.min(partialCommand.length(), range.getA() - position) - Math.max(0, start - position) >= 0) {
                list.add(FormattedCharSequence.forward(partialCommand.substring(
                        Math.max(0, start - position),
                        Math.min(partialCommand.length(), range.getA() - position)
                ), Style.EMPTY));
            }
            if (Math.min(partialCommand.length(), range.getB() - position) - Math.max(0, range.getA() - position) >= 0) {
                final var part = partialCommand.substring(
                        Math.max(0, range.getA() - position),
                        Math.min(partialCommand.length(), range.getB() - position)
                );
                // When the slice cuts into a span, only the visible parts of its opening are
                // coloured; a part starting with { gets just the brace.
                if (part.startsWith("${")) {
                    list.add(FormattedCharSequence.forward("$", Dollar));
                    list.add(FormattedCharSequence.forward("{", Border));
                } else {
                    if (part.startsWith("$")) {
                        list.add(FormattedCharSequence.forward("$", Dollar));
                    }
                    if (part.startsWith("{")) {
                        list.add(FormattedCharSequence.forward("{", Border));
                    }
                }
                // The remaining text has every $, { and } removed and is drawn in the content
                // colour.
                list.add(FormattedCharSequence.forward(part.replaceAll("[${}]", ""), Content));
                if (part.endsWith("}")) {
                    list.add(FormattedCharSequence.forward("}", Border));
                }
            }
            start = range.getB();
        }
        // Whatever follows the last span is drawn plain, as long as it starts inside the slice.
        if (start - position <= partialCommand.length()) {
            list.add(FormattedCharSequence.forward(partialCommand.substring(Math.max(0, start - position)), Style.EMPTY));
        }
        return FormattedCharSequence.composite(list);
    }
}
