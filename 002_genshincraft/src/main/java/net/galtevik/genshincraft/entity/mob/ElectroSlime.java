/*
 * A slime that holds an Electro charge, regains it on a timer and, while charged, sends out shock
 * damage around itself. On the server, tick copies whether Electro is present into the synced
 * CHARGE flag. While uncharged it counts the electro field down; while charged it counts the
 * charge field up. Electro hits are absorbed and can refill the charge instead of costing health.
 * The NBT hooks keep the countdown and whether the element is present across saving.
 */
package net.galtevik.genshincraft.entity.mob;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.galtevik.genshincraft.network.packet.ParticlePacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import static net.galtevik.genshincraft.element.Element.Type.Electro;
import static net.galtevik.genshincraft.element.Element.fromType;
import static net.galtevik.genshincraft.element.Element.getDelta;
import static net.galtevik.genshincraft.misc.DamageTypes.ElectroShock;

public class ElectroSlime extends ElementSlime {
    private static final EntityType<ElectroSlime> TYPE = EntityType.Builder.of(ElectroSlime::new, MobCategory.MONSTER).clientTrackingRange(64).updateInterval(3).sized(1, 1).build("electro_slime");
    /**
     * Synced boolean that lets the client read the charged state through isCharge; the server
     * rewrites it from hasElement every tick.
     */
    private static final EntityDataAccessor<Boolean> CHARGE = SynchedEntityData.defineId(ElectroSlime.class, EntityDataSerializers.BOOLEAN);
    /**
     * Ticks left before Electro is reapplied while uncharged; it starts at 0, so a new slime
     * charges on its first server tick.
     */
    private int electro;
    /**
     * Ticks spent charged; it is reset to 0 whenever the element is gone, so every charged stretch
     * starts with a pulse.
     */
    private int charge;

    public ElectroSlime(EntityType<? extends Monster> type, Level world) {
        super(type, world);
    }

    @Override
    protected DamageSource getDamageSource() {
        // Melee hits carry Electro only while the slime is charged; otherwise they use a plain mob
        // attack source.
        return hasElement(Element.Type.Electro) ? new ElementDamageSource(damageSources().mobAttack(this), fromType(Electro, 1, getDelta(1))) : damageSources().mobAttack(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (level() instanceof ServerLevel world) {
            var hasElement = this.hasElement(Element.Type.Electro);
            entityData.set(CHARGE, hasElement);
            if (!hasElement) {
                // Recharge cycle: at 0 the element is applied with quantity 4 and the timer is set
                // to 500, so an uncharged slime waits 500 ticks between recharges.
                if (electro <= 0) {
                    this.applyElement(fromType(Electro, 4, 0), null, 0);
                    electro = 500;
                } else electro--;
                charge = 0;
            } else {
                // Since charge counts from 0, pulses fire on charged ticks 0, 40, 80 and so on.
                if (charge % 40 == 0) {
                    // Targets are alive living entities inside the hitbox grown by 2 blocks on
                    // every side, excluding the slime itself and any ElementSlime.
                    var entities = world.getEntities(this, this.getBoundingBox().inflate(2, 2, 2),
                            entity -> !(entity instanceof ElementSlime) && entity instanceof LivingEntity living && living.isAlive());
                    var attackDamage = (float) this.getAttributeValue(Attributes.ATTACK_DAMAGE);
                    var source = new ElementDamageSource(damageSources().damageTypes.getHolderOrThrow(ElectroShock), this, this, fromType(Electro, 1, getDelta(1)));
                    for (var entity : entities)
                        entity.hurt(source, attackDamage);
                    Networking.createPacket(new ParticlePacket(this.getEyePosition(), 0, 0, 0, source.element.getDamageColor()).type(5)).sendAll();
                    world.playSound(null, getX(), getY(), getZ(), SoundEvents.CREEPER_HURT, SoundSource.HOSTILE, 1, 2);
                }
                charge++;
            }
        }
    }

    public boolean isCharge() {
        return entityData.get(CHARGE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(CHARGE, false);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Missing keys read as 0 and false, which makes the slime recharge on its first tick.
        this.electro = nbt.getInt("ElectroTick");
        // Only presence is stored, so Electro comes back at quantity 4 whatever the saved amount
        // was.
        if (nbt.getBoolean("HasElectro"))
            this.applyElement(fromType(Electro, 4, 0), null, 0);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putInt("ElectroTick", electro);
        nbt.putBoolean("HasElectro", this.hasElement(Element.Type.Electro));
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        // Electro damage never reduces health here. When apply is set, the slime takes on the
        // incoming quantity, crediting the attacker if it is living. It then sends an ImmunePacket
        // for this entity to every player in the level.
        if (level() instanceof ServerLevel world && source instanceof ElementDamageSource elementSource && elementSource.element.getType() == Electro) {
            if (elementSource.apply)
                this.applyElement(fromType(Electro, elementSource.element.quantity, 0), elementSource.getEntity() instanceof LivingEntity entity ? entity : null, 0);
            Networking.createPacket(new ImmunePacket(getId())).send(world.players());
        } else super.actuallyHurt(source, amount);
    }

    public static EntityType<ElectroSlime> getEntityType() {
        return TYPE;
    }
}
