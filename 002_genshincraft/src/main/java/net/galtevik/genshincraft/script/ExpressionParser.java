/*
 * Splits a script into tokens in one pass, keeping the kind of the token being built in type and
 * its text in sb. Starting a new kind flushes the previous text as a token, and identifier-like
 * runs go through processNumber so numeric text becomes Integer, Hex or Float. Outside strings,
 * whitespace only separates tokens and is not kept in the text.
 */
package net.galtevik.genshincraft.script;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.regex.Pattern;

public class ExpressionParser {
    /**
     * Decimal floats need a dot or an exponent, e.g. 1.5, .5, 2. or 1e3; plain digits match the
     * integer check first.
     */
    private static final Pattern FLOAT = Pattern.compile("^[+-]?(?:(?:\\d+\\.\\d*|\\.\\d+)(?:[eE][+-]?\\d+)?|\\d+[eE][+-]?\\d+)$");
    private static final Pattern HEX = Pattern.compile("^0[xX][0-9a-fA-F]+$");

    static List<Token> parseToken(String script) {
        var type = Token.Type.Undefined;
        var builder = ImmutableList.<Token>builder();
        var sb = new StringBuilder();
        for (int i = 0; i < script.length(); i++) {
            var ch = script.charAt(i);
            // Inside a string each character is taken literally until the next quote, which closes
            // the token with both quotes kept; there is no escape sequence.
            if (type == Token.Type.String) {
                if (ch == '"') {
                    sb.append(ch);
                    addToken(sb, builder, type);
                    type = Token.Type.Undefined;
                    continue;
                }
            } else {
                if (Character.isWhitespace(ch)) {
                    if (type == Token.Type.Whitespace) {
                        continue;
                    }
                    if (type == Token.Type.Identifier) {
                        processNumber(sb.toString(), builder, type);
                        sb.setLength(0);
                    } else {
                        addToken(sb, builder, type);
                    }
                    type = Token.Type.Whitespace;
                    continue;
                }
                // Letters, digits, '_' and '.' share one run, so numbers and names are told apart
                // only later by processNumber.
                if (type != Token.Type.Identifier && (ch == '_' || ch == '.' || Character.isLetterOrDigit(ch))) {
                    addToken(sb, builder, type);
                    type = Token.Type.Identifier;
                }
                // Any other character ends the run; parentheses, quotes and commas then start
                // their own token, and other characters are appended to the open token.
                if (type == Token.Type.Identifier && ch != '_' && ch != '.' && !Character.isLetterOrDigit(ch)) {
                    var value = sb.toString();
                    sb.setLength(0);
                    processNumber(value, builder, type);
                    type = Token.Type.Undefined;
                }
                // Each of these characters is appended below and flushed as its own token once the
                // next character starts a new kind.
                if (ch == '(') {
                    addToken(sb, builder, type);
                    type = Token.Type.L_Parenthesis;
                }
                if (ch == ')') {
                    addToken(sb, builder, type);
                    type = Token.Type.R_Parenthesis;
                }
                if (ch == '"') {
                    addToken(sb, builder, type);
                    type = Token.Type.String;
                }
                if (ch == ',') {
                    addToken(sb, builder, type);
                    type = Token.Type.Comma;
                }
            }
            sb.append(ch);
        }
        String value = sb.toString();
        // An unterminated string is emitted as Undefined so the analyser returns an error node;
        // closed strings were already flushed in the loop.
        if (type == Token.Type.String && (value.length() < 2 || !value.endsWith("\""))) {
            builder.add(new Token(value, Token.Type.Undefined));
        } else if (!value.isEmpty()) {
            if (type == Token.Type.Identifier) {
                processNumber(value, builder, type);
            } else {
                builder.add(new Token(value, type));
            }
        }
        return builder.build();
    }

    /**
     * Checks run in order: decimal integer, hex, float; other text starting with a digit, such as
     * 12ab or 1.2.3, becomes Undefined, and the rest keeps originalType.
     */
    private static void processNumber(String str, ImmutableList.Builder<Token> builder, Token.Type originalType) {
        if (str.isEmpty()) {
            return;
        }
        if (str.matches("^[+-]?\\d+$")) {
            builder.add(new Token(str, Token.Type.Integer));
        } else if (HEX.matcher(str).matches()) {
            builder.add(new Token(str, Token.Type.Hex));
        } else if (FLOAT.matcher(str).matches()) {
            builder.add(new Token(str, Token.Type.Float));
        } else if (Character.isDigit(str.charAt(0))) {
            builder.add(new Token(str, Token.Type.Undefined));
        } else {
            builder.add(new Token(str, originalType));
        }
    }

    /**
     * Emits the buffered text under type and clears the buffer; empty text adds nothing, so
     * repeated flushes do no harm.
     */
    private static void addToken(StringBuilder current, ImmutableList.Builder<Token> builder, Token.Type type) {
        var value = current.toString();
        current.setLength(0);
        if (!value.isEmpty()) {
            builder.add(new Token(value, type));
        }
    }
}
