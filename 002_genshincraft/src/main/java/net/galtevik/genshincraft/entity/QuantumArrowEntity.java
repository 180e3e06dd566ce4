/*
 * An arrow whose hits are tagged as quantum damage. When it is flagged to collapse, it also sets
 * off one explosion at the point of impact. The collapse flag is copied from the fired arrow stack
 * into synced entity data and is saved with the entity. The arrow never carries a pickup item and
 * pickup is disallowed, so it cannot be collected after landing.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.misc.CustomExplosion;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class QuantumArrowEntity extends AbstractArrow
{
    private static final EntityType<QuantumArrowEntity> TYPE = EntityType.Builder.<QuantumArrowEntity>of(QuantumArrowEntity::new, MobCategory.MISC).sized(0.5f, 0.5f).eyeHeight(0.13f).clientTrackingRange(4).updateInterval(20).noSummon().build("quantum_arrow");
    /**
     * Synced so that clients also know whether the arrow collapses; its default is false, set in
     * defineSynchedData.
     */
    private static final EntityDataAccessor<Boolean> Collapse = SynchedEntityData.defineId(QuantumArrowEntity.class, EntityDataSerializers.BOOLEAN);

    /**
     * Lets a collapsing arrow explode at most once in onHit. It is held in memory only and is not
     * saved.
     */
    private boolean exploded;

    public QuantumArrowEntity(EntityType<? extends AbstractArrow> pEntityType, Level pLevel)
    {
        super(pEntityType, pLevel);
    }

    public QuantumArrowEntity(Level level, double x, double y, double z, ItemStack arrowStack, @Nullable ItemStack firedFrom)
    {
        // The pickup stack is empty rather than the fired stack, so the arrow yields no item; only
        // the collapse component is read from the fired stack.
        super(TYPE, x, y, z, level, ItemStack.EMPTY, firedFrom);
        entityData.set(Collapse, arrowStack.getOrDefault(CustomComponents.COLLAPSE, false));
    }

    public QuantumArrowEntity(Level level, LivingEntity entity, ItemStack arrowStack, @Nullable ItemStack firedFrom)
    {
        super(TYPE, entity, level, ItemStack.EMPTY, firedFrom);
        entityData.set(Collapse, arrowStack.getOrDefault(CustomComponents.COLLAPSE, false));
    }

    public boolean isCollapse()
    {
        return entityData.get(Collapse);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder)
    {
        super.defineSynchedData(pBuilder);
        pBuilder.define(Collapse, false);
    }

    @Override
    public @NotNull DamageSources damageSources()
    {
        // Builds a fresh DamageSources on each call and wraps only the arrow source in the quantum
        // type. All other kinds stay the plain ones.
        return new DamageSources(level().registryAccess())
        {
            @Override
            public @NotNull DamageSource arrow(AbstractArrow arrow, @Nullable Entity entity)
            {
                return new TypeDamageSource(super.arrow(arrow, entity), TypeDamageSource.Type.QUANTUM);
            }
        };
    }

    @Override
    public void onHit(HitResult result)
    {
        super.onHit(result);
        // Requires a real hit rather than a miss, the collapse flag, the server side and a living
        // owner, whose attack damage drives the blast.
        if (!exploded && !result.getType().equals(HitResult.Type.MISS) && isCollapse() && level() instanceof ServerLevel level && getOwner() instanceof LivingEntity entity)
        {
            float attackDamage = (float) entity.getAttributeValue(Attributes.ATTACK_DAMAGE);
            // Radius 2.4 with blocks kept, and explosion damage at twice the owner's attack
            // damage, so an attack of 6 gives 12.
            CustomExplosion.explode(level, entity, new TypeDamageSource(damageSources().explosion(this, entity), TypeDamageSource.Type.QUANTUM), null, getX(), getY(), getZ(), 2.4f, false, Explosion.BlockInteraction.KEEP, attackDamage * 2, CustomExplosion.Callback.EMPTY);
            exploded = true;
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult result)
    {
        super.onHitEntity(result);
        if (result.getEntity() instanceof LivingEntity entity)
        {
            // Takes one off the target's stuck-arrow count to offset what the base hit handling
            // adds, so this arrow does not show as lodged in the target.
            entity.setArrowCount(entity.getArrowCount() - 1);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag)
    {
        // The base save writes the pickup stack, so a plain arrow stands in only for that call and
        // the field is emptied right after.
        pickup = Pickup.DISALLOWED;
        setPickupItemStack(new ItemStack(Items.ARROW));
        super.addAdditionalSaveData(tag);
        setPickupItemStack(ItemStack.EMPTY);
        tag.putBoolean("Collapse", isCollapse());
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag)
    {
        super.readAdditionalSaveData(tag);
        // These are reapplied after the base load restores its own values, so a reloaded arrow
        // stays unpickable and carries no item.
        pickup = Pickup.DISALLOWED;
        setPickupItemStack(ItemStack.EMPTY);
        // A missing key reads as false, so the arrow then does not collapse.
        entityData.set(Collapse, tag.getBoolean("Collapse"));
    }

    @Override
    protected @NotNull ItemStack getDefaultPickupItem()
    {
        return ItemStack.EMPTY;
    }

    public static EntityType<QuantumArrowEntity> getEntityType()
    {
        return TYPE;
    }
}
