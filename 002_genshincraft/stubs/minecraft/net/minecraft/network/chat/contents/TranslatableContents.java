// Stand-in for Minecraft's TranslatableContents: only the members this project calls (no language table, so the key is the text).
package net.minecraft.network.chat.contents;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;

import org.jetbrains.annotations.Nullable;

/**
 * Chat contents made of a key and an argument array, rendered without any lookup: a visit yields
 * the key, then the arguments in brackets. The codec reads the "translate" key and an optional
 * "with" list whose entries are either strings or whole components. Only the key and the arguments
 * are stored.
 */
public class TranslatableContents implements ComponentContents {
    // An argument is a component, or else written as its text.
    private static final Codec<Object> ARG_CODEC = Codec.either(Codec.STRING, ComponentSerialization.CODEC).xmap(
            either -> either.map(text -> text, component -> component),
            arg -> arg instanceof Component component ? Either.right(component) : Either.left(String.valueOf(arg)));
    /**
     * Decoding builds the contents with a null fallback and turns the list into an array; encoding
     * wraps the array as a list. A missing "with" field decodes to an empty list, which gives zero
     * arguments.
     */
    public static final MapCodec<TranslatableContents> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("translate").forGetter(contents -> contents.key),
            ARG_CODEC.listOf().optionalFieldOf("with", List.of()).forGetter(contents -> Arrays.asList(contents.args))
    ).apply(instance, (key, args) -> new TranslatableContents(key, null, args.toArray())));
    public static final ComponentContents.Type<TranslatableContents> TYPE = new ComponentContents.Type<>(CODEC, "translatable");
    private final String key;
    private final Object[] args;

    public TranslatableContents(String key, @Nullable String fallback, Object[] args) {
        this.key = key;
        this.args = args;
    }

    public String getKey() {
        return this.key;
    }

    public Object[] getArgs() {
        return this.args;
    }

    /**
     * Accepts only numbers, booleans and strings; null fails, because instanceof is false for
     * null.
     */
    public static boolean isAllowedPrimitiveArgument(@Nullable Object input) {
        return input instanceof Number || input instanceof Boolean || input instanceof String;
    }

    // The key stands for the text, followed by its arguments in brackets (as the start prints it).
    @Override
    public <T> Optional<T> visit(FormattedText.ContentConsumer<T> contentConsumer) {
        // An unstyled visit reuses the styled path with Style.EMPTY and passes on only the text of
        // each piece.
        return this.visit((style, text) -> contentConsumer.accept(text), Style.EMPTY);
    }

    @Override
    public <T> Optional<T> visit(FormattedText.StyledContentConsumer<T> styledContentConsumer, Style style) {
        // The key is always sent first, and if the consumer already returns a value, the loop
        // below does not run.
        Optional<T> result = styledContentConsumer.accept(style, key);
        // With n arguments, i runs from 0 to n, which sends n + 1 separators: "[" before the first
        // argument, ", " between arguments and "]" after the last. With no arguments, no brackets
        // are sent at all. For example, key k with arguments "a" and 5 yields k, "[", "a", ", ",
        // "5", "]". Any non-empty result stops the walk at once.
        for (int i = 0; result.isEmpty() && i <= args.length && args.length > 0; i++) {
            result = styledContentConsumer.accept(style, i == 0 ? "[" : i == args.length ? "]" : ", ");
            if (result.isEmpty() && i < args.length) {
                // A Component argument is visited with this contents' style as its base. Any other
                // argument is turned into text with String.valueOf, so a null argument prints as
                // "null".
                result = args[i] instanceof Component component ? component.visit(styledContentConsumer, style) : styledContentConsumer.accept(style, String.valueOf(args[i]));
            }
        }
        return result;
    }

    @Override
    public Type<?> type() {
        return TYPE;
    }
}
