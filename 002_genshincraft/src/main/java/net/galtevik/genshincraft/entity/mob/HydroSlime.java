/*
 * A slime that keeps a Hydro element topped up and takes no Hydro damage. Its melee hits always
 * carry Hydro of quantity 1. The server tick restores the element whenever it falls below 1, and
 * Hydro-typed hits only trigger an ImmunePacket.
 */
package net.galtevik.genshincraft.entity.mob;

import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import static net.galtevik.genshincraft.element.Element.Type.Hydro;
import static net.galtevik.genshincraft.element.Element.fromType;
import static net.galtevik.genshincraft.element.Element.getDelta;

public class HydroSlime extends ElementSlime {
    private static final EntityType<HydroSlime> TYPE = EntityType.Builder.of(HydroSlime::new, MobCategory.MONSTER).clientTrackingRange(64).updateInterval(3).sized(1, 1).build("hydro_slime");

    public HydroSlime(EntityType<? extends Monster> type, Level world) {
        super(type, world);
    }

    @Override
    protected DamageSource getDamageSource() {
        return new ElementDamageSource(damageSources().mobAttack(this), fromType(Hydro, 1, getDelta(1)));
    }

    @Override
    public void tick() {
        super.tick();
        // This runs every server tick after super.tick, so a quantity that falls to 0 is set back
        // to 1 by the end of the same tick.
        if (!level().isClientSide && getElementQuantity(Hydro) < 1)
            this.setElement(Hydro, 1, 0);
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        // Hydro hits neither cost health nor add to the element, unlike the Geo and Pyro slimes;
        // other damage is handled normally.
        if (level() instanceof ServerLevel world && source instanceof ElementDamageSource elementSource && elementSource.element.getType() == Hydro)
            Networking.createPacket(new ImmunePacket(getId())).send(world.players());
        else super.actuallyHurt(source, amount);
    }

    public static EntityType<HydroSlime> getEntityType() {
        return TYPE;
    }
}
