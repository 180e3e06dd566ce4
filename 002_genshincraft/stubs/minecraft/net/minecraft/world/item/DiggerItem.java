// Stand-in for Minecraft's DiggerItem: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.block.Block;

/**
 * A tiered tool that mines the blocks in a given tag. The constructor adds a tool component built
 * by the tier for that tag, so the Item defaults for mining speed, wear and correct drops find it
 * on the stack. Each hit on an enemy is accepted and then costs two durability, and a static
 * helper builds the main-hand attack damage and speed modifiers for such tools.
 */
public class DiggerItem extends TieredItem {
    public DiggerItem(Tier tier, TagKey<Block> blocks, Item.Properties properties) {
        // The component is set on the properties before TieredItem and Item see them, so it ends
        // up in the item's fixed component map.
        super(tier, properties.component(DataComponents.TOOL, tier.createToolProperties(blocks)));
    }

    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Accepts every hit; the durability cost is applied separately in postHurtEnemy.
        return true;
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Two points of durability per hit, charged to the attacker's main-hand item.
        stack.hurtAndBreak(2, attacker, EquipmentSlot.MAINHAND);
    }

    public static ItemAttributeModifiers createAttributes(Tier tier, float attackDamage, float attackSpeed) {
        // Damage is the given value plus the tier's bonus, speed is used as given, and both add to
        // the base attribute in the main hand only; for example, attackDamage 6 with a tier bonus
        // of 3 gives a damage modifier of 9.
        return ItemAttributeModifiers.builder()
            .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, (double) ((float) attackDamage + tier.getAttackDamageBonus()), AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, (double) attackSpeed, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
            .build();
    }
}
