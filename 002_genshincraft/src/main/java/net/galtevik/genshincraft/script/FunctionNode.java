/*
 * Call node holding a name and argument nodes; create converts each argument, in order, into a
 * parameter of a FunctionExpression.
 */
package net.galtevik.genshincraft.script;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.stream.Stream;

public class FunctionNode extends AbstractSyntaxTree.Node {
    private final String name;
    private final List<AbstractSyntaxTree.Node> arguments;

    public FunctionNode(String name, List<AbstractSyntaxTree.Node> args) {
        this.name = name;
        this.arguments = args;
    }

    @Override
    public Expression create(Environment environment) {
        return new FunctionExpression(environment, name, arguments.stream().map(arg -> arg.create(environment)).toArray(Expression[]::new));
    }

    /**
     * Returns a new node with node appended and leaves previous unchanged, so the analyser can
     * rebuild a call as each comma arrives.
     */
    public static FunctionNode addArguments(FunctionNode previous, AbstractSyntaxTree.Node node) {
        return new FunctionNode(previous.name, Stream.concat(previous.arguments.stream(), Stream.of(node)).collect(ImmutableList.toImmutableList()));
    }
}
