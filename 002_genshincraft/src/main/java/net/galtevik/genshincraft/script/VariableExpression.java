/*
 * Resolves an identifier against args[0] through the variable providers in order, returning the
 * first non-null value or null when none match. Evaluating with no arguments throws
 * ArrayIndexOutOfBoundsException.
 */
package net.galtevik.genshincraft.script;

public class VariableExpression implements Expression {
    private final Environment environment;
    private final String identifier;

    public VariableExpression(Environment environment, String identifier) {
        this.environment = environment;
        this.identifier = identifier;
    }

    @Override
    public Object eval(Object... args) {
        for (var provider : environment.variableProviders) {
            Object value = provider.lookup(identifier, args[0]);
            if (value != null) return value;
        }
        return null;
    }
}
