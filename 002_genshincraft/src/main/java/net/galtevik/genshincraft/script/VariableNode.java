/*
 * Identifier node; its Expression looks the name up through the environment's variable providers
 * each time it is evaluated.
 */
package net.galtevik.genshincraft.script;

public class VariableNode extends AbstractSyntaxTree.Node {
    private final String identifier;

    public VariableNode(String identifier) {
        this.identifier = identifier;
    }

    @Override
    public Expression create(Environment environment) {
        return new VariableExpression(environment, identifier);
    }
}
