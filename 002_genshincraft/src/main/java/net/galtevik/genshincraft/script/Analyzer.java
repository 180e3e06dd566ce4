/*
 * Turns the token list into a node tree by scanning a token range left to right and recursing into
 * each parenthesised span. Commas join values: at top level or inside plain parentheses they build
 * a CompositeNode, and inside a call they add arguments. Malformed input returns an ErrorNode
 * instead of throwing, so the failure only shows when the tree is turned into an Expression.
 */
package net.galtevik.genshincraft.script;

import java.util.List;
import java.util.Stack;

public class Analyzer {
    /**
     * Maps a literal or identifier token to a leaf node; other token kinds give null. Hex text
     * drops its 0x prefix and is read as unsigned, so 0xFFFFFFFF becomes -1, while decimal text
     * outside int range makes parseInt throw.
     */
    private static AbstractSyntaxTree.Node createNode(Token token) {
        return switch (token.type()) {
            case String -> new StringNode(token.value().substring(1, token.value().length() - 1));
            case Integer -> new IntegerNode(Integer.parseInt(token.value()));
            case Hex -> new IntegerNode(Integer.parseUnsignedInt(token.value().substring(2), 16));
            case Float -> new FloatNode(Float.parseFloat(token.value()));
            case Identifier -> new VariableNode(token.value());
            default -> null;
        };
    }

    /**
     * Analyses tokens in [path, end); func is the index of the enclosing call's name token, or -1
     * outside a call. A pending comma waits in buffer until the next value consumes it.
     */
    private static AbstractSyntaxTree.Node analyse(List<Token> tokens, int path, int end, int func) {
        AbstractSyntaxTree.Node result = null;
        int depth = 0;
        Stack<Token> buffer = new Stack<>();
        for (int i = path; i < end; i++) {
            AbstractSyntaxTree.Node element = null;
            Token current = tokens.get(i);
            if (current.type() == Token.Type.Undefined) {
                return new ErrorNode();
            }
            // An identifier directly followed by '(' is a call, and its name and parenthesis are
            // handled together.
            boolean isFunc = current.type() == Token.Type.Identifier && i + 1 < end && tokens.get(i + 1).type() == Token.Type.L_Parenthesis;
            if (isFunc || current.type() == Token.Type.L_Parenthesis) {
                depth++;
                int last = isFunc ? i + 2 : i + 1;
                // Walks forward until depth returns to zero, leaving last on the matching ')'; an
                // unmatched '(' leaves depth above zero.
                while (last < end) {
                    if (tokens.get(last).type() == Token.Type.L_Parenthesis) {
                        depth++;
                    } else if (tokens.get(last).type() == Token.Type.R_Parenthesis) {
                        depth--;
                    }
                    if (depth == 0) {
                        break;
                    }
                    last++;
                }
                if (depth != 0) {
                    return new ErrorNode();
                }
                // Recurses on the tokens strictly between the parentheses; f() gives null there
                // and becomes a call with no arguments, while a bare () is an error.
                element = analyse(tokens, isFunc ? i + 2 : i + 1, last, isFunc ? i : -1);
                if (element == null) {
                    if (isFunc) {
                        element = new FunctionNode(current.value(), List.of());
                    } else {
                        return new ErrorNode();
                    }
                } else if (!(element instanceof FunctionNode)) {
                    // Wrapping plain groups stops composite() from flattening them, so (a, b), c
                    // keeps two entries.
                    element = new SubExpressionNode(element);
                }
                // Moves i onto the closing ')', which the loop increment then steps past.
                i += last - i;
            } else if (current.type() == Token.Type.Comma) {
                if (!buffer.empty() && buffer.peek().type() == Token.Type.Comma) {
                    return new ErrorNode();
                }
                buffer.push(current);
                continue;
            }
            if (element == null) {
                element = createNode(current);
            }
            // With no pending comma, a second value after a first is an error; inside a call the
            // first value starts the FunctionNode.
            if (buffer.isEmpty()) {
                if (result != null) {
                    return new ErrorNode();
                }
                if (func != -1 && element != null) {
                    result = new FunctionNode(tokens.get(func).value(), List.of(element));
                } else {
                    result = element;
                }
            } else {
                var token = buffer.pop();
                if (token.type() == Token.Type.Comma) {
                    if (result == null || element == null) {
                        return new ErrorNode();
                    }
                    // Inside a call, later values become extra arguments, e.g. f(a, b) gives f[a]
                    // and then f[a, b].
                    if (func != -1) {
                        if (result instanceof FunctionNode func1) {
                            result = FunctionNode.addArguments(func1, element);
                        } else {
                            result = new FunctionNode(tokens.get(func).value(), List.of(result, element));
                        }
                    } else {
                        result = CompositeNode.composite(result, element);
                    }
                }
            }
        }
        return result;
    }

    static AbstractSyntaxTree analyse(List<Token> tokens) {
        return new AbstractSyntaxTree(analyse(tokens, 0, tokens.size(), -1));
    }
}
