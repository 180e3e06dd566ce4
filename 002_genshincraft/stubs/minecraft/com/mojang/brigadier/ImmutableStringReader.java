// Stand-in for Mojang's Brigadier ImmutableStringReader: only the members this project calls.
package com.mojang.brigadier;

/**
 * A read-only view; ParseResults hands out its reader through it.
 */
public interface ImmutableStringReader {
    String getString();

    int getCursor();

    boolean canRead();
}
