/*
 * Text content of type genshincraft:formatted that fills "${}" and "${n}" placeholders in a format
 * string with arguments. The constructor splits the string once into pieces with decompose(). Both
 * visit methods walk those pieces in order and stop at the first one whose visitor returns a
 * value. CODEC stores the format under "format" and the arguments as an optional "args" list,
 * where each argument is a primitive accepted by filterAllowedArguments or a class_2561. An empty
 * list is written as absent and read back as no arguments.
 */
package net.galtevik.genshincraft.network.shadow;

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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2588;
import net.minecraft.class_5348;
import net.minecraft.class_5699;
import net.minecraft.class_7417;
import net.minecraft.class_8824;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FormattedContents implements class_7417 {

    private final List<Object> args;
    private final String text;
    private final List<class_5348> formattedTexts;
    /**
     * Group 1 captures the digits between "${" and "}", possibly none; a placeholder such as
     * "${x}" does not match and stays literal text.
     */
    private static final Pattern reg = Pattern.compile("\\$\\{(\\d*?)}");
    private static final Codec<Object> PRIMITIVE_ARG_CODEC = class_5699.field_46236.validate(FormattedContents::filterAllowedArguments);
    /**
     * When decoding, a component whose method_54160() is non-null is replaced by that value,
     * otherwise the component itself is kept. When encoding, any class_2561 takes the component
     * branch and everything else the primitive branch.
     */
    private static final Codec<Object> ARG_CODEC = Codec.either(PRIMITIVE_ARG_CODEC, class_8824.field_46597).xmap((either) -> {
        return (Object)either.map((object) -> {
            return object;
        }, (contents) -> {
            return Objects.requireNonNullElse(contents.method_54160(), contents);
        });
    }, (object) -> {
        return object instanceof class_2561 ? Either.right((class_2561)object) : Either.left(object);
    });
    public static final MapCodec<FormattedContents> CODEC = RecordCodecBuilder.mapCodec((instance) -> {
        return instance.group(Codec.STRING.fieldOf("format").forGetter((contents) -> {
            return contents.text;
        }), ARG_CODEC.listOf().optionalFieldOf("args").forGetter((content) -> {
            return adjustArgs(content.args);
        })).apply(instance, FormattedContents::create);
    });
    public static final class_7417.class_8823<FormattedContents> TYPE = new class_8823<>(FormattedContents.CODEC, "genshincraft:formatted");

    public FormattedContents(String text, Object... args) {
        this.text = text;
        this.args = Arrays.stream(args).toList();
        // Because decompose runs here, a format that refers to a missing argument fails during
        // construction with IndexOutOfBoundsException from args.get, and a non-numeric-sized index
        // like a very long digit run fails in Integer.parseInt.
        formattedTexts = decompose();
    }

    private static FormattedContents create(String text, Optional<List<Object>> args) {
        // An absent list and an empty list both become a zero-length argument array.
        return new FormattedContents(text, args.filter((list) -> {
            return !list.isEmpty();
        }).map(List::toArray).orElse(new Object[0]));
    }

    // "${}" takes the next positional argument, "${n}" takes argument n
    private List<class_5348> decompose() {
        ImmutableList.Builder<class_5348> builder = ImmutableList.builder();
        Matcher matcher = reg.matcher(text);
        String key;
        Object obj_pos;
        int pos = 0;
        int index = 0;
        // Example: "A${}B${0}C" with args ["x"] matches at 1..4, adding "A" and "x" and setting
        // index to 1, then at 5..9, adding "B" and "x"; the tail adds "C". Explicit indexes never
        // advance index, so "${}${0}${}" uses arguments 0, 0 and 1.
        while (matcher.find(pos)) {
            key = matcher.group(1);
            obj_pos = args.get(key.isEmpty() ? index : Integer.parseInt(key));
            int start = matcher.start();
            builder.add(class_5348.method_29430(text.substring(pos, start)));
            // A class_2561 argument is added as it is; anything else becomes a string through
            // toString(), so a null argument throws NullPointerException here.
            builder.add(obj_pos instanceof class_2561 ? (class_2561) obj_pos : class_5348.method_29430(obj_pos.toString()));
            pos = matcher.end();
            if(key.isEmpty()) index++;
        }
        // The text after the last placeholder is always added, even when it is empty, so the list
        // is never empty.
        builder.add(class_5348.method_29430(text.substring(pos)));
        return builder.build();
    }

    public List<Object> getArgs() {
        // The copy keeps callers from changing the list that the pieces were built from.
        return ImmutableList.copyOf(args);
    }

    @NotNull
    @Override
    public <T> Optional<T> method_27660(@NotNull class_5348.class_5246<T> visitor, @NotNull class_2583 style) {
        // The same style is passed unchanged to every piece.
        for(class_5348 formattedText : formattedTexts) {
            Optional<T> optional = formattedText.method_27658(visitor, style);
            if(optional.isPresent()) {
                return optional;
            }
        }
        return Optional.empty();
    }

    @NotNull
    @Override
    public <T> Optional<T> method_27659(@NotNull class_5348.class_5245<T> visitor) {
        for(class_5348 formattedText : formattedTexts) {
            Optional<T> optional = formattedText.method_27657(visitor);
            if(optional.isPresent()) {
                return optional;
            }
        }
        return Optional.empty();
    }

    @NotNull
    @Override
    public class_8823<?> method_54163() {
        return TYPE;
    }

    private static DataResult<Object> filterAllowedArguments(@Nullable Object object) {
        // A value for which class_2588.method_54238 is false is rejected, so ARG_CODEC falls back
        // to reading it as a component.
        return !class_2588.method_54238(object) ? DataResult.error(() -> "This value needs to be parsed as component") : DataResult.success(object);
    }

    private static Optional<List<Object>> adjustArgs(List<Object> args) {
        // Pairs with create(): an empty argument list is written as an absent field.
        return args.isEmpty() ? Optional.empty() : Optional.of(args);
    }
}
