/*
 * Creates a short-lived field in front of a server player that pulses damage scaled from that
 * player's max health. The player constructor sets position and lifetime and adds the entity to
 * the level. The server branch of tick discards the field after its delay, hurts nearby entities
 * every sixth tick and spawns an Electro particle for the owner when a living target was hit.
 * Clients only replay a sound each tick. Nothing is saved, so a reloaded field has no owner and is
 * discarded on its first server tick.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class ElectroEnergyField extends Entity implements BypassEntity {
    /**
     * Footprint is 6 wide by 1 tall; the damage query in tick stretches this box one block down
     * and three up.
     */
    private static final EntityType<ElectroEnergyField> TYPE = EntityType.Builder.<ElectroEnergyField>of(ElectroEnergyField::new, MobCategory.MISC).sized(6.0f, 1.0f).noSummon().clientTrackingRange(4).updateInterval(10).build("electro_energy_field");
    private final ElementalBurst skill = GenshinItems.gyoei_narukami_kariyama_rite.get();
    private Player owner;
    /**
     * Owner's max health at creation. It is zero on the factory path, where the missing owner
     * makes tick discard the field anyway.
     */
    private final float health;
    private final int delay;

    public ElectroEnergyField(EntityType<?> entityType, Level level) {
        super((EntityType<? extends Entity>) entityType, level);
        health = 0;
        delay = 0;
    }

    public ElectroEnergyField(ServerPlayer owner) {
        super(TYPE, owner.level());
        this.owner = owner;
        health = owner.getMaxHealth();
        // A player under half health gets a longer field: with max health 20 and current health 9,
        // 9 < 10, so delay is 72 ticks instead of 42.
        delay = owner.getHealth() < health * 0.5f ? 72 : 42;
        // Uses a yaw-only direction, so pitch is ignored and the field lands 4 blocks ahead
        // horizontally.
        setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize().scale(4)));
        // Adds itself, so callers must not add it to the level again.
        level().addFreshEntity(this);
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.END_GATEWAY_SPAWN, SoundSource.AMBIENT, 1, 2);
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel serverLevel) {
            if (owner == null || tickCount > delay) {
                discard();
                return;
            }
            // Damage pulse. With delay 42 the last pulse falls on tickCount 42, because discard
            // needs tickCount above delay.
            if (tickCount % 6 == 0) {
                AABB aabb = getBoundingBox();
                // Excludes the owner and any BypassEntity, so other fields and elemental particles
                // are never hit.
                List<Entity> list = serverLevel.getEntities(owner, new AABB(aabb.minX, aabb.minY - 1, aabb.minZ, aabb.maxX, aabb.maxY + 3, aabb.maxZ), item -> !(item instanceof BypassEntity));
                boolean hurt = false;
                for (Entity entity : list) {
                    if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                    boolean cooledDown = true;
                    // Pulses at tickCount 6 or earlier skip the cooldown check. They always apply
                    // the element, leave the cooldown unset and don't set hurt, so they produce no
                    // particle.
                    if (tickCount > 6 && entity instanceof LivingEntity living) {
                        CooldownManager manager = living.getCooldown();
                        cooledDown = manager.isCooledDown(skill);
                        if (cooledDown) {
                            manager.set(skill);
                        }
                        hurt = true;
                    }
                    // Damage follows the owner's max health, not attack: 20 max health gives 0.72
                    // per pulse. Knockback is off, and the element applies only when the target's
                    // cooldown for this skill had expired.
                    entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false).setApply(cooledDown), health * 0.036f);
                }
                if (hurt) {
                    // Spawns at most one particle per pulse however many targets were hit. The
                    // cast relies on owner having come from the ServerPlayer constructor.
                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Electro, position().add(0, 0.5, 0), 1);
                }
            }
        } else {
            level().playLocalSound(getX(), getY(), getZ(), SoundEvents.CREEPER_PRIMED, SoundSource.AMBIENT, 1, 2, true);
        }
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {
    }

    public static EntityType<ElectroEnergyField> getEntityType() {
        return TYPE;
    }
}
