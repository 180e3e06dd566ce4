/*
 * Pairs a token's raw text with its kind, produced by ExpressionParser and read by Analyzer.
 */
package net.galtevik.genshincraft.script;

public record Token(String value, Type type) {
    public enum Type {
        Undefined,
        Identifier,
        L_Parenthesis,
        R_Parenthesis,
        String,
        Integer,
        Hex,
        Float,
        Comma, Whitespace,
    }
}
