package net.galtevik.genshincraft.entity.mob;

import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Base for bosses that don't despawn and can't be pushed, knocked back or frozen.
 */
public abstract class BossMonster extends Monster {
    protected BossMonster(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    public void checkDespawn() {
    }

    @Override
    public boolean isFrozen() {
        return false;
    }

    public void push(double x, double y, double z) {
    }

    @Override
    public void applyFrozen(float damage) {
    }

    @Override
    public void knockback(double strength, double x, double z) {
    }

    @Override
    public void handleDamageEvent(DamageSource damageSource) {
        super.handleDamageEvent(damageSource);
        hurtTime = 0;
    }

    protected int calculateFallDamage(float fallDistance, float damageMultiplier) {
        return 0;
    }

    /**
     * Fall, in-wall and drowning damage never reach a boss, so it can't die from the ground around
     * it.
     */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        if (source.is(DamageTypeTags.IS_FALL) || source.is(DamageTypes.IN_WALL) || source.is(DamageTypes.DROWN)) {
            return false;
        }
        return super.hurt(source, amount);
    }

    /**
     * Lets each boss decide per player whether the boss bar is hidden.
     */
    public abstract boolean hideBossBar(Player player);

    public abstract Component description();
}
