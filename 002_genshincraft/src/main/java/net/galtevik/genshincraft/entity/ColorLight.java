/*
 * Produces a colored lightning flash that strikes around the player who summoned it. The server
 * builds it with an owner and a Color and calls attach, which adds it to the world and broadcasts
 * the color index. A client copy gets its color from handleEntityEvent. Each tick lowers life:
 * while life is zero or more, the client flashes the sky and the server damages nearby entities.
 * After a random pause it flashes again, until flashes runs out. Only the first tick plays thunder
 * on the client and, on the server, powers a lightning rod and strips copper below.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.block.LightningRodBlock;
import net.minecraft.core.Holder;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class ColorLight extends Entity implements EntityEventHandler, BypassEntity {
    /**
     * noSave keeps it out of chunk saves and size zero gives it no hitbox. An update interval of
     * Integer.MAX_VALUE means position updates are never resent in practice after spawning.
     */
    private static final EntityType<ColorLight> TYPE = EntityType.Builder
            .<ColorLight>of(ColorLight::new, MobCategory.MISC)
            .noSave()
            .sized(0, 0)
            .noSummon()
            .clientTrackingRange(16)
            .updateInterval(Integer.MAX_VALUE)
            .build("color_light");
    /**
     * Holds RGB components in 0..1 from Color. On a client it stays at zero until the color event
     * arrives.
     */
    public final Vector3f color = new Vector3f();
    /**
     * Counts the ticks of active flash left. It starts at 2, drops below zero between flashes and
     * is reset to 1 for each repeat.
     */
    protected int life;
    /**
     * A random value drawn at construction and redrawn at each repeated flash.
     */
    public long seed;
    /**
     * Counts the repeat flashes still to come, 1 to 3 at construction, so the total number of
     * flashes is this value plus one.
     */
    protected int flashes;
    private Player owner;
    /**
     * The ordinal of the Color, which attach sends to clients.
     */
    private int index;
    /**
     * Becomes true once a vision has been charged, so one entity charges at most one vision, once.
     */
    private boolean used;

    public ColorLight(EntityType<?> type, Level world) {
        super(type, world);
        this.noCulling = true;
        this.life = 2;
        this.seed = this.random.nextLong();
        // nextInt(3) + 1 yields 1, 2 or 3.
        this.flashes = this.random.nextInt(3) + 1;
    }

    public ColorLight(Level world, Player owner, Color color) {
        this(TYPE, world);
        this.color.set(color.value);
        this.owner = owner;
        this.index = color.ordinal();
    }

    @Override
    public void tick() {
        super.tick();
        // Only the server runs this check. Client copies never get an owner, so checking there
        // would remove them at once.
        if (!this.level().isClientSide && this.owner == null) {
            this.discard();
            return;
        }
        // life equals 2 only on the first tick, because repeats reset it to 1. These effects
        // therefore run once per entity.
        if (this.life == 2) {
            if (this.level().isClientSide()) {
                this.level().playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEvents.LIGHTNING_BOLT_THUNDER, SoundSource.WEATHER, 10000.0F, 0.8F + this.random.nextFloat() * 0.2F, false);
                this.level().playLocalSound(this.getX(), this.getY(), this.getZ(), SoundEvents.LIGHTNING_BOLT_IMPACT, SoundSource.WEATHER, 2.0F, 0.5F + this.random.nextFloat() * 0.2F, false);
            } else {
                powerLightningRod();
                Vec3 vec3d = position();
                // Subtracting 1.0E-6 from Y means an entity resting exactly on a block's top
                // surface targets that block, not the air above it.
                BlockPos blockPos = BlockPos.containing(vec3d.x, vec3d.y - 1.0E-6, vec3d.z);
                LightningBolt.clearCopperOnLightningStrike(this.level(), blockPos);
            }
        }
        this.life--;
        // Once life is negative, a repeat starts on the tick where life < -r, with r random in
        // 0..9. At life -1 only r = 0 passes; at life -5 any r below 5 passes. The wait therefore
        // becomes more likely to end with each tick. With no repeats left, the entity is discarded
        // instead.
        if (this.life < 0) {
            if (this.flashes == 0) {
                discard();
            } else if (this.life < -this.random.nextInt(10)) {
                this.flashes--;
                // Set to 1, not 2, so the first-tick sounds and rod power do not repeat. life
                // stays non-negative for this tick and the next, so each repeat gets two active
                // ticks.
                this.life = 1;
                this.seed = this.random.nextLong();
            }
        }
        // During an active tick, the client flashes the sky and the server applies damage.
        if (this.life >= 0) {
            if (this.level().isClientSide) {
                this.level().setSkyFlashTime(2);
            } else {
                // The box reaches 3 blocks out horizontally and from 3 below to 9 above the
                // entity. Only entities passing isAlive are included.
                List<Entity> list = this.level().getEntities(this, new AABB(getX() - 3, getY() - 3, getZ() - 3, getX() + 3, getY() + 6 + 3, getZ() + 3), Entity::isAlive);
                // A strike that hits its owner charges one nearby vision once
                boolean flag = !used && list.contains(owner);
                for (Entity entity : list) {
                    // Only the first vision below charge 3 in this pass gets charged. Reaching 3
                    // activates it and fires the owner's advancement trigger.
                    if (flag && entity instanceof VisionItemEntity item && item.charge < 3) {
                        used = true;
                        flag = false;
                        item.charge++;
                        if (item.charge == 3) {
                            item.activate();
                            CustomTriggers.VISION_ACTIVATE.trigger((ServerPlayer) owner);
                        }
                    } else {
                        // Dropped items and experience orbs are skipped. Every other entity in the
                        // box, the owner included, is hurt for 162 with an Electro element.
                        if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) {
                            continue;
                        }
                        Element element = Element.fromType(Element.Type.Electro, 1, Element.getDelta(1));
                        // The owner gets the FateSelf damage type and everyone else gets Fate.
                        // Both carry this entity as the direct source and the owner as the
                        // attacker.
                        entity.hurt(new ElementDamageSource((Holder) damageSources().damageTypes.getHolderOrThrow(entity == this.owner ? DamageTypes.FateSelf : DamageTypes.Fate), this, owner, element)
                                .setCooldown(true).setCritical(false), 162.0F);
                    }
                }
            }
        }
    }

    @Override
    public void handleEntityEvent(int id, EntityEventPacket.EventArgs args) {
        // Event 0 carries the Color ordinal that attach wrote, and this sets the client copy's
        // color from it.
        if (id == 0) {
            this.color.set(Color.values()[(int) args.value(0)].value);
        }
    }

    private void powerLightningRod() {
        Vec3 vec3d = position();
        BlockPos blockPos = BlockPos.containing(vec3d.x, vec3d.y - 1.0E-6, vec3d.z);
        BlockState blockState = level().getBlockState(blockPos);
        // Only a lightning rod in the block at the entity's feet is powered. Any other block is
        // left alone.
        if (blockState.getBlock() instanceof LightningRodBlock lightningRod) {
            lightningRod.onLightningStrike(blockState, level(), blockPos);
        }
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // The limit is 64 blocks times the view scale, compared in squared form. With view scale
        // 1, the entity renders while the squared distance is under 4096.
        double d = 64.0 * getViewScale();
        return distance < d * d;
    }

    /**
     * Nothing is read or written here, which matches the noSave type.
     */
    @Override
    protected void readAdditionalSaveData(@NotNull CompoundTag nbt) {
    }

    @Override
    protected void addAdditionalSaveData(@NotNull CompoundTag nbt) {
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
    }

    public static EntityType<ColorLight> getEntityType() {
        return TYPE;
    }

    /**
     * Adds the entity first, then broadcasts event 0 with the color index. Clients get their color
     * only from this event.
     */
    public void attach() {
        level().addFreshEntity(this);
        EntityEventPacket.broadcast(this, 0, true, EntityEventPacket.args().Int(this.index));
    }

    /**
     * Constants travel to clients by ordinal and are read back through Color.values(), so both
     * sides rely on the same constant order.
     */
    public enum Color {
        GOLDEN(1, 0.792156F, 0.0941176F),
        PURPLE(0.772549F, 0.247058F, 0.8117647F),
        BLUE(0.2666666F, 0.7176471F, 0.9764705F);

        private final Vector3f value;

        Color(float r, float g, float b) {
            this.value = new Vector3f(r, g, b);
        }
    }

}
