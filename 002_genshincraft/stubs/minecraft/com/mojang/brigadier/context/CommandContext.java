// Stand-in for Mojang's Brigadier CommandContext: a parsed command as its handler sees it (source, arguments by name).
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;

import java.lang.invoke.MethodType;
import java.util.Map;

/**
 * Holds what a command handler reads after parsing: the source, the parsed arguments by name, the
 * command found and, after a redirect, a child context. The dispatcher runs the command of the
 * last context in this chain and passes that context to it.
 */
public class CommandContext<S> {
    private final S source;
    private final Command<S> command;
    private final Map<String, ParsedArgument<S, ?>> arguments;
    private final CommandContext<S> child;

    public CommandContext(S source, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command, CommandContext<S> child) {
        this.source = source;
        this.arguments = arguments;
        this.command = command;
        this.child = child;
    }

    public CommandContext<S> getChild() {
        return child;
    }

    /**
     * Returns this when there is no child; otherwise follows the chain to its deepest link.
     */
    public CommandContext<S> getLastChild() {
        CommandContext<S> result = this;
        while (result.getChild() != null) {
            result = result.getChild();
        }
        return result;
    }

    public Command<S> getCommand() {
        return command;
    }

    public S getSource() {
        return source;
    }

    @SuppressWarnings("unchecked")
    public <V> V getArgument(String name, Class<V> clazz) {
        ParsedArgument<S, ?> argument = arguments.get(name);
        if (argument == null) {
            throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
        }
        Object result = argument.getResult();
        // Primitive classes are swapped for their wrappers, so int.class becomes Integer.class.
        // The stored result is an object, and isInstance on a primitive class would always fail.
        Class<?> type = clazz.isPrimitive() ? MethodType.methodType(clazz).wrap().returnType() : clazz;
        if (type.isInstance(result)) {
            return (V) result;
        }
        throw new IllegalArgumentException("Argument '" + name + "' is defined as " + result.getClass().getSimpleName() + ", not " + clazz);
    }
}
