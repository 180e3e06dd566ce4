// Stand-in for Mojang's Brigadier CommandContextBuilder: what parsing has gathered so far (arguments, command, range read, redirected child).
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.tree.CommandNode;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Collects what parsing finds while the dispatcher walks the node tree: named arguments, the
 * command of the last node reached, the span of input read, and a child builder for a redirect.
 * The dispatcher copies it for each branch it tries, so each branch adds to its own builder. build
 * then turns the chosen builder into a CommandContext chain.
 */
public class CommandContextBuilder<S> {
    private final Map<String, ParsedArgument<S, ?>> arguments = new LinkedHashMap<>();
    private final S source;
    private Command<S> command;
    private CommandContextBuilder<S> child;
    private StringRange range;

    public CommandContextBuilder(CommandDispatcher<S> dispatcher, S source, CommandNode<S> rootNode, int start) {
        this(source, start);
    }

    private CommandContextBuilder(S source, int start) {
        this.source = source;
        this.range = StringRange.at(start);
    }

    public S getSource() {
        return source;
    }

    public CommandContextBuilder<S> withArgument(String name, ParsedArgument<S, ?> argument) {
        arguments.put(name, argument);
        return this;
    }

    public CommandContextBuilder<S> withCommand(Command<S> command) {
        this.command = command;
        return this;
    }

    public CommandContextBuilder<S> withNode(CommandNode<S> node, StringRange range) {
        // The range only grows: starting at(0) and adding 0..4 gives 0..4. The dispatcher reads a
        // still-empty range as nothing parsed.
        this.range = StringRange.encompassing(this.range, range);
        return this;
    }

    /**
     * The arguments map is copied, so additions on one branch do not appear on another, while the
     * child builder is shared.
     */
    public CommandContextBuilder<S> copy() {
        CommandContextBuilder<S> copy = new CommandContextBuilder<>(source, range.getStart());
        copy.command = command;
        copy.arguments.putAll(arguments);
        copy.child = child;
        copy.range = range;
        return copy;
    }

    public CommandContextBuilder<S> withChild(CommandContextBuilder<S> child) {
        this.child = child;
        return this;
    }

    public StringRange getRange() {
        return range;
    }

    public CommandContext<S> build(String input) {
        // Arguments are copied into the built context, and the child builder is built recursively,
        // giving one context per redirect level.
        return new CommandContext<>(source, new LinkedHashMap<>(arguments), command, child == null ? null : child.build(input));
    }
}
