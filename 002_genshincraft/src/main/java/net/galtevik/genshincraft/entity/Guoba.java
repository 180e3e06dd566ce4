/*
 * Summons a stationary helper in front of a player that deals Pyro skill damage in bursts. The
 * server constructor places it and adds it to the level. On the server, every 30 ticks it turns
 * toward the nearest elemental target in range, hurts targets inside a forward cone and broadcasts
 * an event carrying a short forward vector. The client handler turns that event into a sound and a
 * cloud of colored particles. Both sides also run simple gravity, friction and bounce physics.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.particle.CustomCloudParticle;
import net.galtevik.genshincraft.skill.ElementalSkill;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.joml.Vector3f;

public class Guoba extends Entity implements BypassEntity, EntityEventHandler {
    /**
     * Clients within 4 chunks track it, and the server sends them updates every 10 ticks.
     */
    private static final EntityType<Guoba> TYPE = EntityType.Builder.<Guoba>of(Guoba::new, MobCategory.MISC).sized(1f, 1.2f)
            .noSummon().clientTrackingRange(4).updateInterval(10).build("guoba");

    private final ElementalSkill skill = GenshinItems.guoba_attack.get();
    private Player owner;

    public Guoba(EntityType<?> type, Level level) {
        super(type, level);
    }

    public Guoba(ServerPlayer player) {
        this(TYPE, player.level());
        owner = player;
        setYRot(owner.getYRot());
        // Places it 3 blocks along the owner's level facing and 1.5 blocks up. An owner at the
        // origin with yaw 0 faces +Z, so it spawns at (0, 1.5, 3).
        setPos(owner.position().add(Vec3.directionFromRotation(0, owner.getYRot()).normalize().scale(3)).add(0, 1.5, 0));
        level().addFreshEntity(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel level) {
            // The owner is not saved, so a reloaded instance discards itself; otherwise it lives
            // until tickCount passes 130.
            if (owner == null || tickCount > 130) {
                discard();
                return;
            }
            if (tickCount % 30 == 0) {
                // Searches a box widened by 4 blocks horizontally and 1 vertically, keeping only
                // ElementDamageAble entities that are neither BypassEntity nor the owner.
                List<Entity> entities = level.getEntities(owner, getBoundingBox().inflate(4, 1, 4), entity -> !(entity instanceof BypassEntity) && entity instanceof ElementDamageAble);
                if (!entities.isEmpty()) {
                    // Face the nearest target, then hit everything within a 30 degree cone
                    Entity head = entities.getFirst();
                    // Linear scan for the smallest squared distance; on a tie the earlier entity
                    // is kept.
                    for (Entity entity : entities) {
                        if (distanceToSqr(entity) < distanceToSqr(head)) {
                            head = entity;
                        }
                    }
                    Vec3 pos = head.position();
                    // Aims at its own eye height, so only the yaw changes and the firing direction
                    // stays level.
                    lookAt(EntityAnchorArgument.Anchor.EYES, new Vec3(pos.x, getEyeY(), pos.z));
                    Vec3 position = position();
                    Vec3 view = Vec3.directionFromRotation(0, getYRot()).normalize();
                    for (Entity entity : entities) {
                        Vec3 vec3 = entity.position().subtract(position).normalize();
                        // Both vectors have unit length, so this yields the angle between facing
                        // and target. A target 45 degrees off axis is skipped, which makes the
                        // cone 30 degrees to each side.
                        double acos = Math.acos(view.dot(vec3) * view.length() * vec3.length());
                        if (acos * (180 / Math.PI) <= 30 && entity instanceof ElementDamageAble) {
                            // Deals 1.1128 times the owner's attack against that target, without
                            // knockback. Living targets also drop a Pyro particle with value 1.
                            entity.hurt(new SkillDamageSource(owner, skill).setKnockback(false), owner.getAttackDamage(entity) * 1.1128f);
                            if (entity instanceof LivingEntity) {
                                ElementalParticle.summon((ServerPlayer) owner, Element.Type.Pyro, entity.position().add(0, entity.getBbHeight() / 2, 0), 1);
                            }
                        }
                    }
                }
                // Broadcast on every 30th tick whether or not anything was hit, so clients show
                // the effect each time.
                EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Vec3(Vec3.directionFromRotation(0, getYRot()).normalize().scale(0.2)));
            }
        }

        if (!isNoGravity()) {
            // Gravity of 0.08 per tick, the same on both sides.
            setDeltaMovement(getDeltaMovement().add(0.0, -0.08, 0.0));
        }
        // Moves when airborne or sliding. While resting it still moves every fourth tick, offset
        // by entity id, so gravity keeps it pressed to the ground.
        if (!onGround() || getDeltaMovement().horizontalDistanceSqr() > 1.0E-5 || (tickCount + getId()) % 4 == 0) {
            move(MoverType.SELF, getDeltaMovement());
            float f = 0.911F;
            if (onGround()) {
                // On the ground, drag is block friction times 0.91. An ordinary block's 0.6 gives
                // 0.546, against 0.911 in the air.
                f = level().getBlockState(getBlockPosBelowThatAffectsMyMovement()).getBlock().getFriction() * 0.91f;
            }
            setDeltaMovement(getDeltaMovement().multiply(f, 0.98, f));
            if (onGround()) {
                Vec3 movement = getDeltaMovement();
                if (movement.y < 0.0) {
                    // Landing with downward speed flips and halves it, giving a small bounce.
                    setDeltaMovement(movement.multiply(1.0, -0.5, 1.0));
                }
            }
        }
    }

    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    protected void readAdditionalSaveData(CompoundTag tag) {
    }

    protected void addAdditionalSaveData(CompoundTag tag) {
    }

    @Override
    @OnlyIn(Dist.CLIENT)
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Ignores the event id. It plays a sound and spawns 100 Pyro-colored cloud particles at
        // mid-height, each lasting 12 ticks. Their velocity is the broadcast vector plus Gaussian
        // jitter, 0.04 horizontally and 0.02 vertically.
        level().playLocalSound(this, SoundEvents.FIRECHARGE_USE, SoundSource.AMBIENT, 1, 1);
        Minecraft minecraft = Minecraft.getInstance();
        RandomSource random = getRandom();
        Vector3f color = Helper.getColor(new Pyro().getDamageColor());
        Vec3 value = (Vec3) args.value(0);
        SpriteSet spite = minecraft.particleEngine.spriteSets.get(BuiltInRegistries.PARTICLE_TYPE.getKey(ParticleTypes.CLOUD));
        for (int i = 0; i < 100; i++) {
            CustomCloudParticle particle = new CustomCloudParticle(minecraft.level, getX(), getY() + getBbHeight() / 2, getZ(),
                    value.x + random.nextGaussian() * 0.04, random.nextGaussian() * 0.02, value.z + random.nextGaussian() * 0.04,
                    spite, color.x, color.y, color.z, 1f);
            particle.setLifetime(12);
            minecraft.particleEngine.add(particle);
        }
    }

    public static EntityType<Guoba> getEntityType() {
        return TYPE;
    }
}
