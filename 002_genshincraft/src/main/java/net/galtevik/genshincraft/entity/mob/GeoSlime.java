/*
 * A slime that always strikes with Geo and absorbs Geo damage. Its melee source carries a Geo
 * element of quantity 1. On the server, any Geo-typed ElementDamageSource is applied to the slime
 * and players get an ImmunePacket, while other damage goes through normal handling.
 */
package net.galtevik.genshincraft.entity.mob;

import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ImmunePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.level.Level;

import static net.galtevik.genshincraft.element.Element.Type.Geo;
import static net.galtevik.genshincraft.element.Element.fromType;
import static net.galtevik.genshincraft.element.Element.getDelta;

public class GeoSlime extends ElementSlime {
    private static final EntityType<GeoSlime> TYPE = EntityType.Builder.of(GeoSlime::new, MobCategory.MONSTER).clientTrackingRange(64).updateInterval(3).sized(1, 1).build("geo_slime");

    public GeoSlime(EntityType<? extends Monster> type, Level world) {
        super(type, world);
    }

    @Override
    protected DamageSource getDamageSource() {
        // There is no condition here, so every melee hit carries Geo.
        return new ElementDamageSource(damageSources().mobAttack(this), fromType(Geo, 1, getDelta(1)));
    }

    @Override
    protected void actuallyHurt(DamageSource source, float amount) {
        if (level() instanceof ServerLevel world && source instanceof ElementDamageSource elementSource && elementSource.element.getType() == Geo) {
            // The incoming element object is applied as it is, with its own quantity and without
            // checking the apply flag; health is left untouched.
            this.applyElement(elementSource.element, elementSource.getEntity() instanceof LivingEntity entity ? entity : null, 0);
            Networking.createPacket(new ImmunePacket(getId())).send(world.players());
        } else super.actuallyHurt(source, amount);
    }

    public static EntityType<GeoSlime> getEntityType() {
        return TYPE;
    }
}
