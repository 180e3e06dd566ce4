// Stand-in for Minecraft's FormattedCharSequence: only the members this project calls.
package net.minecraft.util;

import java.util.List;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSequence {
    /**
     * Visits nothing and reports that the walk finished.
     */
    FormattedCharSequence EMPTY = sink -> true;

    boolean accept(FormattedCharSink sink);

    /**
     * Feeds the text to the sink one code point at a time, all with the same style. The position
     * passed is the UTF-16 index, so it jumps by two after a surrogate pair. If the sink returns
     * false, the walk stops and the call returns false.
     */
    static FormattedCharSequence forward(String text, Style style) {
        return sink -> {
            for (int i = 0; i < text.length(); ) {
                int codePoint = text.codePointAt(i);
                if (!sink.accept(i, style, codePoint)) {
                    return false;
                }
                i += Character.charCount(codePoint);
            }
            return true;
        };
    }

    /**
     * Runs the parts in list order against one sink and stops at the first part that reports
     * false; an empty list returns true.
     */
    static FormattedCharSequence composite(List<FormattedCharSequence> parts) {
        return sink -> {
            for (FormattedCharSequence part : parts) {
                if (!part.accept(sink)) {
                    return false;
                }
            }
            return true;
        };
    }
}
