// Stand-in for Mojang's Brigadier StringRange: the part of the input a node or argument was read from.
package com.mojang.brigadier.context;

public class StringRange {
    private final int start;
    private final int end;

    public StringRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    /**
     * An empty range at pos, for which isEmpty is true.
     */
    public static StringRange at(int pos) {
        return new StringRange(pos, pos);
    }

    public static StringRange between(int start, int end) {
        return new StringRange(start, end);
    }

    /**
     * The smallest range covering both, including any gap between them. (2,5) and (7,9) give
     * (2,9).
     */
    public static StringRange encompassing(StringRange a, StringRange b) {
        return new StringRange(Math.min(a.start, b.start), Math.max(a.end, b.end));
    }

    public int getStart() {
        return start;
    }

    public boolean isEmpty() {
        return start == end;
    }
}
