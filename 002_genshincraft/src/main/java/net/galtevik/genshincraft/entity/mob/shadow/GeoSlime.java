/*
 * Geo slime. Its contact hits carry the Geo element. Geo elemental damage against it causes no
 * health loss; instead the element is applied to it and every player in its world is told that it
 * was immune.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class GeoSlime extends ElementSlime {
    /**
     * Builds the type with a 1 by 1 size under the id geo_slime.
     */
    private static final class_1299<GeoSlime> TYPE = class_1299.class_1300.method_5903(GeoSlime::new, class_1311.field_6302).method_27299(64).method_27300(3).method_17687(1.0f, 1.0f).method_5905("geo_slime");

    public GeoSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1282 getDamageSource() {
        // Element amount 1, bundled with a mob-attack source from this slime.
        return new ElementDamageSource(this.method_48923().method_48812(this), Element.fromType(Element.Type.Geo, 1, Element.getDelta(1)));
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        // Only Geo elemental damage in a server world is diverted, and any other damage takes the
        // normal path.
        if (this.method_37908() instanceof class_3218 serverWorld && damageSource instanceof ElementDamageSource source && source.element.getType() == Element.Type.Geo) {
            // The attacker is passed only if the source's attacker is living; otherwise null.
            this.applyElement(source.element, source.method_5529() instanceof class_1309 attacker ? attacker : null, 0);
            Networking.createPacket(new ImmunePacket(this.method_5628())).send(serverWorld.method_18456());
        } else {
            super.method_6074(damageSource, amount);
        }
    }

    public static class_1299<GeoSlime> getEntityType() {
        return TYPE;
    }
}
