/*
 * A burst entity hovers above the ground ahead of its owner and strikes the area below it four
 * times before it disappears. The owner constructor places it 2 blocks along the owner's facing
 * and 2 up, and attach adds it to the world. The server runs attack on ticks 1, 37, 67 and 97, and
 * removes the entity after tick 120 or if it has no owner. The client starts the animation on the
 * same ticks.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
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

public class BigAnemoButterfly extends Entity implements BypassEntity {
    @SuppressWarnings("unchecked")
    private static final EntityType<BigAnemoButterfly> TYPE = EntityType.Builder.<BigAnemoButterfly>of(BigAnemoButterfly::new, MobCategory.MISC)
            .sized(1.5f, 2.0f)
            .noSummon()
            .clientTrackingRange(4)
            .updateInterval(10)
            .build("big_anemo_butterfly");

    public final AnimationState animationState = new AnimationState();

    private final ElementalBurst skill;
    private Player owner;

    public BigAnemoButterfly(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // Every instance, including one built from the type alone, uses the same burst skill for
        // its damage source.
        this.skill = GenshinItems.forbidden_creation_isomer75_typeII.get();
    }

    public BigAnemoButterfly(Level level, Player owner) {
        this(TYPE, level);
        this.owner = owner;
        setYRot(this.owner.getYRot());
        setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize().scale(2)).add(0.0, 2.0, 0.0));
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // The owner is not saved, so any instance without an owner, such as one loaded from
            // disk, is removed on its first server tick.
            if (owner == null || tickCount > 120) {
                discard();
                return;
            }
            if (tickCount == 1 || tickCount == 37 || tickCount == 67 || tickCount == 97) attack();
        }
        if (level().isClientSide) {
            // The client restarts the animation on each attack tick, so the visuals stay in step
            // with the server's hits.
            if (tickCount == 1 || tickCount == 37 || tickCount == 67 || tickCount == 97) animationState.start(tickCount);
        }
    }

    private void attack() {
        // The 1.5-wide box grows by 3 on each side to 7.5 wide and reaches 2 blocks below its
        // base; the owner and all BypassEntity instances are left out.
        List<Entity> entities = level().getEntities(owner, getBoundingBox().inflate(3, 0.0, 3).expandTowards(0.0, -2.0, 0.0), e -> !(e instanceof BypassEntity));
        boolean has = false;
        for (Entity entity : entities) {
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
            float damage = owner.getAttackDamage(entity);
            // ElementDamageAble targets take 1.48 times the owner's damage, with no knockback, and
            // are then pulled toward the butterfly at 0.5 per tick; others take plain
            // player-attack damage.
            if (entity instanceof ElementDamageAble) {
                entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false), damage * 1.48f);
                if (entity instanceof LivingEntity) has = true;
                entity.setDeltaMovement(position().subtract(entity.position()).normalize().scale(0.5));
            } else {
                entity.hurt(damageSources().playerAttack(owner), damage);
            }
        }
        // The particle appears only when at least one living ElementDamageAble was hit, 1 block
        // below the butterfly.
        if (has)
            ElementalParticle.summon((ServerPlayer) owner, Element.Type.Anemo, position().subtract(0.0, 1.0, 0.0), 1.6666666f);
        // The sound plays on every attack, whether or not anything was hit.
        level().playSound(null, getX(), getY(), getZ(), GenshinSounds.FONGWA, SoundSource.VOICE, 1, 1);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compound) {

    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag compound) {

    }

    public static EntityType<BigAnemoButterfly> getEntityType() {
        return TYPE;
    }
    
    public void attach() {
        level().addFreshEntity(this);
    }
}
