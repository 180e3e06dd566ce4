/*
 * A temporary geo screen entity. When built for a server player, it spawns 3 blocks in front of
 * them and strikes the element-damageable entities inside its box once. For up to 480 ticks it
 * then makes each foreign projectile entering a thin slice of its box hit it. Projectile damage
 * drains its health, and each such hit is broadcast so clients play a break effect through
 * handleEntityEvent. The owner's id travels to clients in the spawn packet and is resolved by
 * customInit, while the server discards the screen once the owner is missing or its time is up.
 */
package net.galtevik.genshincraft.entity;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.SkillDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.interfaces.CustomInitialize;
import net.galtevik.genshincraft.interfaces.ElementDamageAble;
import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.packet.EntityEventPacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class JadeScreenEntity extends Entity implements BypassEntity, EntityEventHandler, CustomInitialize {
    /**
     * Size 4 by 4 sets both the area struck at spawn and the box the projectile slice is cut from;
     * noSummon keeps it out of the summon command.
     */
    private static final EntityType<JadeScreenEntity> TYPE = EntityType.Builder.<JadeScreenEntity>of(JadeScreenEntity::new, MobCategory.MISC)
            .noSummon().sized(4, 4).clientTrackingRange(4).updateInterval(10).build("jade_screen");
    /**
     * Projectiles already present at spawn or already triggered; tick skips every entry here, so
     * each projectile is made to hit at most once. Entries are never removed.
     */
    private final List<Projectile> hits = new ArrayList<>();
    /**
     * Not written to the save, so a screen loaded from disk has a null owner and is discarded on
     * its first server tick.
     */
    private Player owner;
    private float health;

    public JadeScreenEntity(EntityType<?> type, Level level) {
        super(type, level);
    }

    public JadeScreenEntity(ServerPlayer owner) {
        this(TYPE, owner.level());
        this.owner = owner;
        // Health is a fraction of the owner's max health, e.g. 20 max health gives 10.02.
        this.health = (float) (this.owner.getMaxHealth() * 0.501F);
        this.setYRot(this.owner.getYRot());
        // Pitch 0 keeps the offset horizontal, so the screen sits 3 blocks ahead of the owner at
        // foot level.
        this.setPos(owner.position().add(Vec3.directionFromRotation(0, this.owner.getYRot()).normalize().scale(3)));
        level().addFreshEntity(this);
        // Foreign projectiles already inside the box narrowed along z are recorded here, so tick
        // never makes them hit the screen.
        hits.addAll(level().getEntities(EntityTypeTest.forClass(Projectile.class), getBoundingBox().inflate(0, 0, -3), e -> e.getOwner() != this.owner));
        // Spawn strike over everything in the box except the owner and BypassEntity instances;
        // item and experience drops are skipped, and only ElementDamageAble entities take damage,
        // at 2.304 times the owner's attack damage against them, e.g. 10 becomes 23.04.
        for (Entity entity : level().getEntities(this.owner, this.getBoundingBox(), e -> !(e instanceof BypassEntity))) {
            if (entity instanceof ItemEntity || entity instanceof ExperienceOrb) {
                continue;
            }
            float damage = this.owner.getAttackDamage(entity);
            if (entity instanceof ElementDamageAble) {
                entity.hurt(new SkillDamageSource(this.owner, GenshinItems.jade_screen.get()).setKnockback(false), damage * 2.304F);
                if (entity instanceof LivingEntity) {
                    // Geo particles appear at mid-height only for living targets, with an amount
                    // argument of 2.0.
                    ElementalParticle.summon(owner, Element.Type.Geo, entity.position().add(0, entity.getBbHeight() / 2, 0), 0.5F * 4);
                }
            }
        }
        level().playSound(null, this, SoundEvents.TOTEM_USE, SoundSource.AMBIENT, 1, 1);
    }

    @Override
    public @NotNull Packet<ClientGamePacketListener> getAddEntityPacket(ServerEntity entity) {
        // 0 stands in when there is no owner; customInit then finds no Player for it and leaves
        // the client-side owner null.
        return EntityCustomInitPacket.create(this, entity, EntityEventPacket.args().Int(owner != null ? owner.getId() : 0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        if (level().getEntity(args.value(0)) instanceof Player player) {
            owner = player;
        }
    }

    @Override
    public void tick() {
        super.tick();
        // Expiry runs only on the server; clients keep the entity until the server removes it.
        if (!level().isClientSide && (owner == null || tickCount > 480)) {
            discard();
            return;
        }
        // Runs on both sides: projectiles not yet in hits and not owned by the owner are made to
        // hit this entity, then added to hits so later ticks ignore them.
        for (Projectile projectile : level().getEntities(EntityTypeTest.forClass(Projectile.class), getBoundingBox().inflate(0, 0, -3), e -> !hits.contains(e) && e.getOwner() != owner)) {
            projectile.onHit(new EntityHitResult(this));
            hits.add(projectile);
        }
    }

    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Only projectile damage counts; anything else returns false and leaves health unchanged.
        if (!source.is(DamageTypeTags.IS_PROJECTILE)) {
            return false;
        }
        markHurt();
        health -= amount;
        if (!level().isClientSide) {
            // Event 0 lets clients play the break effect; handleEntityEvent ignores the event
            // number.
            EntityEventPacket.broadcast(this, 0);
            // Removal happens only on the server, once health reaches zero or below.
            if (health <= 0) {
                discard();
            }
        }
        return true;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder pBuilder) {}

    @Override
    protected void readAdditionalSaveData(CompoundTag tag) {}

    @Override
    protected void addAdditionalSaveData(CompoundTag tag) {}

    @Override
    public void handleEntityEvent(int event, EntityEventPacket.EventArgs args) {
        level().addDestroyBlockEffect(this.blockPosition(), Blocks.GOLD_BLOCK.defaultBlockState());
        level().playLocalSound(this.getX(), this.getY(), this.getZ(), SoundType.METAL.getBreakSound(), SoundSource.PLAYERS, 1, 1, true);
    }

    public static EntityType<JadeScreenEntity> getEntityType() {
        return TYPE;
    }
}
