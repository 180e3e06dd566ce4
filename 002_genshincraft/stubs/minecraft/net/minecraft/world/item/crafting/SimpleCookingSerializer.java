// Stand-in for Minecraft's SimpleCookingSerializer: only the members this project calls; reads and
// writes a cooking recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;

/**
 * Both codecs are built once per serializer around one factory that takes the six fields in a
 * fixed order: group, category, ingredient, result, experience, cooking time.
 */
public class SimpleCookingSerializer<T extends AbstractCookingRecipe> implements RecipeSerializer<T> {
    private final MapCodec<T> codec;
    private final StreamCodec<RegistryFriendlyByteBuf, T> streamCodec;

    // Data form: {"group": "", "category": "misc", "ingredient": {...}, "result": {...}, "experience": 0,
    // "cookingtime": the default}; network form: the same, in that order.
    public SimpleCookingSerializer(AbstractCookingRecipe.Factory<T> factory, int defaultCookingTime) {
        // A missing group becomes "", a missing category MISC, missing experience 0, and a missing
        // cookingtime the constructor's default, e.g. 200 for smelting; ingredient and result must
        // be present, and the ingredient may not be empty.
        this.codec = RecordCodecBuilder.mapCodec(instance -> instance.group(
                Codec.STRING.optionalFieldOf("group", "").forGetter((T recipe) -> recipe.getGroup()),
                CookingBookCategory.CODEC.fieldOf("category").orElse(CookingBookCategory.MISC).forGetter((T recipe) -> recipe.category()),
                Ingredient.CODEC_NONEMPTY.fieldOf("ingredient").forGetter((T recipe) -> recipe.ingredient),
                ItemStack.CODEC.fieldOf("result").forGetter((T recipe) -> recipe.result),
                Codec.FLOAT.fieldOf("experience").orElse(0.0F).forGetter((T recipe) -> recipe.getExperience()),
                Codec.INT.fieldOf("cookingtime").orElse(defaultCookingTime).forGetter((T recipe) -> recipe.getCookingTime())
        ).apply(instance, factory::create));
        // The writer and the reader must handle the six values in the same order, because moving
        // one in only one lambda would shift every later read. The category goes through writeEnum
        // and readEnum, and the cooking time as a VarInt.
        this.streamCodec = StreamCodec.of((buffer, recipe) -> {
            ByteBufCodecs.STRING_UTF8.encode(buffer, recipe.getGroup());
            buffer.writeEnum(recipe.category());
            Ingredient.CONTENTS_STREAM_CODEC.encode(buffer, recipe.ingredient);
            ItemStack.STREAM_CODEC.encode(buffer, recipe.result);
            buffer.writeFloat(recipe.getExperience());
            ByteBufCodecs.VAR_INT.encode(buffer, recipe.getCookingTime());
        }, buffer -> factory.create(ByteBufCodecs.STRING_UTF8.decode(buffer), buffer.readEnum(CookingBookCategory.class), Ingredient.CONTENTS_STREAM_CODEC.decode(buffer), ItemStack.STREAM_CODEC.decode(buffer), buffer.readFloat(), ByteBufCodecs.VAR_INT.decode(buffer)));
    }

    /**
     * Returns the codec built in the constructor, the same instance on every call.
     */
    @Override
    public MapCodec<T> codec() {
        return this.codec;
    }

    @Override
    public StreamCodec<RegistryFriendlyByteBuf, T> streamCodec() {
        return this.streamCodec;
    }
}
