/*
 * A fire-immune slime that carries a Pyro element, regains it on a timer and explodes on death
 * while it still holds it. The server tick copies the element's presence into the synced FIRE flag
 * and counts the fire field down while Pyro is absent. Pyro hits are absorbed and can reapply the
 * element. The timer and whether the element is present are stored in NBT, so both survive
 * reloading.
 */
package net.galtevik.genshincraft.entity.mob;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.misc.CustomExplosion;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import static net.galtevik.genshincraft.element.Element.Type.Pyro;
import static net.galtevik.genshincraft.element.Element.fromType;
import static net.galtevik.genshincraft.element.Element.getDelta;

public class PyroSlime extends ElementSlime {
    /**
     * fireImmune keeps burning and fire damage off the slime, which the Pyro check in actuallyHurt
     * does not cover.
     */
    private static final EntityType<PyroSlime> TYPE = EntityType.Builder.of(PyroSlime::new, MobCategory.MONSTER).clientTrackingRange(64).updateInterval(3).sized(1, 1).fireImmune().build("pyro_slime");
    /**
     * Client-visible copy of whether Pyro is present, read through isFire.
     */
    private static final EntityDataAccessor<Boolean> FIRE = SynchedEntityData.defineId(PyroSlime.class, EntityDataSerializers.BOOLEAN);
    /**
     * Ticks until the next recharge while uncharged; it is 0 on spawn, so the element is applied
     * on the first server tick.
     */
    private int fire;

    public PyroSlime(EntityType<? extends Monster> type, Level world) {
        super(type, world);
    }

    @Override
    protected DamageSource getDamageSource() {
        // Melee hits carry Pyro only while the element is held; otherwise they use a plain mob
        // attack.
        return hasElement(Element.Type.Pyro) ? new ElementDamageSource(damageSources().mobAttack(this), fromType(Pyro, 1, getDelta(1))) : damageSources().mobAttack(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide) {
            var hasElement = this.hasElement(Element.Type.Pyro);
            entityData.set(FIRE, hasElement);
            if (!hasElement) {
                // At 0 the element is applied with quantity 1 and the timer set to 200, giving 200
                // ticks between recharges while uncharged. Unlike the Electro slime there is no
                // second counter.
                if (fire <= 0) {
                    applyElement(fromType(Pyro, 1, 0), null, 0);
                    fire = 200;
                } else fire--;
            }
        }
    }

    @Override
    public void die(DamageSource source) {
        super.die(source);
        // dead is checked after super.die so the blast happens only when the death went through,
        // and only while Pyro is still held. Blocks are kept intact and the damage is twice the
        // attack attribute, e.g. 6 for an attack value of 3.
        if (level() instanceof ServerLevel world && dead && hasElement(Element.Type.Pyro)) {
            var x = getX();
            var y = getY();
            var z = getZ();
            CustomExplosion.explode(world, this, new ElementDamageSource(damageSources().explosion(this, this), fromType(Pyro, 1, getDelta(1))), null, x, y, z, 2, false, Explosion.BlockInteraction.KEEP, (float) (getAttributeValue(Attributes.ATTACK_DAMAGE) * 2), null);
        }
    }

    public boolean isFire() {
        return entityData.get(FIRE);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(FIRE, false);
    }

    @Override
    public void readAdditionalSaveData(CompoundTag nbt) {
        super.readAdditionalSaveData(nbt);
        // Absent keys read as 0 and false, so the slime recharges on its first tick after loading.
        this.fire = nbt.getInt("PyroTick");
        // Only presence is saved, so the element comes back at quantity 1.
        if (nbt.getBoolean("HasPyro"))
            this.applyElement(fromType(Pyro, 1, 0), null, 0);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag nbt) {
        super.addAdditionalSaveData(nbt);
        nbt.putInt("PyroTick", fire);
        nbt.putBoolean("HasPyro", this.hasElement(Element.Type.Pyro));
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        // Pyro hits never cost health. With apply set, they reapply Pyro at quantity 1 whatever
        // the incoming quantity, crediting a living attacker.
        if (level() instanceof ServerLevel world && source instanceof ElementDamageSource elementSource && elementSource.element.getType() == Pyro) {
            if (elementSource.apply)
                this.applyElement(fromType(Pyro, 1, 0), elementSource.getEntity() instanceof LivingEntity entity ? entity : null, 0);
            Networking.createPacket(new ImmunePacket(getId())).send(world.players());
        } else super.actuallyHurt(source, amount);
    }

    public static EntityType<PyroSlime> getEntityType() {
        return TYPE;
    }
}
