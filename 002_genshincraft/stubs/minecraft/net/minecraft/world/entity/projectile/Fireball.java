// Stand-in for Minecraft's Fireball: only the members this project calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * A fireball-style projectile: it moves and finds hits the way AbstractHurtingProjectile does, and
 * it shows itself as a fire charge. No hit method is overridden here, so what a hit does is left
 * to subclasses.
 */
public abstract class Fireball extends AbstractHurtingProjectile implements ItemSupplier {
    public Fireball(EntityType<? extends Fireball> entityType, Level level) {
        super(entityType, level);
    }

    public Fireball(EntityType<? extends Fireball> entityType, LivingEntity owner, Vec3 movement, Level level) {
        super(entityType, owner, movement, level);
    }

    @Override
    public ItemStack getItem() {
        // A new stack on every call, so a caller that changes it leaves the projectile's look
        // unchanged.
        return new ItemStack(Items.FIRE_CHARGE);
    }
}
