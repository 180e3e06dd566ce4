// Stand-in for Minecraft's ItemArgument: an item by its id, with components in brackets
// (id[component=value,...]; a value in SNBT's JSON-like form, without number suffixes).
package net.minecraft.commands.arguments.item;

import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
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

/**
 * Reads an item id, checked against the item lookup from the build context, and then an optional
 * bracketed list of components, each value decoded by its component type's codec into the patch
 * carried by the returned ItemInput.
 */
public class ItemArgument implements ArgumentType<ItemInput> {
    // ItemParser's error in the game.
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_ITEM = new DynamicCommandExceptionType(id -> Component.translatable("argument.item.id.invalid", id));
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_COMPONENT = new DynamicCommandExceptionType(id -> Component.translatable("arguments.item.component.unknown", id));
    public static final Dynamic2CommandExceptionType ERROR_MALFORMED_COMPONENT = new Dynamic2CommandExceptionType((id, error) -> Component.translatable("arguments.item.component.malformed", id, error));
    /**
     * Taken once from the build context and reused by every parse.
     */
    private final HolderLookup<Item> items;

    public ItemArgument(CommandBuildContext context) {
        this.items = context.lookupOrThrow(Registries.ITEM);
    }

    public static ItemArgument item(CommandBuildContext context) {
        return new ItemArgument(context);
    }

    /**
     * Generic over the source type, unlike the other getters, since it only reads the stored
     * value.
     */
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
        // Components are optional: without an opening bracket the patch stays empty.
        if (reader.canRead() && reader.peek() == '[') {
            reader.skip();
            // Each pass reads one component and skips a following comma, so "id[x=1,y=2]" reads x
            // and then y and stops at the closing bracket.
            while (reader.canRead() && reader.peek() != ']') {
                readComponent(reader, components);
                if (reader.canRead() && reader.peek() == ',') {
                    reader.skip();
                }
            }
            // Input that runs out before a closing bracket fails here.
            reader.expect(']');
        }
        return new ItemInput(item, components.build());
    }

    /**
     * Looks the component id up in the global registry, then slices its raw value out of the text
     * and decodes it as lenient JSON.
     */
    private static <T> void readComponent(StringReader reader, DataComponentPatch.Builder components) throws CommandSyntaxException {
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.read(reader);
        @SuppressWarnings("unchecked")
        DataComponentType<T> type = (DataComponentType<T>) BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
        // A type without a codec cannot be decoded from text, so it counts as unknown too.
        if (type == null || type.codec() == null) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_COMPONENT.createWithContext(reader, id);
        }
        reader.expect('=');
        int valueStart = reader.getCursor();
        int depth = 0;
        boolean quoted = false;
        // Scans to the next comma or closing bracket at the top level; commas and brackets inside
        // quotes or nested braces and brackets belong to the value. For "x={a:[1,2]},y=3" the
        // value of x is "{a:[1,2]}".
        while (reader.canRead() && (quoted || depth > 0 || (reader.peek() != ',' && reader.peek() != ']'))) {
            char c = reader.read();
            if (c == '"') {
                quoted = !quoted;
            } else if (!quoted && (c == '{' || c == '[')) {
                depth++;
            } else if (!quoted && (c == '}' || c == ']')) {
                depth--;
            }
        }
        String value = reader.getString().substring(valueStart, reader.getCursor());
        try {
            JsonReader json = new JsonReader(new java.io.StringReader(value));
            // Lenient mode accepts unquoted keys and strings, as in {a:1}.
            json.setLenient(true);
            // getOrThrow turns a codec failure into a runtime exception, which the catch below
            // reports with the component id and the failure's message.
            T parsed = type.codec().parse(JsonOps.INSTANCE, JsonParser.parseReader(json)).getOrThrow();
            components.set(type, parsed);
        } catch (RuntimeException e) {
            // The cursor is rewound to the start of the value, so the error points at the value
            // rather than past it.
            reader.setCursor(valueStart);
            throw ERROR_MALFORMED_COMPONENT.createWithContext(reader, id, e.getMessage());
        }
    }
}
