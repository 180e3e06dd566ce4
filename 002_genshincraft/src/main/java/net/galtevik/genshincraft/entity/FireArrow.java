/*
 * Flaming arrow that drops straight down, plays a sound on its first block or entity hit and
 * disappears. The overridden hit handling skips the vanilla arrow hit effects.
 */
package net.galtevik.genshincraft.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileDeflection;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class FireArrow extends AbstractArrow {
    private static final EntityType<FireArrow> TYPE = EntityType.Builder.<FireArrow>of(FireArrow::new, MobCategory.MISC).noSummon().noSave().sized(0.5f, 0.5f).eyeHeight(0.13f).clientTrackingRange(4).updateInterval(20).build("fire_arrow");
    /**
     * Counts tickDespawn calls; the 40th call discards the arrow.
     */
    private int life;

    protected FireArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    public FireArrow(double x, double y, double z, Level level) {
        // Has no owner and an empty weapon stack. The constructor fires it straight down at speed
        // 0.6 with no spread and adds it to the level itself.
        super(TYPE, x, y, z, level, ItemStack.EMPTY, null);
        shoot(0, -1, 0, 0.6f, 0);
        level.addFreshEntity(this);
    }

    @Override
    protected void tickDespawn() {
        life++;
        if (life >= 40) {
            discard();
        }
    }

    @Override
    protected @NotNull ProjectileDeflection hitTargetOrDeflectSelf(HitResult result) {
        // Sends every hit to onHit, and the arrow is never deflected.
        onHit(result);
        return ProjectileDeflection.NONE;
    }

    @Override
    public void onHit(HitResult hitResult) {
        // MISS results are ignored. Any block or entity hit plays the sound with a pitch between
        // about 1.09 and 1.33 and removes the arrow.
        if (hitResult.getType() == HitResult.Type.MISS) return;
        playSound(getHitGroundSoundEvent(), 1.0F, 1.2F / (random.nextFloat() * 0.2F + 0.9F));
        discard();
    }

    @Override
    public boolean displayFireAnimation() {
        return true;
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem() {
        return new ItemStack(Items.ARROW);
    }

    public static EntityType<FireArrow> getEntityType() {
        return TYPE;
    }
}
