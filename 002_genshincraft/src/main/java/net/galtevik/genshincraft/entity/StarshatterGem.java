/*
 * Spawns gems around a player or a JadeScreenEntity that hover briefly and then seek targets, each
 * landing one Geo burst hit. Each constructor places its gem by index on a half circle and adds it
 * to the level. On the server, tick first waits, then drifts randomly until a target is picked,
 * then homes in on that target. On contact, the gem damages the target, broadcasts event 0
 * carrying the hit point and discards itself. The client's handleEntityEvent turns that point into
 * a firework ball and a sound.
 */
package net.galtevik.genshincraft.entity;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.FireworkExplosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class StarshatterGem extends Entity implements BypassEntity, EntityEventHandler {
    private static final EntityType<StarshatterGem> TYPE = EntityType.Builder.<StarshatterGem>of(StarshatterGem::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .noSummon()
            .build("starshatter_gem");
    private final ElementalBurst skill = GenshinItems.starshatter.get();
    private Player owner;
    private Entity target;

    public StarshatterGem(EntityType<?> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Each gem needs its own index, since the index alone sets where it appears.
     */
    public StarshatterGem(ServerPlayer player, int index) {
        this(TYPE, player.level());
        owner = player;
        // The offset (3, 0, 0) is first turned about z by index·π/5, which is 36° per step, and
        // then about y by the player's yaw. Index 0 stays at (3, 0, 0) before yaw, and index 5
        // lands at (-3, 0, 0), so indices 0 to 5 trace a half circle of radius 3 in a vertical
        // plane.
        setPos(player.position().add(new Vec3(3, 0, 0).zRot(-index * Mth.PI / 5).yRot(-player.getYRot() * Mth.DEG_TO_RAD)));
        level().addFreshEntity(this);
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.AMBIENT, 1, 1);
    }

    public StarshatterGem(JadeScreenEntity entity, ServerPlayer player, int index) {
        this(TYPE, player.level());
        owner = player;
        // The same half circle is used here, but oriented by the screen's yaw plus 90°.
        setPos(entity.position().add(new Vec3(3, 0, 0).zRot(-index * Mth.PI / 5).yRot((-entity.getYRot() + 90) * Mth.DEG_TO_RAD)));
        level().addFreshEntity(this);
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.AMETHYST_BLOCK_PLACE, SoundSource.AMBIENT, 1, 1);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.@NotNull Builder builder) {

    }

    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag compoundTag) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag entityNbt) {

    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel level) {
            if (owner == null || tickCount > 140) {
                discard();
                return;
            }
            // For the first 15 ticks, no velocity is set, so the gem keeps whatever delta movement
            // it has.
            if (tickCount > 15) {
                // A target that has been removed is replaced by a new random pick on the next
                // search.
                if (target == null || target.isRemoved()) {
                    // The candidates are entities that can take element damage, within 18 blocks
                    // on every axis, excluding the owner, the gem itself and BypassEntity
                    // instances.
                    List<Entity> entities = level.getEntities(this, getBoundingBox().inflate(18), entity1 -> entity1 instanceof ElementDamageAble && entity1 != owner && !(entity1 instanceof BypassEntity));
                    if (!entities.isEmpty())
                        target = entities.get(level.random.nextInt(0, entities.size()));
                    // This branch runs on the very tick a target is found, so the gem may still
                    // drift once before it starts homing. The random direction is scaled to 0.4
                    // per tick and changes only every 5 ticks.
                    if (tickCount % 5 == 0)
                        setDeltaMovement(new Vec3(random.nextDouble() - 0.5, random.nextDouble() - 0.5, random.nextDouble() - 0.5).normalize().scale(0.4));
                } else {
                    // Homing at 0.5 per tick points at the target's mid-height, so with each new
                    // tick the course follows a target that moves.
                    setDeltaMovement(getVectorToTarget(target).normalize().scale(0.5));
                    // Inflating the target box by 0.5 lets the gem hit just before the two boxes
                    // touch.
                    if (getBoundingBox().intersects(target.getBoundingBox().inflate(0.5))) {
                        target.hurt(new SkillDamageSource(owner, skill), owner.getAttackDamage(target) * 0.8696f);
                        if (target instanceof LivingEntity) {
                            ElementalParticle.summon(((ServerPlayer) owner), Element.Type.Geo, target.position().add(0, target.getBbHeight()/2, 0), 1f);
                        }
                        // The hit point is sent explicitly because the gem is discarded right
                        // after and cannot be read afterwards.
                        EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Vec3(target.position().add(0, target.getBbHeight() / 2f, 0)));
                        discard();
                        return;
                    }
                }
            }
        }
        // This runs on both sides, including while the gem waits out its first 15 ticks.
        move(MoverType.SELF, getDeltaMovement());
    }

    private Vec3 getVectorToTarget(Entity entity1) {
        // The y part aims at the target's middle. A target at y 63 with height 2 and a gem at y 64
        // gives 0.
        return new Vec3(entity1.getX() - getX(), entity1.getY() + entity1.getBbHeight() / 2 - getY(), entity1.getZ() - getZ());
    }

    @Override
    public void handleEntityEvent(int id, @NotNull EntityEventPacket.EventArgs args) {
        Vec3 vec3 = (Vec3) args.value(0);
        // The cast assumes the event arrives on the client.
        ClientLevel level = (ClientLevel) level();
        new FireworkParticles.Starter(level, vec3.x, vec3.y, vec3.z, 0, 0,0, Minecraft.getInstance().particleEngine, List.of(FireworkExplosion.DEFAULT))
                .createParticleBall(0.1, 1, IntList.of(new Geo().getColor()), IntList.of(), false, false);
        level().playLocalSound(vec3.x, vec3.y, vec3.z, SoundEvents.STEM_BREAK, SoundSource.AMBIENT, 1, 1, false);
    }

    public static EntityType<StarshatterGem> getEntityType() {
        return TYPE;
    }
}
