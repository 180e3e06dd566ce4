// Stand-in for Minecraft's ItemArgument: an item by its id, with components in brackets
// (item[type=value,...]); the values are SNBT, read into JSON for the component's codec (no item
// tags here).
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemArgument implements ArgumentType<ItemInput> {
    // ItemParser's error in the game.
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_ITEM = new DynamicCommandExceptionType(id -> Component.translatable("argument.item.id.invalid", id));
    private static final DynamicCommandExceptionType ERROR_UNKNOWN_COMPONENT = new DynamicCommandExceptionType(id -> Component.translatable("arguments.item.component.unknown", id));
    private static final Dynamic2CommandExceptionType ERROR_MALFORMED_COMPONENT = new Dynamic2CommandExceptionType((type, error) -> Component.translatable("arguments.item.component.malformed", type, error));
    private final HolderLookup<Item> items;

    public ItemArgument(CommandBuildContext context) {
        this.items = context.lookupOrThrow(Registries.ITEM);
    }

    public static ItemArgument item(CommandBuildContext context) {
        return new ItemArgument(context);
    }

    public static <S> ItemInput getItem(CommandContext<S> context, String name) {
        return context.getArgument(name, ItemInput.class);
    }

    @Override
    public ItemInput parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.read(reader);
        Holder<Item> item = items.get(ResourceKey.create(Registries.ITEM, id)).orElse(null);
        if (item == null) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_ITEM.createWithContext(reader, id);
        }
        DataComponentPatch.Builder components = DataComponentPatch.builder();
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            while (reader.canRead() && reader.peek() != ']') {
                reader.skipWhitespace();
                this.readComponent(reader, components);
                reader.skipWhitespace();
                if (reader.canRead() && reader.peek() == ',') {
                    reader.skip();
                }
            }
            reader.expect(']');
        }
        return new ItemInput(item, components.build());
    }

    private <T> void readComponent(StringReader reader, DataComponentPatch.Builder components) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.read(reader);
        @SuppressWarnings("unchecked")
        DataComponentType<T> type = (DataComponentType<T>) BuiltInRegistries.DATA_COMPONENT_TYPE.getHolder(ResourceKey.create(Registries.DATA_COMPONENT_TYPE, id)).map(Holder::value).orElse(null);
        if (type == null || type.isTransient()) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_COMPONENT.createWithContext(reader, id);
        }
        reader.skipWhitespace();
        reader.expect('=');
        JsonElement json = readValue(reader);
        DataResult<T> value = type.codecOrThrow().parse(JsonOps.INSTANCE, json);
        if (value.error().isPresent()) {
            throw ERROR_MALFORMED_COMPONENT.createWithContext(reader, id.toString(), value.error().get().message());
        }
        components.set(type, value.getOrThrow());
    }

    /** An SNBT value: a compound {key:value,...}, a list [...], a quoted string, or a number (its b, s, l, f or d suffix dropped), a boolean or a word. */
    private static JsonElement readValue(StringReader reader) throws CommandSyntaxException {
        reader.skipWhitespace();
        char next = reader.peek();
        if (next == '{') {
            reader.skip();
            JsonObject object = new JsonObject();
            reader.skipWhitespace();
            while (reader.peek() != '}') {
                String key = reader.readString();
                reader.skipWhitespace();
                reader.expect(':');
                object.add(key, readValue(reader));
                reader.skipWhitespace();
                if (reader.peek() == ',') {
                    reader.skip();
                    reader.skipWhitespace();
                }
            }
            reader.skip();
            return object;
        }
        if (next == '[') {
            reader.skip();
            JsonArray array = new JsonArray();
            reader.skipWhitespace();
            while (reader.peek() != ']') {
                array.add(readValue(reader));
                reader.skipWhitespace();
                if (reader.peek() == ',') {
                    reader.skip();
                }
            }
            reader.skip();
            return array;
        }
        if (StringReader.isQuotedStringStart(next)) {
            return new JsonPrimitive(reader.readString());
        }
        String word = reader.readUnquotedString();
        if (word.equals("true") || word.equals("false")) {
            return new JsonPrimitive(Boolean.parseBoolean(word));
        }
        if (word.matches("[-+]?\\d+[bBsSlL]?")) {
            return new JsonPrimitive(Long.parseLong(word.replaceAll("[bBsSlL]$", "")));
        }
        if (word.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?[fFdD]?")) {
            return new JsonPrimitive(Double.parseDouble(word.replaceAll("[fFdD]$", "")));
        }
        return new JsonPrimitive(word);
    }
}
