// Stand-in for Mojang's Brigadier CommandDispatcher: holds the command tree, parses input against it and runs the command found.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps a tree of command nodes under one root, parses input text against that tree and runs the
 * command the parse reached. register hangs built literal trees on the root. parse walks the tree
 * with parseNodes, trying branches on copies of the reader and context. execute then either throws
 * the error that best explains leftover input, or builds the context chain and runs the command of
 * its last link. The source object is handed unchanged to each node's requirement check and to the
 * command.
 */
public class CommandDispatcher<S> {
    public static final char ARGUMENT_SEPARATOR_CHAR = ' ';
    private final RootCommandNode<S> root = new RootCommandNode<>();

    /**
     * The whole subtree is built here, so later edits to the builder do not reach the tree. The
     * returned node can serve as a redirect target.
     */
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> build = command.build();
        root.addChild(build);
        return build;
    }

    /**
     * Follows child names from the root; any missing name gives null, and an empty path gives the
     * root itself.
     */
    public CommandNode<S> findNode(Collection<String> path) {
        CommandNode<S> node = root;
        for (String name : path) {
            node = node.getChild(name);
            if (node == null) {
                return null;
            }
        }
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        return execute(new StringReader(input), source);
    }

    public int execute(StringReader input, S source) throws CommandSyntaxException {
        return execute(parse(input, source));
    }

    /** Runs the command the parse found, or throws the error that explains why there is none. */
    public int execute(ParseResults<S> parse) throws CommandSyntaxException {
        // Unread input means no branch consumed everything. A single recorded error is rethrown as
        // is; otherwise an empty range counts as an unknown command and a partial read as an
        // unknown argument.
        if (parse.getReader().canRead()) {
            if (parse.getExceptions().size() == 1) {
                throw parse.getExceptions().values().iterator().next();
            } else if (parse.getContext().getRange().isEmpty()) {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
            } else {
                throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(parse.getReader());
            }
        }
        // A redirect leaves the rest of the command in a child context; the command to run is the last one's.
        CommandContext<S> context = parse.getContext().build(parse.getReader().getString()).getLastChild();
        // A path can end on a node that has no executes, such as a literal with only children, and
        // that is reported as an unknown command.
        if (context.getCommand() == null) {
            throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(parse.getReader());
        }
        return context.getCommand().run(context);
    }

    public ParseResults<S> parse(String command, S source) {
        return parse(new StringReader(command), source);
    }

    public ParseResults<S> parse(StringReader command, S source) {
        CommandContextBuilder<S> context = new CommandContextBuilder<>(this, source, root, command.getCursor());
        return parseNodes(root, command, context);
    }

    // Tries each child the input can reach from this node; of the branches that parse, the one that
    // read the whole input wins, then one without errors.
    private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
        S source = contextSoFar.getSource();
        Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
        List<ParseResults<S>> potentials = new ArrayList<>();
        int cursor = originalReader.getCursor();
        for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
            if (!child.canUse(source)) {
                continue;
            }
            // Each branch gets its own copy of context and reader, so a failed branch leaves no
            // arguments or cursor movement behind for its siblings.
            CommandContextBuilder<S> context = contextSoFar.copy();
            StringReader reader = new StringReader(originalReader);
            try {
                try {
                    child.parse(reader, context);
                } catch (RuntimeException e) {
                    // Unchecked exceptions from a node's parse become a syntax error recorded for
                    // that branch, instead of ending the whole parse.
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherParseException().createWithContext(reader, e.getMessage());
                }
                if (reader.canRead() && reader.peek() != ARGUMENT_SEPARATOR_CHAR) {
                    throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
                }
            } catch (CommandSyntaxException e) {
                errors.put(child, e);
                reader.setCursor(cursor);
                continue;
            }
            context.withCommand(child.getCommand());
            // Descending needs the separator plus one more character, or only the separator for a
            // redirect. With "give x" (length 6) the cursor is at 4 after "give", 4 + 2 <= 6
            // holds, the space is skipped and parsing goes on at 5. With "give " the check fails
            // and the reader stays on the space, which execute later rejects as leftover input.
            if (reader.canRead(child.getRedirect() == null ? 2 : 1)) {
                reader.skip();
                if (child.getRedirect() != null) {
                    // A redirect restarts parsing at its target in a fresh child context. The
                    // first branch to redirect is returned at once, without being compared with
                    // other branches.
                    CommandContextBuilder<S> childContext = new CommandContextBuilder<>(this, source, child.getRedirect(), reader.getCursor());
                    ParseResults<S> parse = parseNodes(child.getRedirect(), reader, childContext);
                    context.withChild(parse.getContext());
                    return new ParseResults<>(context, parse.getReader(), parse.getExceptions());
                }
                potentials.add(parseNodes(child, reader, context));
            } else {
                potentials.add(new ParseResults<>(context, reader, Map.of()));
            }
        }
        if (!potentials.isEmpty()) {
            // Boolean false sorts first, so branches that read all input come before those with
            // leftovers, and error-free ones come first among those. The sort is stable, so ties
            // keep the order that getRelevantNodes gave.
            potentials.sort(Comparator.<ParseResults<S>, Boolean>comparing(p -> p.getReader().canRead()).thenComparing(p -> !p.getExceptions().isEmpty()));
            return potentials.getFirst();
        }
        // No child parsed, so the reader stays where this node left it. errors holds one entry per
        // failed child, and execute uses it to choose its message.
        return new ParseResults<>(contextSoFar, originalReader, errors);
    }
}
