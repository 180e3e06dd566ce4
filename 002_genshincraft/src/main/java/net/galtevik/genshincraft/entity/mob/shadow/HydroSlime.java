/*
 * Hydro slime. It keeps a Hydro quantity of at least 1 on itself, and its contact hits carry
 * Hydro. Hydro elemental damage against it is cancelled, and an immunity packet goes to the
 * players in its world.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_3218;

public class HydroSlime extends ElementSlime {
    /**
     * Same builder settings as the other variants apart from the id.
     */
    private static final class_1299<HydroSlime> TYPE = class_1299.class_1300.method_5903(HydroSlime::new, class_1311.field_6302).method_27299(64).method_27300(3).method_17687(1.0f, 1.0f).method_5905("hydro_slime");

    public HydroSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1282 getDamageSource() {
        return new ElementDamageSource(this.method_48923().method_48812(this), Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Runs only on the server. Each tick a Hydro quantity below 1 is reset to exactly 1.
        if (!this.method_37908().field_9236 && this.getElementQuantity(Element.Type.Hydro) < 1) {
            this.setElement(Element.Type.Hydro, 1, 0.0f);
        }
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        if (this.method_37908() instanceof class_3218 serverWorld && damageSource instanceof ElementDamageSource source && source.element.getType() == Element.Type.Hydro) {
            // No health loss and, unlike the Geo variant, no element applied. Only the immunity
            // packet goes out.
            Networking.createPacket(new ImmunePacket(this.method_5628())).send(serverWorld.method_18456());
        } else {
            super.method_6074(damageSource, amount);
        }
    }

    public static class_1299<HydroSlime> getEntityType() {
        return TYPE;
    }
}
