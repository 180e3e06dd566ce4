/*
 * Defines a harmful effect that cuts the DEFENSE attribute by 30 percent of its total, using one
 * modifier with id genshincraft:effect.fragile. addAttributeModifiers applies it, createModifiers
 * reports the same modifier, and removeAttributeModifiers takes it off by id.
 */
package net.galtevik.genshincraft.effect;

import java.util.function.BiConsumer;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

import org.jetbrains.annotations.NotNull;

public class Fragile extends GenshinEffect {
    private static final ResourceLocation id = ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.fragile");

    Fragile() {
        super(MobEffectCategory.HARMFUL, 0x8cbffd);
    }

    @Override
    public void addAttributeModifiers(@NotNull AttributeMap attributes, int amplifier) {
        // Entities without a DEFENSE instance get null here and are left unchanged. The amplifier
        // is not used, so every level gives the same cut.
        AttributeInstance instance = attributes.getInstance(GenshinAttributes.DEFENSE);
        if (instance != null) {
            instance.removeModifier(id);
            // The total factor is 1 - 0.3, so a defense total of 20 becomes 14. Removing first
            // keeps a repeat call down to a single modifier under this id.
            instance.addPermanentModifier(new AttributeModifier(
                    id, 0.0 - 0.3,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            ));
        }
    }

    @Override
    public void createModifiers(int amplifier, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
        // Keep this amount and operation identical to the modifier applied above.
        consumer.accept(GenshinAttributes.DEFENSE, new AttributeModifier(
                id, 0.0 - 0.3,
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        ));
    }

    @Override
    public void removeAttributeModifiers(@NotNull AttributeMap attributes) {
        AttributeInstance instance = attributes.getInstance(GenshinAttributes.DEFENSE);
        if (instance != null) {
            instance.removeModifier(id);
        }
    }
}
