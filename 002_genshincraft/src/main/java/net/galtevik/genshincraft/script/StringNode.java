/*
 * String literal node, already stripped of quotes; its Expression returns that text on every
 * evaluation.
 */
package net.galtevik.genshincraft.script;

public class StringNode extends AbstractSyntaxTree.Node {
    private final String value;

    public StringNode(String value) {
        this.value = value;
    }

    @Override
    public Expression create(Environment environment) {
        return new ConstantExpression(value);
    }
}
