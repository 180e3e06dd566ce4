/*
 * Defines the crafting-bench recipe: a list of material entries plus a result stack. Data files
 * read it through a map codec, and clients receive it through a stream codec. The serializer is
 * registered under "crafting" when the class initializes, which GenshinRecipes.init forces. While
 * decoding, material entries with the same item and component predicate are merged into one entry
 * with a summed count. getInputs exposes the entries as CraftItem values, and matches returns
 * false for every input.
 */
package net.galtevik.genshincraft.recipe;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.core.component.DataComponentPredicate;

import org.jetbrains.annotations.NotNull;

public final class CraftingBenchRecipe implements Recipe<CraftingBenchInput> {
    /**
     * Registering here runs during class initialization, so the serializer exists as soon as
     * anything touches this class.
     */
    private static final RecipeSerializer<CraftingBenchRecipe> SERIALIZER = GenshinRecipes.registerSerializer("crafting", new Serializer());
    private final Materials materials;
    private final ItemStack result;

    private CraftingBenchRecipe(Materials materials, ItemStack result) {
        this.materials = materials;
        this.result = result;
    }

    /**
     * Reports no match for any input or level.
     */
    @Override
    public boolean matches(CraftingBenchInput shadowInput, Level level) {
        return false;
    }

    @Override
    public @NotNull ItemStack assemble(CraftingBenchInput shadowInput, HolderLookup.Provider provider) {
        // Hands out a copy, so callers can change the crafted stack without touching the stored
        // result.
        return result.copy();
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        return true;
    }

    @Override
    public @NotNull ItemStack getResultItem(HolderLookup.Provider arg) {
        // Returns the stored stack itself rather than a copy; changing it would change this
        // recipe's result.
        return result;
    }

    @Override
    public @NotNull RecipeSerializer<?> getSerializer() {
        return SERIALIZER;
    }

    public @NotNull RecipeType<?> getType() {
        return GenshinRecipes.CRAFTING;
    }

    public List<CraftItem> getInputs() {
        // Builds a new immutable list on each call, in the merged order that the codec produced.
        return materials.entries.stream().map(entry -> new CraftItem(entry.item, entry.count, entry.components)).collect(ImmutableList.toImmutableList());
    }

    private static class Serializer implements RecipeSerializer<CraftingBenchRecipe> {
        /**
         * Only a result that passes validate is accepted, and it is read from the "result" field.
         * Materials come from "materials".
         */
        private static final MapCodec<CraftingBenchRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Materials.CODEC.fieldOf("materials").forGetter(recipe -> recipe.materials),
                ItemStack.CODEC.validate(Serializer::validate).fieldOf("result").forGetter(recipe -> recipe.result)
        ).apply(inst, CraftingBenchRecipe::new));
        private static final StreamCodec<RegistryFriendlyByteBuf, CraftingBenchRecipe> STREAM_CODEC = StreamCodec.of(Serializer::encode, Serializer::decode);

        @Override
        public @NotNull MapCodec<CraftingBenchRecipe> codec() {
            return CODEC;
        }

        @Override
        public @NotNull StreamCodec<RegistryFriendlyByteBuf, CraftingBenchRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        /**
         * Checks the stack's components. On an error it keeps the same failure but retypes it as a
         * result carrying the stack; otherwise it succeeds with the stack unchanged.
         */
        private static DataResult<ItemStack> validate(ItemStack stack) {
            var dataResult = ItemStack.validateComponents(stack.getComponents());
            if (dataResult.isError()) return dataResult.map(result -> stack);
            return DataResult.success(stack);
        }

        private static CraftingBenchRecipe decode(RegistryFriendlyByteBuf byteBuf) {
            // Materials are read first and then the result, the same order encode writes them;
            // changing one side alone would misread the buffer.
            return new CraftingBenchRecipe(Materials.decode(byteBuf), ItemStack.STREAM_CODEC.decode(byteBuf));
        }

        private static void encode(RegistryFriendlyByteBuf byteBuf, CraftingBenchRecipe recipe) {
            recipe.materials.encode(byteBuf);
            ItemStack.STREAM_CODEC.encode(byteBuf, recipe.result);
        }
    }

    /**
     * Holds the material entries. When they come from the codec, no two entries share the same
     * item and equal component predicates.
     */
    private record Materials(List<Entry> entries) {
        // Merges entries of the same item and components into a single entry with summed counts
        private static final Codec<Materials> CODEC = Entry.CODEC.listOf().xmap(list -> {
            // A LinkedHashMap keeps items in the order they first appear. Example: iron x2, gold
            // x1, iron x3, and iron x1 with predicate P become iron x5, iron x1 with P, gold x1.
            // The 1 to 999 limit applies to each entry before merging, so a merged count can go
            // above 999.
            Map<Item, List<Countable>> map = new LinkedHashMap<>();
            for (var entry : list) {
                if (map.containsKey(entry.item)) {
                    var l = map.get(entry.item);
                    boolean hasSame = false;
                    for (var counted : l) {
                        // Predicates are compared with equals; equal predicates fold into one
                        // counter.
                        if (counted.components.equals(entry.components)) {
                            hasSame = true;
                            counted.count += entry.count;
                            break;
                        }
                    }
                    if (!hasSame) l.add(new Countable(entry.count, entry.components));
                } else map.put(entry.item, Lists.newArrayList(new Countable(entry.count, entry.components)));
            }
            // Output order is item first-appearance order, and within an item, predicate
            // first-appearance order.
            var builder = ImmutableList.<Entry>builder();
            for (var entry : map.entrySet()) {
                for (var counted : entry.getValue()) {
                    builder.add(new Entry(entry.getKey(), counted.count, counted.components));
                }
            }
            return new Materials(builder.build());
        }, Materials::entries);

        private static Materials decode(RegistryFriendlyByteBuf byteBuf) {
            // The size is read as a plain int, matching writeInt in encode.
            int size = byteBuf.readInt();
            var builder = ImmutableList.<Entry>builder();
            // A size of zero or less reads no entries and yields empty materials.
            for (int i = 0; i < size; i++) {
                builder.add(Entry.decode(byteBuf));
            }
            return new Materials(builder.build());
        }

        private void encode(RegistryFriendlyByteBuf byteBuf) {
            byteBuf.writeInt(entries.size());
            entries.forEach(entry -> entry.encode(byteBuf));
        }

        /**
         * Mutable counter used only while merging; its count grows as duplicate entries are added.
         */
        private static class Countable {
            private int count;
            private final DataComponentPredicate components;

            private Countable(int count, DataComponentPredicate components) {
                this.components = components;
                this.count = count;
            }
        }

        private record Entry(Item item, int count, DataComponentPredicate components) {
            private static final StreamCodec<RegistryFriendlyByteBuf, Item> ITEM_STREAM_CODEC = ByteBufCodecs.registry(Registries.ITEM);
            /**
             * The id must be a registered item other than air. count defaults to 1 and must be 1
             * to 999, and components defaults to the empty predicate.
             */
            private static final Codec<Entry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                    BuiltInRegistries.ITEM.byNameCodec().validate(item -> item == Items.AIR ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(item)).fieldOf("id").forGetter(Entry::item),
                    ExtraCodecs.intRange(1, 999).fieldOf("count").orElse(1).forGetter(Entry::count),
                    DataComponentPredicate.CODEC.optionalFieldOf("components", DataComponentPredicate.EMPTY).forGetter(Entry::components)
            ).apply(inst, Entry::new));

            private static Entry decode(RegistryFriendlyByteBuf byteBuf) {
                // Reads the item, then a plain int count, then the predicate, the same order
                // encode writes them. Unlike the codec, the count's range is not checked here.
                return new Entry(ITEM_STREAM_CODEC.decode(byteBuf), byteBuf.readInt(), DataComponentPredicate.STREAM_CODEC.decode(byteBuf));
            }

            private void encode(RegistryFriendlyByteBuf byteBuf) {
                ITEM_STREAM_CODEC.encode(byteBuf, item);
                byteBuf.writeInt(count);
                DataComponentPredicate.STREAM_CODEC.encode(byteBuf, components);
            }
        }
    }
}
