/*
 * A fast bullet that moves 20 blocks per tick along a fixed vector. Each server tick it checks
 * that step's path for blocks and for the nearest entity crossed. That entity takes 1.5 times the
 * owner's attack damage as electro damage, gated by its cooldown when it has one. A block hit
 * removes the bullet, an entity hit does not. The vector reaches clients in the spawn packet via
 * customInit, so both sides move the bullet alike; it is never saved and lives at most 200 ticks.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.item.MiscItems;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class MusketBullet extends Entity implements BypassEntity, CustomInitialize {
    /**
     * noSave keeps the bullet out of saved chunks; at 1/16 of a block its own box is almost a
     * point.
     */
    private static final EntityType<MusketBullet> TYPE = EntityType.Builder.<MusketBullet>of(MusketBullet::new, MobCategory.MISC)
            .sized(0.0625F, 0.0625F).updateInterval(20).fireImmune().noSummon().noSave().build("musket_bullet");
    /**
     * Per-tick displacement: the unit look direction, possibly jittered, scaled by 20.
     */
    private Vec3 forward;
    private Player owner;

    public MusketBullet(EntityType<?> type, Level level) {
        super(type, level);
    }

    public MusketBullet(Player owner, boolean aiming) {
        super(TYPE, owner.level());
        this.owner = owner;
        this.forward = owner.getForward();
        // Starts half a block in front of the eyes, using the unjittered look direction.
        this.setPos(owner.getEyePosition().add(forward.scale(0.5)));
        // Hip fire spreads the shot: pitch and yaw each get a Gaussian offset with a standard
        // deviation of 3 degrees.
        if (!aiming) {
            RandomSource random = level().random;
            forward = Vec3.directionFromRotation((float) (owner.getXRot() + random.nextGaussian() * 3), (float) (owner.getYRot() + random.nextGaussian() * 3));
        }
        this.forward = this.forward.scale(20);
    }

    public Vec3 forward() {
        return forward;
    }

    @Override
    public void tick() {
        super.tick();
        if (!this.level().isClientSide) {
            if (this.tickCount > 200) {
                this.discard();
                return;
            }
            Vec3 from = this.position();
            Vec3 to = from.add(forward);
            // Collision shapes stop the ray and fluids are ignored; a block hit shortens the
            // segment to the impact point.
            BlockHitResult result = this.level().clip(new ClipContext(this.position(), this.position().add(forward), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
            if (result.getType() != HitResult.Type.MISS) {
                to = result.getLocation();
            }
            // Candidates come from the box swept along the full step and inflated by 1, excluding
            // the owner and dead, spectator, unpickable or BypassEntity entities.
            List<Entity> entities = this.level().getEntities(owner, this.getBoundingBox().expandTowards(forward).inflate(1), p -> p.isAlive() && !(p instanceof BypassEntity) && p.isPickable() && !p.isSpectator());
            Entity hitTarget = null;
            double d = Double.MAX_VALUE;
            for (Entity entity : entities) {
                // Only entities whose box the possibly shortened segment crosses count, and the
                // closest crossing point wins.
                Vec3 vec = entity.getBoundingBox().clip(from, to).orElse(null);
                if (vec == null) {
                    continue;
                }
                double dd = from.distanceTo(vec);
                if (dd < d) {
                    hitTarget = entity;
                    d = dd;
                }
            }
            float damage = owner.getAttackDamage(hitTarget);
            ElementDamageSource source = new ElementDamageSource(damageSources().damageTypes.getHolderOrThrow(DamageTypes.Musket), this, owner, Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F)));
            if (hitTarget instanceof ILivingEntity living) {
                CooldownManager cm = living.getCooldown();
                // Read once so setApply and the set call agree; cm.hit is recorded on every hit.
                boolean cooledDown = cm.isCooledDown(MiscItems.electro_musket);
                // 1.5 times the owner's attack damage, e.g. 8 gives 12, without knockback.
                hitTarget.hurt(source.setApply(cooledDown).setKnockback(false), damage * 1.5F);
                if (cooledDown) {
                    cm.set(MiscItems.electro_musket);
                }
                cm.hit(MiscItems.electro_musket);
                // Particles spawn on about 70% of hits, when the draw exceeds 0.3, with an amount
                // argument of about 0.333.
                if (random.nextDouble() > 0.3) {
                    ElementalParticle.summon((ServerPlayer) owner, Element.Type.Electro, hitTarget.position().add(0f, hitTarget.getBbHeight() / 2f, 0f), 0.5F * 0.6666667F);
                }
            } else if (hitTarget != null) {
                // Entities without a CooldownManager get setCooldown(true) instead of the cooldown
                // check.
                hitTarget.hurt(source.setCooldown(true).setKnockback(false), damage * 1.5F);
            }
            // Only a block hit ends the bullet; after an entity hit it keeps flying on the next
            // tick.
            if (result.getType() != HitResult.Type.MISS) {
                discard();
            }
        }
        // Runs on both sides, so clients advance the bullet with the vector received in
        // customInit.
        this.setPos(this.position().add(forward));
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {

    }

    @Override
    protected void readAdditionalSaveData(CompoundTag pCompound) {
    }

    @Override
    protected void addAdditionalSaveData(CompoundTag pCompound) {
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // Replaces the client's vector with the server's, already jittered and scaled.
        forward = args.value(0);
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        return EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Vec3(forward));
    }

    public static EntityType<MusketBullet> getEntityType() {
        return TYPE;
    }
}
