// Stand-in for Mojang's Brigadier CommandNode: a node of the command tree (children, requirement, command, redirect).
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

/**
 * Keeps children in three insertion-ordered maps keyed by name: one holding every child, plus
 * separate maps for literals and arguments that getRelevantNodes uses to choose what to try.
 * addChild keeps the three maps in step. The requirement decides canUse, and the command can be
 * replaced later by a merge.
 */
public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final Map<String, LiteralCommandNode<S>> literals = new LinkedHashMap<>();
    private final Map<String, ArgumentCommandNode<S, ?>> arguments = new LinkedHashMap<>();
    private final Predicate<S> requirement;
    private final CommandNode<S> redirect;
    /**
     * This field is not final because addChild, when it merges a node into an existing child,
     * overwrites that child's command.
     */
    private Command<S> command;

    protected CommandNode(Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        this.command = command;
        this.requirement = requirement;
        this.redirect = redirect;
    }

    public Command<S> getCommand() {
        return command;
    }

    public Collection<CommandNode<S>> getChildren() {
        return children.values();
    }

    public CommandNode<S> getChild(String name) {
        return children.get(name);
    }

    public CommandNode<S> getRedirect() {
        return redirect;
    }

    public boolean canUse(S source) {
        return requirement.test(source);
    }

    /** A node of a name already present is merged into it: its command (if any) and children go onto the existing one. */
    public void addChild(CommandNode<S> node) {
        // A root has the empty name and no parse step, so it can only be the top of a tree.
        if (node instanceof RootCommandNode) {
            throw new UnsupportedOperationException("Cannot add a RootCommandNode as a child to any other CommandNode");
        }
        // Merging example: adding a literal "give" that has a command when "give" is already a
        // child keeps the existing node, sets its command, and adds each new child recursively, so
        // children that share a name merge at deeper levels too. The incoming node's requirement
        // and redirect are dropped.
        CommandNode<S> existing = children.get(node.getName());
        if (existing != null) {
            // A null command on the incoming node leaves the existing command in place.
            if (node.getCommand() != null) {
                existing.command = node.getCommand();
            }
            for (CommandNode<S> grandchild : node.getChildren()) {
                existing.addChild(grandchild);
            }
            return;
        }
        // A child that is neither a literal nor an argument goes only into children, so
        // getRelevantNodes never returns it.
        children.put(node.getName(), node);
        if (node instanceof LiteralCommandNode<S> literal) {
            literals.put(node.getName(), literal);
        } else if (node instanceof ArgumentCommandNode<S, ?> argument) {
            arguments.put(node.getName(), argument);
        }
    }

    /** The children to try on the input at the reader's cursor: the literal spelled there if there is one, else the arguments. */
    public Collection<? extends CommandNode<S>> getRelevantNodes(StringReader input) {
        // The word is the remaining text up to the first space: with "give @p" remaining, the
        // lookup uses "give". The lookup is exact and case-sensitive. When a literal matches, only
        // that literal is returned and the argument children are not tried.
        if (!literals.isEmpty()) {
            String remaining = input.getRemaining();
            int space = remaining.indexOf(' ');
            LiteralCommandNode<S> literal = literals.get(space < 0 ? remaining : remaining.substring(0, space));
            if (literal != null) {
                return List.of(literal);
            }
        }
        // Returns a live view of the argument map's values, in the order they were added.
        return arguments.values();
    }

    public abstract String getName();

    public abstract void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException;
}
