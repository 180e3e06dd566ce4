/*
 * Defines a bench recipe made of a merged list of material entries and one result stack,
 * registered as "crafting" under GenshinRecipes.CRAFTING. method_8115 always returns false, so the
 * materials are reached through getInputs, which turns each entry into a CraftItem. Data is read
 * by a map codec that merges duplicate materials. Packets use a stream codec that writes the
 * materials and then the result, and decode reads them back in that order.
 */
package net.galtevik.genshincraft.recipe.shadow;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.Lists;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1860;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_3956;
import net.minecraft.class_5699;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.minecraft.class_9329;

import org.jetbrains.annotations.NotNull;

public final class CraftingBenchRecipe implements class_1860<CraftingBenchInput> {
    /**
     * Created and registered when the class is first loaded; method_8119 returns this instance.
     */
    private static final class_1865<CraftingBenchRecipe> SERIALIZER = GenshinRecipes.registerSerializer("crafting", new Serializer());
    /**
     * When read from data, these entries have already been merged by Materials.CODEC.
     */
    private final Materials materials;
    private final class_1799 result;

    private CraftingBenchRecipe(Materials materials, class_1799 result) {
        this.materials = materials;
        this.result = result;
    }

    @Override
    public boolean method_8115(CraftingBenchInput shadowInput, class_1937 level) {
        // Always false, so this recipe never matches through method_8115, whatever the input.
        return false;
    }

    @Override
    public @NotNull class_1799 method_8116(CraftingBenchInput shadowInput, class_7225.class_7874 provider) {
        // Returns method_7972 of the stored result, while method_8110 returns the stored result
        // itself.
        return result.method_7972();
    }

    @Override
    public boolean method_8113(int width, int height) {
        // Any grid size is accepted.
        return true;
    }

    @Override
    public @NotNull class_1799 method_8110(class_7225.class_7874 arg) {
        return result;
    }

    @Override
    public @NotNull class_1865<?> method_8119() {
        return SERIALIZER;
    }

    public @NotNull class_3956<?> method_17716() {
        return GenshinRecipes.CRAFTING;
    }

    public List<CraftItem> getInputs() {
        // Builds a new immutable list with one CraftItem per merged entry, in entry order.
        return materials.entries.stream().map(entry -> new CraftItem(entry.item, entry.count, entry.components)).collect(ImmutableList.toImmutableList());
    }

    private static class Serializer implements class_1865<CraftingBenchRecipe> {
        /**
         * Both fields are required, and result goes through validate before the recipe is built.
         */
        private static final MapCodec<CraftingBenchRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Materials.CODEC.fieldOf("materials").forGetter(recipe -> recipe.materials),
                class_1799.field_24671.validate(Serializer::validate).fieldOf("result").forGetter(recipe -> recipe.result)
        ).apply(inst, CraftingBenchRecipe::new));
        private static final class_9139<class_9129, CraftingBenchRecipe> STREAM_CODEC = class_9139.method_56437(Serializer::encode, Serializer::decode);

        @Override
        public @NotNull MapCodec<CraftingBenchRecipe> method_53736() {
            return CODEC;
        }

        @Override
        public @NotNull class_9139<class_9129, CraftingBenchRecipe> method_56104() {
            return STREAM_CODEC;
        }

        private static DataResult<class_1799> validate(class_1799 stack) {
            // Runs class_1799.method_59691 on the stack's method_57353 value; an error from it
            // rejects the result stack, otherwise the stack itself is kept.
            var dataResult = class_1799.method_59691(stack.method_57353());
            // map keeps the error while changing the result type to class_1799.
            if (dataResult.isError()) return dataResult.map(result -> stack);
            return DataResult.success(stack);
        }

        private static CraftingBenchRecipe decode(class_9129 byteBuf) {
            return new CraftingBenchRecipe(Materials.decode(byteBuf), class_1799.field_48349.decode(byteBuf));
        }

        private static void encode(class_9129 byteBuf, CraftingBenchRecipe recipe) {
            recipe.materials.encode(byteBuf);
            class_1799.field_48349.encode(byteBuf, recipe.result);
        }
    }

    private record Materials(List<Entry> entries) {
        // Merges entries of the same item and components into a single entry with summed counts
        private static final Codec<Materials> CODEC = Entry.CODEC.listOf().xmap(list -> {
            // Items keep first-seen order, and so do the component variants within each item.
            // Example: [A×2 X, B×1, A×3 X, A×1 Y] becomes [A×5 X, A×1 Y, B×1].
            Map<class_1792, List<Countable>> map = new LinkedHashMap<>();
            for (var entry : list) {
                if (map.containsKey(entry.item)) {
                    var l = map.get(entry.item);
                    boolean hasSame = false;
                    for (var counted : l) {
                        // Components are compared with equals, so only identical component sets
                        // are merged.
                        if (counted.components.equals(entry.components)) {
                            hasSame = true;
                            // The 1 to 999 range is checked for each entry before merging, so a
                            // summed count can exceed 999.
                            counted.count += entry.count;
                            break;
                        }
                    }
                    if (!hasSame) l.add(new Countable(entry.count, entry.components));
                } else map.put(entry.item, Lists.newArrayList(new Countable(entry.count, entry.components)));
            }
            var builder = ImmutableList.<Entry>builder();
            for (var entry : map.entrySet()) {
                for (var counted : entry.getValue()) {
                    builder.add(new Entry(entry.getKey(), counted.count, counted.components));
                }
            }
            return new Materials(builder.build());
        }, Materials::entries);

        /**
         * Reads an int count first and then that many entries, with no merging.
         */
        private static Materials decode(class_9129 byteBuf) {
            int size = byteBuf.readInt();
            var builder = ImmutableList.<Entry>builder();
            for (int i = 0; i < size; i++) {
                builder.add(Entry.decode(byteBuf));
            }
            return new Materials(builder.build());
        }

        private void encode(class_9129 byteBuf) {
            // The size is written first so decode knows how many entries follow.
            byteBuf.method_53002(entries.size());
            entries.forEach(entry -> entry.encode(byteBuf));
        }

        /**
         * Mutable counter used only while merging; components stays fixed as the merge key within
         * one item.
         */
        private static class Countable {
            private int count;
            private final class_9329 components;

            private Countable(int count, class_9329 components) {
                this.components = components;
                this.count = count;
            }
        }

        private record Entry(class_1792 item, int count, class_9329 components) {
            private static final class_9139<class_9129, class_1792> ITEM_STREAM_CODEC = class_9135.method_56365(class_7924.field_41197);
            /**
             * Reads the item from "id" and rejects class_1802.field_8162 with an error; count goes
             * through method_48766(1, 999) and defaults to 1; components defaults to
             * class_9329.field_49597.
             */
            private static final Codec<Entry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                    class_7923.field_41178.method_39673().validate(item -> item == class_1802.field_8162 ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(item)).fieldOf("id").forGetter(Entry::item),
                    class_5699.method_48766(1, 999).fieldOf("count").orElse(1).forGetter(Entry::count),
                    class_9329.field_49595.optionalFieldOf("components", class_9329.field_49597).forGetter(Entry::components)
            ).apply(inst, Entry::new));

            private static Entry decode(class_9129 byteBuf) {
                // Arguments are evaluated left to right, so item, count and components are read in
                // the order encode writes them.
                return new Entry(ITEM_STREAM_CODEC.decode(byteBuf), byteBuf.readInt(), class_9329.field_49596.decode(byteBuf));
            }

            private void encode(class_9129 byteBuf) {
                ITEM_STREAM_CODEC.encode(byteBuf, item);
                byteBuf.method_53002(count);
                class_9329.field_49596.encode(byteBuf, components);
            }
        }
    }
}
