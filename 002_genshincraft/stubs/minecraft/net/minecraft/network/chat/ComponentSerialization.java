// Stand-in for Minecraft's ComponentSerialization: only the members this project and the stand-ins use and the createCodec method its mixin targets (reads and writes the content types of createCodec's types array and siblings; styles are not written).
package net.minecraft.network.chat;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import com.google.gson.JsonParser;

import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

public class ComponentSerialization {
    /**
     * Codec.recursive lets siblings and list entries refer back to this same codec.
     */
    public static final Codec<Component> CODEC = Codec.recursive("Component", ComponentSerialization::createCodec);
    // Vanilla writes the codec's NBT form; the stand-in writes its JSON form as a string.
    public static final StreamCodec<RegistryFriendlyByteBuf, Component> TRUSTED_STREAM_CODEC = StreamCodec.of(
            (buf, component) -> ByteBufCodecs.STRING_UTF8.encode(buf, CODEC.encodeStart(JsonOps.INSTANCE, component).getOrThrow().toString()),
            buf -> CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(ByteBufCodecs.STRING_UTF8.decode(buf))).getOrThrow());

    // Data form: a string (plain text), a list (the first component with the others as siblings), or
    // a map with the contents' fields, "type" naming the content type, and "extra" for siblings.
    private static Codec<Component> createCodec(Codec<Component> codec) {
        // Of the game's content types the stand-in knows plain text and translations; the mixin appends to this array where it is stored.
        ComponentContents.Type<?>[] types = new ComponentContents.Type<?>[]{PlainTextContents.TYPE, TranslatableContents.TYPE};
        MapCodec<ComponentContents> contents = contentsCodec(types);
        // A missing "extra" reads as no siblings, and an empty sibling list is left out when
        // writing.
        MapCodec<Component> full = RecordCodecBuilder.mapCodec(instance -> instance.group(
                contents.forGetter(Component::getContents),
                codec.listOf().optionalFieldOf("extra", List.of()).forGetter(Component::getSiblings)
        ).apply(instance, (content, siblings) -> {
            MutableComponent component = MutableComponent.create(content);
            // Siblings are appended in the order they were read, after the content.
            siblings.forEach(component::append);
            return component;
        }));
        Codec<Component> list = codec.listOf().comapFlatMap(components -> {
            // An empty list has no first component to build from, so decoding fails.
            if (components.isEmpty()) {
                return DataResult.error(() -> "Empty component list");
            }
            // Example: [a, b, c] decodes to a's contents and style with a's siblings, then b and c
            // appended.
            MutableComponent component = MutableComponent.create(components.getFirst().getContents()).setStyle(components.getFirst().getStyle());
            components.getFirst().getSiblings().forEach(component::append);
            components.subList(1, components.size()).forEach(component::append);
            return DataResult.success(component);
        }, List::of);
        // Decoding tries a string, then a list, then a map. Encoding writes only a string or a
        // map, never a list.
        return Codec.either(Codec.either(Codec.STRING, list), full.codec()).xmap(
                either -> either.map(plain -> plain.map(Component::literal, component -> component), component -> component),
                component -> {
                    // Unstyled plain text with no siblings is written as a bare string; everything
                    // else is written as a map.
                    String text = component.tryCollapseToString();
                    return text != null ? Either.<Either<String, Component>, Component>left(Either.left(text)) : Either.<Either<String, Component>, Component>right(component);
                });
    }

    // The content type is the one named by "type", or else the first whose fields are present.
    private static MapCodec<ComponentContents> contentsCodec(ComponentContents.Type<?>[] types) {
        return new MapCodec<>() {
            @Override
            public <T> DataResult<ComponentContents> decode(DynamicOps<T> ops, MapLike<T> input) {
                // An explicit "type" chooses the content type, and an unknown name fails instead
                // of falling back to guessing.
                T typeName = input.get("type");
                if (typeName != null) {
                    return ops.getStringValue(typeName).flatMap(id -> {
                        for (ComponentContents.Type<?> type : types) {
                            if (type.id().equals(id)) {
                                return type.codec().decode(ops, input).map(content -> content);
                            }
                        }
                        return DataResult.error(() -> "Unknown content type: " + id);
                    });
                }
                // Without "type", array order decides: plain text is tried before translations,
                // and the first whose fields decode wins.
                for (ComponentContents.Type<?> type : types) {
                    DataResult<ComponentContents> result = type.codec().decode(ops, input).map(content -> content);
                    if (result.isSuccess()) {
                        return result;
                    }
                }
                return DataResult.error(() -> "No content type reads " + input);
            }

            @Override
            @SuppressWarnings("unchecked")
            public <T> RecordBuilder<T> encode(ComponentContents input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
                ComponentContents.Type<?> type = input.type();
                // Content with no type cannot be written, so the error is attached to the builder.
                if (type == null) {
                    return prefix.withErrorsFrom(DataResult.error(() -> "No content type for " + input));
                }
                // "type" is always written, so decoding never needs the guessing path.
                prefix.add("type", ops.createString(type.id()));
                return ((MapCodec<ComponentContents>) type.codec()).encode(input, ops, prefix);
            }
        };
    }
}
