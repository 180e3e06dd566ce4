/*
 * An Expression whose eval ignores its arguments and returns the value fixed at construction.
 */
package net.galtevik.genshincraft.util.parser;

public class ConstantExpression implements Expression {

    private final Object value;

    public ConstantExpression(Object value) {
        this.value = value;
    }

    @Override
    public Object eval(Object... args) {
        return this.value;
    }
}
