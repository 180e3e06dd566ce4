// Stand-in for Minecraft's DataComponents: only the members this project calls.
package net.minecraft.core.component;

import java.util.function.UnaryOperator;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.ExtraCodecs;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomModelData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Tool;

/**
 * Each constant is created and registered under the default namespace when the class initializes.
 * Only DAMAGE and POTION_CONTENTS get both codecs. The others are built with builder -> builder
 * and have no codec of either kind, so they are transient and cannot be sent in a
 * DataComponentPredicate.
 */
public class DataComponents {
    /**
     * A saved damage value must be an int from 0 to Integer.MAX_VALUE; a negative value fails to
     * decode. On the network it travels as a VarInt.
     */
    public static final DataComponentType<Integer> DAMAGE = register("damage", builder -> builder.persistent(ExtraCodecs.intRange(0, Integer.MAX_VALUE)).networkSynchronized(ByteBufCodecs.VAR_INT));
    public static final DataComponentType<Component> ITEM_NAME = register("item_name", builder -> builder);
    public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", builder -> builder);
    public static final DataComponentType<CustomModelData> CUSTOM_MODEL_DATA = register("custom_model_data", builder -> builder);
    public static final DataComponentType<Tool> TOOL = register("tool", builder -> builder);
    public static final DataComponentType<FoodProperties> FOOD = register("food", builder -> builder);
    public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", builder -> builder.persistent(PotionContents.CODEC).networkSynchronized(PotionContents.STREAM_CODEC));

    /**
     * Applies the customizer to a fresh builder, builds the type, and registers it under the
     * default namespace. It returns the value that Registry.register gives back.
     */
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name), builder.apply(DataComponentType.builder()).build());
    }
}
