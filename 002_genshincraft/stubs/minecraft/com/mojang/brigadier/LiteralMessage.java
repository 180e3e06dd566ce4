// Stand-in for Mojang's Brigadier LiteralMessage: a message that is its own text.
package com.mojang.brigadier;

public class LiteralMessage implements Message {
    private final String string;

    /**
     * The text is kept as given and returned unchanged.
     */
    public LiteralMessage(String string) {
        this.string = string;
    }

    @Override
    public String getString() {
        return string;
    }
}
