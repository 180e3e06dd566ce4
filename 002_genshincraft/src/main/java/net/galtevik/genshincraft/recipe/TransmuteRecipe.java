/*
 * Turns the stack in slot 0 of a TransmuteInput into a new stack, using one to three material
 * stacks from the later slots. matches checks the source and then greedily claims one slot for
 * each material. reduce repeats that claiming walk to shrink the stacks and hand out leftovers,
 * and assemble builds the output on top of the source's components. Recipes are read from data by
 * a map codec and sent over the network by a hand-written stream codec, whose field order must be
 * the same when writing and reading. EntryMapper lets callers walk the inputs and outputs without
 * seeing the private Entry record.
 */
package net.galtevik.genshincraft.recipe;

import com.google.common.collect.ImmutableList;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.core.component.DataComponentPredicate;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.TagKey;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class TransmuteRecipe implements Recipe<TransmuteInput> {
    /**
     * Created and registered under "transmute" when the class is first loaded; getSerializer
     * returns this same instance.
     */
    private static final RecipeSerializer<TransmuteRecipe> SERIALIZER = GenshinRecipes.registerSerializer("transmute", new Serializer());
    /**
     * Must match slot 0, including its minimum count and its component predicate.
     */
    private final Entry source;
    /**
     * Checked in list order against slots 1 and up; the data codec allows one to three entries.
     */
    private final List<Entry> materials;
    /**
     * Holds a one-item left list; AIR means the output keeps the source item.
     */
    private final Entry result;

    private TransmuteRecipe(Entry source, List<Entry> materials, Entry result) {
        this.source = source;
        this.materials = materials;
        this.result = result;
    }

    @Override
    public boolean matches(TransmuteInput input, Level level) {
        // Slot 0 is reserved for the source, so materials are only searched from slot 1 onward.
        if (!source.match(input.getItem(0))) return false;
        // Stacks already claimed by an earlier material, so one stack cannot satisfy two material
        // entries.
        var list = new ArrayList<ItemStack>();
        for (var material : materials) {
            boolean matched = false;
            // Claiming is greedy in material order: each material takes the first unclaimed slot
            // that fits and never gives it up to a later material.
            for (int i = 1; i < input.size(); i++) {
                var stack = input.getItem(i);
                if (material.match(stack) && !list.contains(stack)) {
                    matched = true;
                    list.add(stack);
                    break;
                }
            }
            // A material with no free slot that fits rejects the input; stacks left unclaimed in
            // other slots do not.
            if (!matched) return false;
        }
        return true;
    }

    @Override
    public @NotNull ItemStack assemble(TransmuteInput input, HolderLookup.Provider registryAccess) {
        var stack = input.getItem(0);
        // Result entries come from RESULT_CODEC or EMPTY, and both hold a one-item left list, so
        // orElseThrow and getFirst succeed for them.
        var item = result.item.left().orElseThrow().getFirst();
        // The local result hides the field, hence this.result. Example: with no result in the
        // data, EMPTY gives AIR and count 1, so a source of 3 swords yields one sword of the
        // source item.
        var result = new ItemStack(item != Items.AIR ? item : stack.getItem(), this.result.count);
        // The source's patch is applied first and the result's components second, so where both
        // set a component the recipe's value wins.
        result.applyComponents(stack.getComponentsPatch());
        result.applyComponents(this.result.components.asPatch());
        return result;
    }

    /**
     * Consumes the inputs after crafting; it assumes matches accepted this input, because it never
     * checks whether its search found anything.
     */
    public void reduce(TransmuteInput input, ServerPlayer player) {
        // Only source.count is removed from slot 0, so a larger source stack keeps the rest.
        input.getItem(0).shrink(source.count);
        // Repeats the claiming walk of matches, so the slots that get shrunk are the ones matches
        // accepted.
        var list = new ArrayList<ItemStack>();
        for (var material : materials) {
            for (int i = 1; i < input.size(); i++) {
                var stack = input.getItem(i);
                if (material.match(stack) && !list.contains(stack)) {
                    list.add(stack);
                    stack.shrink(material.count);
                    // A non-empty remaining stack is handed back once per material entry, not once
                    // per item consumed.
                    if (!material.remaining.isEmpty()) {
                        // If the slot was used up, the leftover takes its place; otherwise the
                        // slot is still occupied and the leftover goes to the player.
                        if (stack.isEmpty()) input.set(i, material.remaining.copy());
                        else {
                            // For a dead or disconnected player the leftover is dropped through
                            // player.drop instead of being placed in the inventory.
                            if (!player.isAlive() || player.hasDisconnected())
                                player.drop(material.remaining.copy(), false);
                            else
                                player.getInventory().placeItemBackInInventory(material.remaining.copy());
                        }
                    }
                    break;
                }
            }
        }
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Returning false means this recipe fits no crafting grid of any size.
        return false;
    }

    @Override
    public @NotNull ItemStack getResultItem(HolderLookup.Provider registryAccess) {
        // The output depends on the source stack, so there is no fixed result item to return.
        return ItemStack.EMPTY;
    }

    @Override
    public @NotNull NonNullList<ItemStack> getRemainingItems(TransmuteInput input) {
        // Every position starts empty; position i then takes material i's remaining stack, so
        // positions past the material count stay empty.
        var nonnulllist = NonNullList.withSize(input.size(), ItemStack.EMPTY);
        for (int i = 0; i < nonnulllist.size(); i++) {
            if (i < materials.size()) nonnulllist.set(i, materials.get(i).remaining);
        }
        return nonnulllist;
    }

    /**
     * Reports the source first and then each material in list order.
     */
    public void getInput(EntryMapper mapper) {
        mapper.apply(source);
        for (var entry : materials) {
            mapper.apply(entry);
        }
    }

    public void getOutput(EntryMapper mapper) {
        // When the result keeps the source item, the source's item list or tag is reported with
        // the result's count and components.
        if (result.item.left().orElseThrow().getFirst() == Items.AIR)
            mapper.apply(source.item, result.count, result.components);
        else
            mapper.apply(result);
    }

    public boolean outputByInput() {
        // True when assemble takes its item from the source stack rather than from the result
        // entry.
        return result.item.left().orElseThrow().getFirst() == Items.AIR;
    }

    @Override
    public @NotNull RecipeSerializer<?> getSerializer() {
        return SERIALIZER;
    }

    @Override
    public @NotNull RecipeType<?> getType() {
        return GenshinRecipes.TRANSMUTE;
    }

    private static class Serializer implements RecipeSerializer<TransmuteRecipe> {
        /**
         * source and materials are required; result may be left out, and then EMPTY keeps the
         * source item with count 1.
         */
        private static final MapCodec<TransmuteRecipe> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
                Entry.CODEC.fieldOf("source").forGetter(recipe -> recipe.source),
                Entry.CODEC.listOf(1, 3).fieldOf("materials").forGetter(recipe -> recipe.materials),
                Entry.RESULT_CODEC.optionalFieldOf("result", Entry.EMPTY).forGetter(recipe -> recipe.result)
        ).apply(inst, TransmuteRecipe::new));
        /**
         * The byte layout is the source entry, then the material list, then the result entry.
         */
        private static final StreamCodec<RegistryFriendlyByteBuf, TransmuteRecipe> STREAM_CODEC = StreamCodec.of(Serializer::encode, Serializer::decode);

        @Override
        public @NotNull MapCodec<TransmuteRecipe> codec() {
            return CODEC;
        }

        @Override
        public @NotNull StreamCodec<RegistryFriendlyByteBuf, TransmuteRecipe> streamCodec() {
            return STREAM_CODEC;
        }

        private static TransmuteRecipe decode(RegistryFriendlyByteBuf byteBuf) {
            // Java evaluates constructor arguments left to right, so the three reads happen in the
            // order encode writes them.
            return new TransmuteRecipe(Entry.decode(byteBuf), Entry.decodeList(byteBuf), Entry.decode(byteBuf));
        }

        private static void encode(RegistryFriendlyByteBuf byteBuf, TransmuteRecipe recipe) {
            recipe.source.encode(byteBuf);
            Entry.encode(byteBuf, recipe.materials);
            recipe.result.encode(byteBuf);
        }
    }

    /**
     * item is either an explicit item list (left) or an item tag (right); remaining is the stack
     * handed back when this entry is consumed.
     */
    private record Entry(Either<List<Item>, TagKey<Item>> item, int count, DataComponentPredicate components,
                         ItemStack remaining) {
        private static final StreamCodec<RegistryFriendlyByteBuf, Item> ITEM_STREAM_CODEC = ByteBufCodecs.registry(Registries.ITEM);
        /**
         * An AIR item with count 1, used as the default result that reuses the source item.
         */
        private static final Entry EMPTY = new Entry(Items.AIR, 1, DataComponentPredicate.EMPTY, ItemStack.EMPTY);
        /**
         * Exactly one of "item" or "tag" is read; count must lie in 1 to 99 and defaults to 1,
         * components defaults to the empty predicate and remaining to an empty stack.
         */
        private static final Codec<Entry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                Codec.mapEither(
                        itemCodec().fieldOf("item"),
                        TagKey.codec(Registries.ITEM).fieldOf("tag")
                ).forGetter(Entry::item),
                ExtraCodecs.intRange(1, 99).fieldOf("count").orElse(1).forGetter(Entry::count),
                DataComponentPredicate.CODEC.optionalFieldOf("components", DataComponentPredicate.EMPTY).forGetter(Entry::components),
                ItemStack.OPTIONAL_CODEC.optionalFieldOf("remaining", ItemStack.EMPTY).forGetter(Entry::remaining)
        ).apply(inst, Entry::new));
        /**
         * Unlike CODEC, item is a single id that may be AIR and defaults to AIR, which marks a
         * result that keeps the source item; tags are not accepted here.
         */
        private static final Codec<Entry> RESULT_CODEC = RecordCodecBuilder.create(inst -> inst.group(
                BuiltInRegistries.ITEM.byNameCodec().optionalFieldOf("item", Items.AIR).forGetter(entry -> entry.item.left().orElseThrow().getFirst()),
                ExtraCodecs.intRange(1, 99).fieldOf("count").orElse(1).forGetter(Entry::count),
                DataComponentPredicate.CODEC.optionalFieldOf("components", DataComponentPredicate.EMPTY).forGetter(Entry::components),
                ItemStack.OPTIONAL_CODEC.optionalFieldOf("remaining", ItemStack.EMPTY).forGetter(Entry::remaining)
        ).apply(inst, Entry::new));

        private Entry(Item item, int count, DataComponentPredicate components, ItemStack remaining) {
            this(Either.left(List.of(item)), count, components, remaining);
        }

        private static Codec<List<Item>> itemCodec() {
            // AIR is rejected for source and material items.
            var codec = BuiltInRegistries.ITEM.byNameCodec().validate(item -> item == Items.AIR ? DataResult.error(() -> "Item must not be minecraft:air") : DataResult.success(item));
            // Accepts either one id or a list of ids, always decodes to a list and always encodes
            // as a list.
            return Codec.xor(codec, codec.listOf()).xmap(either -> either.left().isPresent() ? List.of(either.left().get()) : either.right().orElseThrow(), Either::right);
        }

        private static Entry decode(RegistryFriendlyByteBuf byteBuf) {
            // A leading boolean separates an item list (true, then an int size and the items) from
            // a tag (false, then the tag's location).
            var isLeft = byteBuf.readBoolean();
            List<Item> left = null;
            if (isLeft) {
                var builder = ImmutableList.<Item>builder();
                var size = byteBuf.readInt();
                for (int i = 0; i < size; i++) builder.add(ITEM_STREAM_CODEC.decode(byteBuf));
                left = builder.build();
            }
            // Arguments are evaluated left to right, so the tag location is read before the count,
            // just as encode writes them.
            return new Entry(
                    isLeft ? Either.left(left) : Either.right(TagKey.create(Registries.ITEM, byteBuf.readResourceLocation())),
                    byteBuf.readInt(),
                    DataComponentPredicate.STREAM_CODEC.decode(byteBuf),
                    ItemStack.OPTIONAL_STREAM_CODEC.decode(byteBuf)
            );
        }

        private static List<Entry> decodeList(RegistryFriendlyByteBuf byteBuf) {
            var builder = ImmutableList.<Entry>builder();
            var size = byteBuf.readInt();
            for (int i = 0; i < size; i++) {
                builder.add(decode(byteBuf));
            }
            return builder.build();
        }

        private void encode(RegistryFriendlyByteBuf byteBuf) {
            // This layout must match decode field for field.
            byteBuf.writeBoolean(item.left().isPresent());
            item.ifLeft(items -> {
                byteBuf.writeInt(items.size());
                for (var item1 : items) ITEM_STREAM_CODEC.encode(byteBuf, item1);
            }).ifRight(tagKey -> byteBuf.writeResourceLocation(tagKey.location()));
            byteBuf.writeInt(count);
            DataComponentPredicate.STREAM_CODEC.encode(byteBuf, components);
            ItemStack.OPTIONAL_STREAM_CODEC.encode(byteBuf, remaining);
        }

        private static void encode(RegistryFriendlyByteBuf byteBuf, List<Entry> list) {
            byteBuf.writeInt(list.size());
            for (var entry : list) entry.encode(byteBuf);
        }

        /**
         * @param stack 待匹配物品
         * @return 物品是否匹配数量
         */
        private boolean match(ItemStack stack) {
            // Any item in the list may match, but the same stack must also meet the count and the
            // components; for example, an entry with count 2 rejects a single matching item.
            if (item.left().isPresent()) {
                for (var item1 : item.left().get())
                    if (stack.is(item1) && stack.getCount() >= count && components.test(stack)) return true;
                return false;
            }
            return stack.is(item.right().orElseThrow()) && stack.getCount() >= count && components.test(stack);
        }
    }

    /**
     * Callback through which getInput and getOutput report each entry as an item list or tag, a
     * count and components, keeping Entry private.
     */
    public interface EntryMapper {
        void apply(Either<List<Item>, TagKey<Item>> item, int count, DataComponentPredicate components);

        /**
         * Unpacks an Entry into the public three-argument call.
         */
        private void apply(Entry entry) {
            apply(entry.item, entry.count, entry.components);
        }
    }
}
