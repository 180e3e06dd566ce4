/*
 * A single-identifier expression. tryCreate accepts only a token list that is exactly one
 * Identifier, and eval asks each registered variable context in order for a value.
 */
package net.galtevik.genshincraft.util.parser;

public class VariableExpression implements Expression {

    private final String identifier;

    public static Expression tryCreate(TokenList tokenList) {
        if (tokenList.isMatchSequence(TokenPredicate.is(Token.Type.Identifier).match())) {
            var identifier = tokenList.get(0).value();
            return new VariableExpression(identifier);
        }
        return null;
    }

    public VariableExpression(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public Object eval(Object... args) {
        for (var context : ExpressionParser.VARIABLE_LOOKUP_CONTEXTS) {
            // Only args[0] is passed as the lookup target, so eval needs at least one argument.
            var obj = context.lookup(identifier, args[0]);
            if (obj != null) return obj;
        }
        return null;
    }
}
