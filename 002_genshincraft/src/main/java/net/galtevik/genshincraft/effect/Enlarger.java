/*
 * Defines a neutral effect that enlarges the affected entity. Its constructor adds eight attribute
 * modifiers, all under the one id genshincraft:effect.enlarger.
 */
package net.galtevik.genshincraft.effect;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class Enlarger extends GenshinEffect {
    Enlarger() {
        super(MobEffectCategory.NEUTRAL, 0xd3eb89);
        // The same id serves every line because each modifier sits on a different attribute.
        // ADD_VALUE adds to the base, so a base scale of 1 becomes 5.
        this.addAttributeModifier(Attributes.SCALE, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 4.0, AttributeModifier.Operation.ADD_VALUE);
        // ADD_MULTIPLIED_BASE 2.0 adds twice the base, so a reach of 3 becomes 3 + 6 = 9. Block
        // interaction range below is scaled the same way.
        this.addAttributeModifier(Attributes.ENTITY_INTERACTION_RANGE, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 2.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        this.addAttributeModifier(Attributes.BLOCK_INTERACTION_RANGE, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 2.0, AttributeModifier.Operation.ADD_MULTIPLIED_BASE);
        this.addAttributeModifier(Attributes.MOVEMENT_SPEED, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 0.1, AttributeModifier.Operation.ADD_VALUE);
        // ADD_MULTIPLIED_TOTAL multiplies the running total by 1 + amount, so attack damage and
        // jump strength are multiplied by 4 and safe fall distance by 5.
        this.addAttributeModifier(Attributes.ATTACK_DAMAGE, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 3.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        this.addAttributeModifier(Attributes.ATTACK_KNOCKBACK, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 4.0, AttributeModifier.Operation.ADD_VALUE);
        this.addAttributeModifier(Attributes.JUMP_STRENGTH, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 3.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
        this.addAttributeModifier(Attributes.SAFE_FALL_DISTANCE, ResourceLocation.fromNamespaceAndPath("genshincraft", "effect.enlarger"), 4.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    }
}
