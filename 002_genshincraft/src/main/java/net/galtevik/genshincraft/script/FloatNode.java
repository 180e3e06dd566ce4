/*
 * Float literal node; its Expression returns the same boxed Float on every evaluation.
 */
package net.galtevik.genshincraft.script;

public class FloatNode extends AbstractSyntaxTree.Node {
    private final float value;

    public FloatNode(float value) {
        this.value = value;
    }

    @Override
    public Expression create(Environment environment) {
        return new ConstantExpression(value);
    }
}
