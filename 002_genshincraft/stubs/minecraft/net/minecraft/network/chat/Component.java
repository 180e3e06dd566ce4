// Stand-in for Minecraft's Component: only the members this project calls or implements.
package net.minecraft.network.chat;

import java.util.List;
import java.util.Optional;

import com.mojang.brigadier.Message;

import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.Nullable;

public interface Component extends Message, FormattedText {
    Style getStyle();

    ComponentContents getContents();

    List<Component> getSiblings();

    FormattedCharSequence getVisualOrderText();

    @Override
    default String getString() {
        return FormattedText.super.getString();
    }

    @Nullable
    default String tryCollapseToString() {
        // Collapses only when the contents are plain text, there are no siblings, and the style is
        // the Style.EMPTY object itself, compared by reference. Otherwise it returns null.
        if (getContents() instanceof PlainTextContents contents && getSiblings().isEmpty() && getStyle() == Style.EMPTY) {
            return contents.text();
        }
        return null;
    }

    @Override
    default <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> acceptor, Style style) {
        // The component's style is applied over the inherited one, and the merged style is passed
        // both to its own contents and to every sibling.
        Style merged = getStyle().applyTo(style);
        Optional<T> result = getContents().visit(acceptor, merged);
        if (result.isPresent()) {
            return result;
        }
        // Depth-first and in order: own contents first, then each sibling's whole subtree. The
        // walk stops at the first present result.
        for (Component sibling : getSiblings()) {
            result = sibling.visit(acceptor, merged);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

    @Override
    default <T> Optional<T> visit(FormattedText.ContentConsumer<T> acceptor) {
        // With no styles, a literal "a" with a sibling "b" yields "a" then "b", so getString
        // returns "ab".
        Optional<T> result = getContents().visit(acceptor);
        if (result.isPresent()) {
            return result;
        }
        for (Component sibling : getSiblings()) {
            result = sibling.visit(acceptor);
            if (result.isPresent()) {
                return result;
            }
        }
        return Optional.empty();
    }

    static MutableComponent empty() {
        // Empty is a plain-text component with text "", so tryCollapseToString gives "" while its
        // style stays Style.EMPTY and it has no siblings.
        return MutableComponent.create(PlainTextContents.create(""));
    }

    static MutableComponent literal(String text) {
        return MutableComponent.create(PlainTextContents.create(text));
    }

    static MutableComponent translatable(String key) {
        // Passing an empty argument array gives the same contents as the varargs overload called
        // with no arguments.
        return MutableComponent.create(new TranslatableContents(key, null, new Object[0]));
    }

    static MutableComponent translatable(String key, Object... args) {
        return MutableComponent.create(new TranslatableContents(key, null, args));
    }
}
