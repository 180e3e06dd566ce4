// Stand-in for Mojang's Brigadier Message: only the members this project calls.
package com.mojang.brigadier;

public interface Message {
    /**
     * LiteralMessage returns the string it was built with.
     */
    String getString();
}
