/*
 * Marks a syntax error; building an Expression from it throws RuntimeException.
 */
package net.galtevik.genshincraft.script;

public class ErrorNode extends AbstractSyntaxTree.Node {

    @Override
    public Expression create(Environment environment) {
        throw new RuntimeException("Syntax error");
    }
}
