/*
 * Chat component contents that fill ${} and ${n} placeholders in a format string with arguments.
 * The constructor splits the string once into an immutable list of literal pieces and argument
 * pieces. Both visit methods walk that list in order. The codec stores the format string and an
 * optional argument list, where each argument is either an allowed primitive or a full component.
 */
package net.galtevik.genshincraft.network;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Pattern;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.util.ExtraCodecs;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FormattedContents implements ComponentContents {
    private final List<Object> args;
    private final String text;
    private final List<FormattedText> formattedTexts;
    private static final Pattern reg = Pattern.compile("\\$\\{(\\d*?)}");
    private static final Codec<Object> PRIMITIVE_ARG_CODEC = ExtraCodecs.JAVA.validate(FormattedContents::filterAllowedArguments);
    /**
     * Decoding turns a component argument into its plain string when tryCollapseToString gives
     * one, and otherwise keeps the component. Encoding sends any Component as a component and
     * anything else as a primitive.
     */
    private static final Codec<Object> ARG_CODEC = Codec.either(PRIMITIVE_ARG_CODEC, ComponentSerialization.CODEC).xmap(either -> either.map(p -> p, c -> (Object) Objects.requireNonNullElse(c.tryCollapseToString(), c)), o -> o instanceof Component c ? Either.right(c) : Either.left(o));
    public static final MapCodec<FormattedContents> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
            Codec.STRING.fieldOf("format").forGetter(o -> o.text),
            ARG_CODEC.listOf().optionalFieldOf("args").forGetter(o -> adjustArgs(o.args))
    ).apply(instance, FormattedContents::create));
    public static final Type<FormattedContents> TYPE = new Type<>(CODEC, "genshincraft:formatted");

    public FormattedContents(String text, Object... args) {
        this.text = text;
        this.args = Arrays.stream(args).toList();
        formattedTexts = decompose();
    }

    private static FormattedContents create(String text, Optional<List<Object>> args) {
        // A missing args list and an empty one both become no arguments, matching adjustArgs,
        // which omits the field when the list is empty.
        return new FormattedContents(text, args.filter(a -> !a.isEmpty()).map(List::toArray).orElse(new Object[0]));
    }

    private List<FormattedText> decompose() {
        final var list = ImmutableList.<FormattedText>builder();
        final var matcher = reg.matcher(text);
        int lastEnd = 0;
        int index = 0;
        while (matcher.find(lastEnd)) {
            final var group = matcher.group(1);
            // An empty ${} takes the next positional argument and advances the counter; ${n} takes
            // argument n and leaves the counter alone. Each placeholder must name an existing
            // argument, or List.get throws. Example with args [X, Y]: "a ${} b ${0} c ${}" becomes
            // "a ", X, " b ", X, " c ", Y and a final empty piece.
            final var arg = args.get(group.isEmpty() ? index : Integer.parseInt(group));
            final var start = matcher.start();
            list.add(FormattedText.of(text.substring(lastEnd, start)));
            // Components are kept whole so their style survives; other values become text through
            // toString.
            list.add(arg instanceof Component component ? component : FormattedText.of(arg.toString()));
            lastEnd = matcher.end();
            if (group.isEmpty()) index++;
        }
        list.add(FormattedText.of(text.substring(lastEnd)));
        return list.build();
    }

    public List<Object> getArgs() {
        return ImmutableList.copyOf(args);
    }

    @NotNull
    @Override
    public <T> Optional<T> visit(@NotNull FormattedText.StyledContentConsumer<T> consumer, @NotNull Style style) {
        for (final var formattedText : formattedTexts) {
            final var result = formattedText.visit(consumer, style);
            // An empty result means the consumer wants to continue, so only a non-empty one ends
            // the walk early.
            if (result.isEmpty()) continue;
            return result;
        }
        return Optional.empty();
    }

    @NotNull
    @Override
    public <T> Optional<T> visit(@NotNull FormattedText.ContentConsumer<T> consumer) {
        for (final var formattedText : formattedTexts) {
            final var result = formattedText.visit(consumer);
            if (result.isEmpty()) continue;
            return result;
        }
        return Optional.empty();
    }


    @NotNull
    @Override
    public Type<?> type() {
        return TYPE;
    }

    private static DataResult<Object> filterAllowedArguments(@Nullable Object object) {
        // Failing here makes the either codec fall back to reading the value as a component.
        return !TranslatableContents.isAllowedPrimitiveArgument(object) ? DataResult.error(() -> "This value needs to be parsed as component") : DataResult.success(object);
    }

    private static Optional<List<Object>> adjustArgs(List<Object> args) {
        return args.isEmpty() ? Optional.empty() : Optional.of(args);
    }
}
