/*
 * Returns the value captured at construction on every evaluation and ignores the arguments.
 */
package net.galtevik.genshincraft.script;

public class ConstantExpression implements Expression {
    private final Object value;

    public ConstantExpression(Object value) {
        this.value = value;
    }

    @Override
    public Object eval(Object... args) {
        return value;
    }
}
