/*
 * A slime that regains the Dendro element some time after losing it, and keeps that state across
 * saves. While it holds Dendro, its attacks carry Dendro; otherwise they are plain mob attacks.
 * Dendro-typed element hits deal no health damage. Their apply flag decides whether they add
 * Dendro to the slime.
 */
package net.galtevik.genshincraft.entity.mob;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

public class DendroSlime extends ElementSlime {
    private static final EntityType<DendroSlime> TYPE = EntityType.Builder.of(DendroSlime::new, MobCategory.MONSTER)
            .clientTrackingRange(64).updateInterval(3).sized(1, 1).build("dendro_slime");
    /**
     * Ticks left before Dendro is applied again; it counts down only while the slime has no
     * Dendro.
     */
    private int dendro;

    public DendroSlime(EntityType<? extends Monster> type, Level level) {
        super(type, level);
    }

    @Override
    protected DamageSource getDamageSource() {
        // Attacks carry Dendro only while the slime itself holds Dendro.
        return hasElement(Element.Type.Dendro) ? new ElementDamageSource(damageSources().mobAttack(this), Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1))) : damageSources().mobAttack(this);
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide && !hasElement(Element.Type.Dendro)) {
            // A fresh slime has dendro at 0 and gains Dendro on its first server tick. Applying
            // sets 300, so after Dendro is later lost, 300 ticks count it down to 0 and the next
            // tick applies it again.
            if (dendro <= 0) {
                applyElement(Element.fromType(Element.Type.Dendro, 1, 0), null, 0);
                dendro = 300;
            } else {
                dendro--;
            }
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        // A missing key reads as 0, which makes the next tick without Dendro reapply it at once.
        dendro = tag.getInt("DendroTick");
        if (tag.getBoolean("HasDendro")) {
            // The element is rebuilt from a flag alone, always at quantity 1, whatever amount was
            // held when saved.
            applyElement(Element.fromType(Element.Type.Dendro, 1, 0), null, 0);
        }
    }

    @Override
    public void addAdditionalSaveData(CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        tag.putInt("DendroTick", dendro);
        tag.putBoolean("HasDendro", hasElement(Element.Type.Dendro));
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        if (level() instanceof ServerLevel level && source instanceof ElementDamageSource damageSource && damageSource.element.getType() == Element.Type.Dendro) {
            // The apply flag gates adding Dendro at the hit's own quantity; either way the hit
            // deals no health damage and the immune packet is sent.
            if (damageSource.apply) {
                applyElement(Element.fromType(Element.Type.Dendro, damageSource.element.quantity, 0), damageSource.getEntity() instanceof LivingEntity entity ? entity : null, 0);
            }
            Networking.createPacket(new ImmunePacket(getId())).send(level.players());
        } else {
            super.actuallyHurt(source, amount);
        }
    }

    public static EntityType<DendroSlime> getEntityType() {
        return TYPE;
    }
}
