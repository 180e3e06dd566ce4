/*
 * Spawns a short-lived zone 4 blocks ahead of a server player along their horizontal facing, adds
 * it to the level and fires a radius-4 custom explosion for 2.0182 times the owner's attack
 * damage, with three Dendro particles summoned only if the blast hit something living. The zone
 * then pulses on the server every 10 ticks until it expires, hurting nearby entities and
 * broadcasting event 0, which clients draw as a small firework and sound. The owner is never
 * saved, so a zone loaded from disk has a null owner and is discarded on its first server tick.
 */
package net.galtevik.genshincraft.entity;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.misc.CustomExplosion;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.FireworkParticles;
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
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class CuileinAnbarZone extends Entity implements BypassEntity, EntityEventHandler {

    /**
     * The 1x1 type is built once and handed out by getEntityType; noSummon keeps it out of the
     * summon command.
     */
    private static final EntityType<CuileinAnbarZone> TYPE = EntityType.Builder.<CuileinAnbarZone>of(CuileinAnbarZone::new, MobCategory.MISC)
            .sized(1.0f, 1.0f).noSummon().clientTrackingRange(4).updateInterval(10).build("cuilein-anbar_zone");
    /**
     * The same skill object is the damage source's skill and the key for each target's cooldown.
     */
    private final ElementalBurst skill = GenshinItems.trump_card_kitty.get();
    /**
     * Set only by the player constructor; stays null for zones made through the (type, level)
     * constructor.
     */
    private Player owner;

    public CuileinAnbarZone(EntityType<?> type, Level level) {
        super(type, level);
    }

    public CuileinAnbarZone(ServerPlayer player) {
        this(TYPE, player.level());
        owner = player;
        setPos(player.position().add(Vec3.directionFromRotation(0, owner.getYRot()).normalize().scale(4)));
        // setPos comes first because both the spawn and the explosion centre read the zone's
        // current position.
        level().addFreshEntity(this);
        CustomExplosion.explode((ServerLevel) level(),
                owner, new SkillDamageSource(owner, skill).setKnockback(false),
                null, getX(), getY(), getZ(), 4, false,
                Explosion.BlockInteraction.KEEP, owner.getAttackDamage(this) * 2.0182f,
                new CustomExplosion.Callback() {

                    // Counts living entities hit by this one explosion; finish uses it to decide
                    // on particles.
                    private int count = 0;

                    @Override
                    public void onHit(Entity entity) {
                        if (entity instanceof LivingEntity) count++;
                    }

                    @Override
                    public void finish() {
                        if (count == 0) return;
                        ElementalParticle.summon((ServerPlayer) owner, Element.Type.Dendro, position().add(0, 0.5, 0), 3);
                    }
                });
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel sl) {
            // tickCount is 1 after the first super.tick, so pulses land on ticks 10, 20 … 120
            // (twelve pulses) and tick 121 discards.
            if (owner == null || tickCount > 6 * 20) {
                discard();
                return;
            }
            if (tickCount % 10 == 0) {
                boolean flag = false;
                // The 1x1 box grows by 2.5 on each horizontal side and 1 vertically, giving 6x3x6.
                // The owner and every BypassEntity are left out, including this zone and others
                // like it.
                List<Entity> entities = sl.getEntities(owner, getBoundingBox().inflate(2.5, 1.0, 2.5),
                        entity -> !(entity instanceof BypassEntity));
                for (Entity entity : entities) {
                    if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                    float damage = owner.getAttackDamage(entity);
                    // Non-living targets always get apply set; only living ones go through the
                    // cooldown.
                    boolean apply = true;
                    if (entity instanceof LivingEntity living) {
                        CooldownManager cooldown = living.getCooldown();
                        // A target still on cooldown takes the damage but with apply off, so the
                        // element is not applied again until the cooldown ends.
                        apply = cooldown.isCooledDown(skill);
                        if (apply) {
                            cooldown.set(skill, 60, 1);
                        }
                        // Set for any living target, even one still on cooldown, so a hit on
                        // cooldown still yields a particle.
                        flag = true;
                    }
                    // Damage is 0.4325 times the owner's attack damage against that entity. For
                    // example, 20 gives 8.65.
                    entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false).setApply(apply), damage * 0.4325f);
                }
                if (flag) {
                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Dendro, position().add(0, 0.5, 0), 1);
                }
                // Sent on every pulse, whether or not anything was hit.
                EntityEventPacket.broadcast(this, 0);
            }
        }
    }

    public static EntityType<CuileinAnbarZone> getEntityType() {
        return TYPE;
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // The burst is placed at a random x and z within ±2.5 of the zone and 0.5 above it.
        double x = getX() + (random.nextDouble() - 0.5) * 5, y = getY() + 0.5, z = getZ() + (random.nextDouble() - 0.5) * 5;
        new FireworkParticles.Starter((ClientLevel) level(), x, y, z, 0, 0, 0,
                Minecraft.getInstance().particleEngine, List.of(FireworkExplosion.DEFAULT))
                .createParticleBall(0.1, 1, IntList.of(new Dendro().getColor()), IntList.of(), false, false);
        level().playLocalSound(x, y, z, SoundEvents.FIREWORK_ROCKET_BLAST, SoundSource.MASTER, 1, 1, false);
    }

    @Override
    protected void readAdditionalSaveData(CompoundTag compound) {

    }

    @Override
    protected void addAdditionalSaveData(CompoundTag compound) {

    }
}
