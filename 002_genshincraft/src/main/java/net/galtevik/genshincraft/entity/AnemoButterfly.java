/*
 * AnemoButterfly is a short-lived, unsaved entity placed 3 blocks ahead of its owner and 1.5
 * blocks up, facing the owner's yaw. The caller must construct it with an owner and then call
 * attach() to add it to the world. On the server it strikes once at tick 17 and discards itself
 * after tick 20. It also discards itself at once if no owner is set. Element-damageable targets
 * take Anemo skill damage and are pulled toward it. Other targets take a plain player attack. On
 * the client, the constructor only starts the animation.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class AnemoButterfly extends Entity implements BypassEntity {
    /**
     * Entity type is 1x1, cannot be summoned by command, and has tracking range 4 and update
     * interval 10.
     */
    private final static EntityType<AnemoButterfly> TYPE = EntityType.Builder.<AnemoButterfly>of(AnemoButterfly::new, MobCategory.MISC)
            .sized(1f, 1f).noSummon().clientTrackingRange(4).updateInterval(10).build("anemo_butterfly");

    public final AnimationState animationState = new AnimationState();
    private final ElementalSkill skill = GenshinItems.astable_anemohypostasis_creation_6308.get();

    /**
     * Set only by the owner constructor; instances from the type factory keep it null and are
     * discarded on their first server tick.
     */
    private Player owner;

    /**
     * The constructors never add the entity to the world, so spawning requires this call.
     */
    public void attach() {
        level().addFreshEntity(this);
    }

    public AnemoButterfly(EntityType<?> entityType, Level level) {
        super(entityType, level);
        if (level.isClientSide) animationState.start(tickCount);
    }

    public AnemoButterfly(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;

        setYRot(owner.getYRot());
        // Pitch 0 with the owner's yaw gives a horizontal facing vector, scaled to 3 blocks before
        // being raised 1.5.
        setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize().scale(3)).add(0, 1.5, 0));
    }

    @Override
    public void tick() {
        super.tick();

        if (!level().isClientSide) {
            // Lifetime cap: the check discards once tickCount passes 20, so the tick-17 strike
            // runs before the butterfly disappears.
            if (owner == null || tickCount > 20) {
                discard();
                return;
            }

            if (tickCount == 17) {
                // Hit area is the box widened by 2 on each horizontal side and stretched 1.5
                // downward. The owner and any BypassEntity are excluded.
                List<Entity> entities = level().getEntities(owner, getBoundingBox().inflate(2, 0, 2).expandTowards(0, -1.5, 0), entity -> !(entity instanceof BypassEntity));

                boolean result = false;
                for (Entity entity : entities) {
                    // Dropped items and experience orbs are never hurt.
                    if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;

                    float damage = owner.getAttackDamage(entity);
                    if (entity instanceof ElementDamageAble) {
                        // Skill hits deal 2.11 times the owner's attack damage against that
                        // target, with knockback off. Replacing it with the pull below moves the
                        // target toward the butterfly at speed 0.5.
                        entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false), damage * 2.11F/*强度系数*/);
                        // Only living element-damageable targets count toward the particle burst.
                        if (entity instanceof LivingEntity) result = true;

                        entity.setDeltaMovement(position().subtract(entity.position()).normalize().scale(0.5));
                    } else entity.hurt(damageSources().playerAttack(owner), damage);
                }

                if (result) {
                    // Anemo particles appear once, half a block below the butterfly, if at least
                    // one living target was hit.
                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Anemo, position().subtract(0, 0.5, 0), 7);
                }
            }
        }
    }

    /**
     * No synced data and nothing saved, so a reloaded butterfly has no owner and is discarded on
     * its first server tick.
     */
    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag compound) {
    }

    public static EntityType<AnemoButterfly> getEntityType() {
        return TYPE;
    }
}
