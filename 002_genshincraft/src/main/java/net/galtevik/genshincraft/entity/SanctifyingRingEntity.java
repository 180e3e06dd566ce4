/*
 * Runs a ring that follows its owning player for up to 245 ticks, dealing Electro skill damage to
 * entities nearby and healing the owner. The ServerPlayer constructor spawns the ring, deals one
 * opening hit and plays a sound. After that, the server side of tick pulses every 30 ticks. Both
 * sides re-centre the ring on the owner each tick. The client learns who the owner is from the id
 * carried by getAddEntityPacket, which customInit resolves.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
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

import org.jetbrains.annotations.NotNull;

public class SanctifyingRingEntity extends Entity implements BypassEntity, CustomInitialize {
    /**
     * The update interval of Integer.MAX_VALUE means the server effectively never sends periodic
     * position updates, which is why both sides place the ring from its owner instead.
     */
    private static final EntityType<SanctifyingRingEntity> TYPE = EntityType.Builder.<SanctifyingRingEntity>of(SanctifyingRingEntity::new, MobCategory.MISC)
            .sized(0.6f, 0.3f)
            .noSummon()
            .clientTrackingRange(4)
            .updateInterval(Integer.MAX_VALUE)
            .build("sanctifying_ring");
    /**
     * Serves both as the skill of every damage source and as the key for per-target cooldowns.
     */
    private final ElementalSkill skill = GenshinItems.sanctifying_ring.get();
    private Player owner;
    public boolean animate;

    public SanctifyingRingEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * The ring adds itself to the level here, so a caller only constructs it.
     */
    public SanctifyingRingEntity(ServerPlayer player) {
        this(TYPE, player.level());
        owner = player;
        setPos(owner.position().add(0, owner.getBbHeight() / 2, 0));
        level().addFreshEntity(this);
        // The box reaches 5 blocks out on x and z but none vertically, so only entities within the
        // owner's own height span are hit. getEntities leaves out the owner, and the filter leaves
        // out BypassEntity instances such as this ring.
        for (Entity entity : level().getEntities(owner, owner.getBoundingBox().inflate(5, 0, 5),
                entity1 -> !(entity1 instanceof BypassEntity))) {
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb)
                continue;
            float amount = owner.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                // The opening hit is 0.7571 times attack damage with no knockback; an attack
                // damage of 10 gives about 7.57.
                entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false), 0.7571f * amount);
                if (entity instanceof LivingEntity) {
                    ElementalParticle.summon(((ServerPlayer) owner), Element.Type.Electro, entity.position().add(0, entity.getBbHeight() / 2, 0), 1f);
                }
            }
        }
        level().playSound(null, owner, SoundEvents.CREEPER_PRIMED, SoundSource.AMBIENT, 1f, 2f);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {

    }

    /**
     * Nothing is saved, so a ring reloaded through the two-argument constructor has no owner and
     * is discarded on its first server tick.
     */
    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag entityNbt) {

    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag entityNbt) {

    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            // Because values above 245 end the ring, the pulse ticks 30, 60, … 240 allow at most
            // eight pulses.
            if (owner == null || tickCount > 245) {
                discard();
                return;
            }
            if (tickCount % 30 == 0) {
                for (Entity entity : level().getEntities(owner, owner.getBoundingBox().inflate(5, 0, 5),
                        entity1 -> !(entity1 instanceof BypassEntity))) {
                    if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                    float amount = owner.getAttackDamage(entity);
                    if (entity instanceof ElementDamageAble) {
                        boolean flag = true;
                        if (entity instanceof LivingEntity) {
                            CooldownManager cooldowns = ((LivingEntity) entity).getCooldown();
                            // flag takes isCooledDown's result and is passed to setApply; when it is
                            // true the cooldown is set again. Non-living targets always keep flag
                            // true.
                            flag = cooldowns.isCooledDown(skill);
                            if (flag) cooldowns.set(skill);
                        }
                        entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false).setApply(flag), 0.2524f * amount);
                        if (entity instanceof LivingEntity) {
                            ElementalParticle.summon(((ServerPlayer) owner), Element.Type.Electro, entity.position().add(0, entity.getBbHeight() / 2, 0), 1f);
                        }
                    }
                }
                // The heal runs every pulse even when nothing was hit. For a 20-health owner it is
                // 0.6 + 82 = 82.6.
                owner.heal(owner.getMaxHealth() * 0.03f + 82f);
                level().playSound(null, owner, SoundEvents.CREEPER_HURT, SoundSource.AMBIENT, 1f, 2f);
            }
        }
        // This runs on both sides. On the client, owner is set only once customInit has found it.
        if (owner != null)
            setPos(owner.position().add(0, owner.getBbHeight() / 2, 0));
    }

    @Override
    public void customInit(@NotNull EntityEventPacket.EventArgs args) {
        // Slot 0 holds the id sent by getAddEntityPacket. If that id is 0 or names no loaded
        // Player, owner stays null and the ring never moves.
        if (level().getEntity((Integer) args.value(0)) instanceof Player player) {
            owner = player;
            setPos(owner.position().add(0, owner.getBbHeight() / 2, 0));
            // Setting the old coordinates equal to the new position stops render interpolation
            // from sliding the ring in from where it was first placed.
            xOld = this.position().x;
            yOld = this.position().y;
            zOld = this.position().z;
        }
    }

    @Override
    @NotNull
    public Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity serverEntity) {
        return EntityCustomInitPacket.create(this, serverEntity, EntityEventPacket.args().Int(owner != null ? owner.getId() : 0));
    }

    public static EntityType<SanctifyingRingEntity> getEntityType() {
        return TYPE;
    }
}
