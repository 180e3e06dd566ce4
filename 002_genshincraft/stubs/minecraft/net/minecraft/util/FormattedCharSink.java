// Stand-in for Minecraft's FormattedCharSink: only the members this project needs.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

@FunctionalInterface
public interface FormattedCharSink {
    /**
     * Return false to stop the sequence from feeding further characters.
     */
    boolean accept(int positionInCurrentSequence, Style style, int codePoint);
}
