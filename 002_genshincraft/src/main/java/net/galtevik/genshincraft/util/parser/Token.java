/*
 * An immutable pairing of raw text with its Type; _undefine_ marks text that fits no category.
 */
package net.galtevik.genshincraft.util.parser;

public record Token(String value, Type type) {

    public enum Type {
        _undefine_,
        Identifier,
        L_Parenthesis,
        R_Parenthesis,
        String,
        Comma,
        Whitespace
    }

}
