// Stand-in for Mojang's Brigadier LiteralCommandNode: a node matched by a fixed word.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.StringRange;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Predicate;

/**
 * A node that matches only its exact word, followed by a space or by the end of the input.
 */
public class LiteralCommandNode<S> extends CommandNode<S> {
    private final String literal;

    public LiteralCommandNode(String literal, Command<S> command, Predicate<S> requirement, CommandNode<S> redirect) {
        super(command, requirement, redirect);
        this.literal = literal;
    }

    @Override
    public String getName() {
        return literal;
    }

    @Override
    public void parse(StringReader reader, CommandContextBuilder<S> contextBuilder) throws CommandSyntaxException {
        int start = reader.getCursor();
        int end = start + literal.length();
        // The word must start at the cursor and be followed by the end of the input or a single '
        // ' character, so "give" matches "give @p" and "give" but not "giver". A tab does not
        // count as a separator.
        if (reader.getString().startsWith(literal, start) && (end == reader.getTotalLength() || reader.getString().charAt(end) == ' ')) {
            // The cursor moves to just after the word, not past the space, which leaves the
            // separator to the caller.
            reader.setCursor(end);
            contextBuilder.withNode(this, StringRange.between(start, end));
            return;
        }
        // On failure the cursor has not moved, so the error's context points at the start of the
        // word that did not match.
        throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.literalIncorrect().createWithContext(reader, literal);
    }
}
