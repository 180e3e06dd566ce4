// Stand-in for Minecraft's MaceItem: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;

public class MaceItem extends Item {
    public MaceItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * Always 0, so a mace hit adds nothing to the damage passed in.
     */
    public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
        return 0.0F;
    }
}
