/*
 * Integer literal node; its Expression returns the same boxed Integer on every evaluation.
 */
package net.galtevik.genshincraft.script;

public class IntegerNode extends AbstractSyntaxTree.Node {
    private final int value;

    public IntegerNode(int value) {
        this.value = value;
    }

    @Override
    public Expression create(Environment environment) {
        return new ConstantExpression(value);
    }
}
