/*
 * Node for comma-separated values outside a call; create builds each child, in order, into a
 * CompositeExpression.
 */
package net.galtevik.genshincraft.script;

import com.google.common.collect.ImmutableList;

import java.util.List;

public class CompositeNode extends AbstractSyntaxTree.Node {
    public final List<AbstractSyntaxTree.Node> children;

    public CompositeNode(List<AbstractSyntaxTree.Node> children) {
        this.children = children;
    }

    @Override
    public Expression create(Environment environment) {
        var builder = ImmutableList.<Expression>builder();
        for (var node : children) {
            builder.add(node.create(environment));
        }
        return new CompositeExpression(builder.build());
    }

    /**
     * Merges two nodes into one flat list, splicing in the children of either side that is already
     * composite, so a, b, c yields [a, b, c] rather than nested pairs.
     */
    public static CompositeNode composite(AbstractSyntaxTree.Node n1, AbstractSyntaxTree.Node n2) {
        var builder = ImmutableList.<AbstractSyntaxTree.Node>builder();
        if (n1 instanceof CompositeNode node1) {
            node1.children.forEach(builder::add);
        } else {
            builder.add(n1);
        }
        if (n2 instanceof CompositeNode node2) {
            node2.children.forEach(builder::add);
        } else {
            builder.add(n2);
        }
        return new CompositeNode(builder.build());
    }
}
