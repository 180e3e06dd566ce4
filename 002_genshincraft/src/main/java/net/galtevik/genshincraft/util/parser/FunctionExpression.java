/*
 * Represents a call such as f(a, "x"). tryCreate matches the token grammar and builds the node
 * from the tokens the match recorded. eval resolves the name through the registered function
 * contexts at evaluation time. String arguments become constants and identifiers become variable
 * lookups.
 */
package net.galtevik.genshincraft.util.parser;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Function ::<br>
 * &nbsp;    Identifier ParameterList
 * <p>
 * ParameterList ::<br>
 * &nbsp;   L_Parenthesis Param* R_Parenthesis
 * <p>
 * Param ::<br>
 * &nbsp;    String | Identifier
 * <p>
 * String ::<br>
 * &nbsp;    '"'...'"'
 * <p>
 * Identifier ::<br>
 * &nbsp;    Variables
 */

public class FunctionExpression implements Expression {

    private final String name;
    private final Expression[] parameters;

    /**
     * FUNCTION ::= Identifier L_Parenthesis PARAM_LIST R_Parenthesis
     * PARAM_LIST ::= (String|Identifier)*,
     */
    public static Expression tryCreate(TokenList tokenList) {
        // Predicates are built fresh on each call because the repeat keeps its alternation
        // position internally. The not(Comma).prev() step re-checks the token before the closing
        // parenthesis, rejecting f(a,) while still allowing f().
        if (tokenList.isMatchSequence(
                TokenPredicate.is(Token.Type.Identifier).match(),
                TokenPredicate.is(Token.Type.L_Parenthesis),
                TokenPredicate.repeat(
                        TokenPredicate.or(Token.Type.String, Token.Type.Identifier).match(),
                        TokenPredicate.is(Token.Type.Comma)
                ),
                TokenPredicate.not(Token.Type.Comma).prev(),
                TokenPredicate.is(Token.Type.R_Parenthesis)
        )) {
            // Only predicates marked match() record tokens, so index 0 holds the name and the
            // arguments follow in order; for f(a, "b") that is f, a, "b".
            var name = tokenList.get(0).value();
            var parameters = new ArrayList<Expression>();
            for (var i = 1; i < tokenList.size(); i++) {
                var token = tokenList.get(i);
                if (token.type() == Token.Type.String) {
                    // Every double quote is stripped, so "b" becomes b.
                    parameters.add(new ConstantExpression(token.value().replace("\"", "")));
                } else if (token.type() == Token.Type.Identifier) {
                    parameters.add(new VariableExpression(token.value()));
                }
            }
            return new FunctionExpression(name, parameters.toArray(new Expression[0]));
        }
        return null;
    }

    public FunctionExpression(String name, Expression... parameters) {
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public Object eval(Object... args) {
        // Contexts are tried in registry order and the first non-null Function wins. Arguments are
        // evaluated with the same args only once a function is found. If no context claims the
        // name, the result is null.
        for (var lookupContext : ExpressionParser.FUNCTION_LOOKUP_CONTEXTS) {
            var function = lookupContext.lookup(name);
            if (function != null) {
                var objs = Arrays.stream(parameters)
                        .map(expression -> expression.eval(args))
                        .toArray();
                try {
                    return function.accept(objs);
                } catch (Exception e) {
                    // Checked exceptions from the function are wrapped so that eval stays
                    // unchecked.
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }
}
