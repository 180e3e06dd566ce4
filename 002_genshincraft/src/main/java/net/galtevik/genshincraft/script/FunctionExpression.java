/*
 * Calls a named function that is looked up through the environment's function providers on every
 * evaluation. The first provider returning a non-null Function wins, and only then are the
 * parameters evaluated left to right with the same args. Exceptions from the call are rethrown
 * wrapped in RuntimeException; an unknown name yields null without evaluating any parameter.
 */
package net.galtevik.genshincraft.script;

import java.util.Arrays;

public class FunctionExpression implements Expression {
    private final Environment environment;
    private final String name;
    private final Expression[] parameters;

    public FunctionExpression(Environment environment, String name, Expression... parameters) {
        this.environment = environment;
        this.name = name;
        this.parameters = parameters;
    }

    @Override
    public Object eval(Object... args) {
        for (var provider : environment.functionProviders) {
            var func = provider.lookup(name);
            if (func != null) {
                var vars = Arrays.stream(this.parameters).map(expr -> expr.eval(args)).toArray();
                try {
                    return func.accept(vars);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return null;
    }
}
