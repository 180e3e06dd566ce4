/*
 * A sword flies from a start point toward a target point and damages the area around that target
 * at a fixed tick. The server removes it after 20 + delay ticks. The owner constructor sets the
 * start, target and delay, and aims the motion at one block per tick. attach spawns it and
 * broadcasts event 0 with the target and delay, and handleEntityEvent stores them on the client.
 * Both sides hold it still for delay ticks and then move it each tick.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.galtevik.genshincraft.skill.ElementalBurst;
import net.minecraft.commands.arguments.EntityAnchorArgument;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class CloudPartingStarSword extends Entity implements BypassEntity, EntityEventHandler {
    @SuppressWarnings("unchecked")
    private static final EntityType<CloudPartingStarSword> TYPE = EntityType.Builder.<CloudPartingStarSword>of(CloudPartingStarSword::new, MobCategory.MISC)
            .sized(0.5f, 0.5f)
            .noSummon()
            .clientTrackingRange(4)
            .updateInterval(10)
            .build("cloud_parting_star");

    private Player owner;
    private Vec3 target;
    private final ElementalBurst skill;
    private int delay;

    public CloudPartingStarSword(EntityType<?> entityType, Level level) {
        super(entityType, level);
        // No physics means the sword moves straight through blocks, with no collision.
        this.noPhysics = true;
        this.skill = GenshinItems.cloud_parting_star.get();
    }

    public CloudPartingStarSword(Level level, Player owner, Vec3 vec3, Vec3 target, int delay) {
        this(TYPE, level);
        this.owner = owner;
        this.target = target;
        this.delay = delay;
        setPos(vec3);
        lookAt(EntityAnchorArgument.Anchor.FEET, target);
        // Normalizing sets the speed to one block per tick, however far away the target is.
        setDeltaMovement(target.subtract(vec3).normalize());
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            if (owner == null || tickCount > 20 + delay) {
                discard();
                return;
            }
            // The damage is centred on target, not on where the sword is; with delay 5, the sword
            // has moved 10 blocks by tick 15, when the hit lands.
            if (tickCount == 10 + delay) {
                // The box reaches 3 blocks around the target horizontally, from 1 below it to 2
                // above it; the owner and BypassEntity instances are left out.
                List<Entity> entities = level().getEntities(owner, new AABB(target.subtract(3.0, 1.0, 3.0), target.add(3.0, 2.0, 3.0)), e -> !(e instanceof BypassEntity));
                boolean has = false;
                for (Entity entity : entities) {
                    if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
                    float damage = owner.getAttackDamage(entity);
                    if (entity instanceof ElementDamageAble) {
                        // ElementDamageAble targets take 1.424 times the owner's damage; others
                        // take plain player-attack damage.
                        entity.hurt(new SkillDamageSource(owner, skill), damage * 1.424f);
                        if (entity instanceof LivingEntity) has = true;
                    } else {
                        entity.hurt(damageSources().playerAttack(owner), damage);
                    }
                }
                if (has)
                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Cryo, position().add(0.0, 0.5, 0.0), 1);
            }
        }
        // Until delay ticks have passed the sword stays where it was placed.
        if (tickCount >= delay) move(MoverType.SELF, getDeltaMovement());
    }

    public Vec3 getTarget() {
        return target;
    }

    public int getDelay() {
        return delay;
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

    public static EntityType<CloudPartingStarSword> getEntityType() {
        return TYPE;
    }

    public void attach() {
        level().addFreshEntity(this);
        // Client copies are built without target or delay, so this event supplies both, in the
        // order handleEntityEvent reads them.
        EntityEventPacket.broadcast(this, 0, true, EntityEventPacket.args().Vec3(target).Int(delay));
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Argument 0 must be a Vec3 and argument 1 an Integer, or the casts fail.
        if (id == 0) {
            target = (Vec3) args.value(0);
            delay = (Integer) args.value(1);
        }
    }
}
