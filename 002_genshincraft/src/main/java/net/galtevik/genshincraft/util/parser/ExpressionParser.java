/*
 * Turns a string into an Expression tree. parseToken splits the string into typed tokens. parse
 * then offers the TokenList first to FunctionExpression and then to VariableExpression, and
 * returns null when neither grammar matches. The two static lists are global registries that
 * evaluation searches in insertion order, so contexts must be added before an eval resolves names.
 */
package net.galtevik.genshincraft.util.parser;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

public class ExpressionParser {

    public static final List<VariableLookupContext> VARIABLE_LOOKUP_CONTEXTS = new ArrayList<>();
    public static final List<FunctionLookupContext> FUNCTION_LOOKUP_CONTEXTS = new ArrayList<>();

    /**
     * A state machine: type names the token being built in buffer, and each character that cannot
     * extend it flushes the buffer before the state switches. For f(a, "b c") it yields Identifier
     * f, L_Parenthesis, Identifier a, Comma, String "b c" with quotes kept, and R_Parenthesis.
     */
    private static TokenList parseToken(String value) {
        var type = Token.Type._undefine_;
        var builder = ImmutableList.<Token>builder();
        var buffer = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            var c = value.charAt(i);
            // Inside a string every character, whitespace included, is appended until the closing
            // quote, which is kept in the token.
            if (type == Token.Type.String) {
                if (c == '\"') {
                    buffer.append(c);
                    addToken(buffer, builder, type);
                    type = Token.Type._undefine_;
                    continue;
                }
            } else {
                // Whitespace characters are never buffered; they only end the current token.
                if (Character.isWhitespace(c)) {
                    if (type == Token.Type.Whitespace) continue;
                    addToken(buffer, builder, type);
                    type = Token.Type.Whitespace;
                    continue;
                }
                if (type != Token.Type.Identifier && (c == '_' || Character.isLetterOrDigit(c))) {
                    addToken(buffer, builder, type);
                    type = Token.Type.Identifier;
                }
                if (type == Token.Type.Identifier && (c != '_' && !Character.isLetterOrDigit(c))) {
                    addToken(buffer, builder, type);
                    type = Token.Type._undefine_;
                }
                // A parenthesis or comma starts a one-character token, so "((" gives two tokens
                // because the next character flushes the first.
                if (c == '(') {
                    addToken(buffer, builder, type);
                    type = Token.Type.L_Parenthesis;
                }
                if (c == ')') {
                    addToken(buffer, builder, type);
                    type = Token.Type.R_Parenthesis;
                }
                if (c == '"') {
                    addToken(buffer, builder, type);
                    type = Token.Type.String;
                }
                if (c == ',') {
                    addToken(buffer, builder, type);
                    type = Token.Type.Comma;
                }
            }

            buffer.append(c);
        }

        var s = buffer.toString();
        // A string still open at the end is emitted as _undefine_ rather than String.
        if (type == Token.Type.String && !s.endsWith("\"")) {
            builder.add(new Token(s, Token.Type._undefine_));
        } else if (!s.isEmpty()) {
            builder.add(new Token(s, type));
        }

        return new TokenList(builder.build());
    }

    public static Expression parse(String value) {
        var tokenList = parseToken(value);
        var expression = FunctionExpression.tryCreate(tokenList);
        if (expression != null) {
            return expression;
        }
        return VariableExpression.tryCreate(tokenList);
    }

    /**
     * Flushes buffer as one token and empties it; an empty buffer adds nothing, so callers can
     * flush before every state change.
     */
    private static void addToken(StringBuilder buffer, ImmutableList.Builder<Token> builder, Token.Type type) {
        var s = buffer.toString();
        buffer.setLength(0);
        if (!s.isEmpty()) {
            builder.add(new Token(s, type));
        }
    }
}
