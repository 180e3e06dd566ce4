/*
 * Marks a parenthesised group so CompositeNode.composite keeps it intact; create just delegates,
 * adding no runtime wrapper.
 */
package net.galtevik.genshincraft.script;

public class SubExpressionNode extends AbstractSyntaxTree.Node {
    public final AbstractSyntaxTree.Node child;

    public SubExpressionNode(AbstractSyntaxTree.Node child) {
        this.child = child;
    }

    @Override
    public Expression create(Environment environment) {
        return child.create(environment);
    }
}
