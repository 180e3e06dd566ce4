// Stand-in for Minecraft's StatFormatter: only the members this project calls.
package net.minecraft.stats;

import java.text.NumberFormat;
import java.util.Locale;

public interface StatFormatter {
    /**
     * Groups thousands in the US style, so 12345 formats as "12,345".
     */
    StatFormatter DEFAULT = NumberFormat.getIntegerInstance(Locale.US)::format;

    String format(int value);
}
