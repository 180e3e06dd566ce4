/*
 * Defines a neutral effect that halves movement speed and puts a negative-infinity multiplier on
 * knockback resistance, both under the shared id genshincraft:effect.entanglement. It overrides
 * the three modifier hooks instead of adding templates. addAttributeModifiers installs both
 * modifiers, createModifiers reports the same pair, and removeAttributeModifiers takes them off by
 * id.
 */
package net.galtevik.genshincraft.effect;

import java.util.function.BiConsumer;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Entanglement extends GenshinEffect {
    private static final ResourceLocation id = ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.entanglement");
    Entanglement() {
        super(MobEffectCategory.NEUTRAL, 0xada9f6);
    }

    /**
     * The amplifier is ignored, so every level applies the same two modifiers. The null checks
     * skip any attribute the entity lacks.
     */
    @Override
    public void addAttributeModifiers(AttributeMap attributes, int amplifier) {
        AttributeInstance instance = attributes.getInstance(Attributes.MOVEMENT_SPEED);
        if (instance != null) {
            // Removing by id first lets a reapply replace the existing modifier rather than meet
            // one already stored under the same id.
            instance.removeModifier(id);
            // A total factor of 1 + (-0.5) halves the speed, so 0.1 becomes 0.05.
            instance.addPermanentModifier(new AttributeModifier(
                    id, 0.0 - 0.5,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            ));
        }
        instance = attributes.getInstance(Attributes.KNOCKBACK_RESISTANCE);
        if (instance != null) {
            instance.removeModifier(id);
            // A factor of 1 plus negative infinity turns any positive knockback resistance total
            // into negative infinity.
            instance.addPermanentModifier(new AttributeModifier(
                    id, Double.NEGATIVE_INFINITY,
                    AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
            ));
        }
    }

    /**
     * Mirrors addAttributeModifiers. A change to either amount or operation needs the same change
     * here to keep the reported modifiers in step with the applied ones.
     */
    @Override
    public void createModifiers(int amplifier, BiConsumer<Holder<Attribute>, AttributeModifier> consumer) {
        consumer.accept(
                Attributes.MOVEMENT_SPEED,
                new AttributeModifier(
                        id, 0.0 - 0.5,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                )
        );
        consumer.accept(
                Attributes.KNOCKBACK_RESISTANCE,
                new AttributeModifier(
                        id, Double.NEGATIVE_INFINITY,
                        AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                )
        );
    }

    /**
     * Removes only the modifiers carrying this class's id and leaves any other modifiers on both
     * attributes in place.
     */
    @Override
    public void removeAttributeModifiers(AttributeMap attributes) {
        AttributeInstance instance = attributes.getInstance(Attributes.MOVEMENT_SPEED);
        if (instance != null) {
            instance.removeModifier(id);
        }
        instance = attributes.getInstance(Attributes.KNOCKBACK_RESISTANCE);
        if (instance != null) {
            instance.removeModifier(id);
        }
    }
}
