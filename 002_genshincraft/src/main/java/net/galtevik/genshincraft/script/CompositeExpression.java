/*
 * Evaluates every expression in order with the same arguments and returns only the first one's
 * result.
 */
package net.galtevik.genshincraft.script;

import java.util.List;

public record CompositeExpression(List<Expression> expressions) implements Expression {

    @Override
    public Object eval(Object... args) {
        Object result = expressions.getFirst().eval(args);
        for (int i = 1; i < expressions.size(); i++) {
            expressions.get(i).eval(args);
        }
        return result;
    }
}
