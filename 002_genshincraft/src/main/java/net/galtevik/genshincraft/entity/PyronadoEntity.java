/*
 * A fire orb that circles its owner at a radius of two blocks for up to 200 ticks and damages
 * whatever it touches on the server. The server constructor places the orb and adds it to the
 * level. The spawn packet carries the owner's id, which customInit resolves on the client so that
 * renderTick can compute the same orbit locally. Server ticks move the orb and deal damage, while
 * client ticks only play a sound. Nothing is saved, so a reloaded orb has no owner and is
 * discarded on its first server tick.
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
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class PyronadoEntity extends Entity implements BypassEntity, CustomInitialize
{
    /**
     * An update interval of Integer.MAX_VALUE means the server in effect never resends the
     * position after spawning, so clients place the orb themselves through renderTick.
     */
    private static final EntityType<PyronadoEntity> TYPE = EntityType.Builder.<PyronadoEntity>of(PyronadoEntity::new, MobCategory.MISC).sized(1, 0.1f).noSummon().clientTrackingRange(4).updateInterval(Integer.MAX_VALUE).build("pyronado");

    /**
     * Serves as the key for per-target hit cooldowns and as the skill named in each skill damage
     * source.
     */
    private final ElementalBurst skill = GenshinItems.pyronado.get();
    private Player owner;

    public PyronadoEntity(EntityType<?> type, Level level)
    {
        super(type, level);
    }

    public PyronadoEntity(ServerPlayer owner)
    {
        this(TYPE, owner.level());
        this.owner = owner;
        // Starts at the orbit's zero-angle point, the same offset that tick rotates.
        setPos(owner.position().add(2, owner.getBbHeight() / 2, 0));

        level().addFreshEntity(this);
    }

    @Override
    public void tick()
    {
        super.tick();
        if (level() instanceof ServerLevel level)
        {
            // The lifetime and owner check runs before any movement or damage, so the owner
            // dereferences below never see null.
            if (owner == null || tickCount > 200)
            {
                discard();
                return;
            }
            // Orbit around the owner, 10 degrees per tick
            setPos(new Vec3(2, owner.getBbHeight() / 2, 0).yRot(tickCount * Mth.DEG_TO_RAD * 10).add(owner.position()));

            // Searches the orb's box grown by half a block on each side and excludes the owner and
            // any BypassEntity, which includes this orb and the sword.
            for (Entity entity : level.getEntities(owner, getBoundingBox().inflate(0.5), e -> !(e instanceof BypassEntity)))
            {
                if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                // Damage scales from the owner's attack damage against this target; skill hits
                // deal 112 percent of it, so 10 becomes 11.2.
                float attackDamage = owner.getAttackDamage(entity);
                if (entity instanceof LivingEntity livingEntity)
                {
                    CooldownManager cooldown = livingEntity.getCooldown();
                    // A target still on this skill's cooldown is skipped. After a hit the cooldown
                    // is set to 12, so a target is not struck on every tick while the orb passes
                    // through it.
                    if (!cooldown.canHurt(skill)) continue;
                    entity.hurt(new SkillDamageSource(owner, skill), attackDamage * 1.12f);
                    cooldown.set(skill, 12);

                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Pyro, entity.position().add(0, entity.getBbHeight() / 2, 0), 1 / 1.5f);
                }
                else if (entity instanceof ElementDamageAble)
                {
                    // Non-living targets that accept elemental damage get the skill source with
                    // its cooldown flag set, because they have no CooldownManager here.
                    entity.hurt(new SkillDamageSource(owner, skill).setCooldown(true), attackDamage * 1.12f);
                }
                else
                {
                    // Everything else takes plain player-attack damage at the unscaled value.
                    entity.hurt(damageSources().playerAttack(owner), attackDamage);
                }
            }
        }
        else
        {
            // On the client, a blaze shot sound plays every fourth tick, which is five times a
            // second.
            if (tickCount % 4 == 0) level().playLocalSound(this, SoundEvents.BLAZE_SHOOT, SoundSource.AMBIENT, 1, 1);
        }
    }

    @OnlyIn(Dist.CLIENT)
    public float renderTick(float partialTick)
    {
        // Interpolates the tick count between frames. At tickCount 10 and partialTick 0.5 this
        // gives 9.5, which places the orb 95 degrees around the owner.
        float progress = Mth.lerp(partialTick, tickCount - 1, tickCount);
        // The owner is set by customInit from the spawn packet. Without one (id 0, or an entity
        // the client doesn't know), the entity stays where it was spawned.
        if (owner != null) setPos(new Vec3(2, owner.getBbHeight() / 2, 0).yRot(progress * Mth.DEG_TO_RAD * 10).add(owner.position()));
        return progress;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder)
    {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag tag)
    {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag tag)
    {

    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity)
    {
        // Sends 0 when there is no owner.
        return EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Int(owner != null ? owner.getId() : 0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args)
    {
        // Resolves the owner id from the spawn packet against the client's entities.
        this.owner = (Player) level().getEntity((int) args.value(0));
    }

    public static EntityType<PyronadoEntity> getEntityType()
    {
        return TYPE;
    }
}
