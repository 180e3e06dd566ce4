/*
 * Defines a slime that regains a Dendro aura on a 300-call timer and saves both the timer and
 * whether Dendro is present. Its outgoing damage carries Dendro only while the aura is held.
 * Dendro hits are absorbed; when their apply flag is set, they add to the aura instead of doing
 * harm.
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
import net.minecraft.class_2487;
import net.minecraft.class_3218;

public class DendroSlime extends ElementSlime {
    private static final class_1299<DendroSlime> Type_2 = class_1299.class_1300.method_5903(DendroSlime::new, class_1311.field_6302)
            .method_27299(64).method_27300(3).method_17687(1.0F, 1.0F).method_5905("dendro_slime");
    /**
     * Calls left before the aura is re-applied. It counts down only while Dendro is absent, and a
     * value of 0 or below triggers the regain.
     */
    private int dendro;

    public DendroSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1282 getDamageSource() {
        // Without the aura, damage falls back to the plain source from method_48812.
        if (hasElement(Element.Type.Dendro))
            return new ElementDamageSource(method_48923().method_48812(this), Element.fromType(Element.Type.Dendro, 1, Element.getDelta(1)));
        else return method_48923().method_48812(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            if (!hasElement(Element.Type.Dendro)) {
                // regain the dendro aura 300 ticks after losing it
                if (dendro <= 0) {
                    applyElement(Element.fromType(Element.Type.Dendro, 1, 0), null, 0);
                    dendro = 300;
                } else dendro--;
            }
        }
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        dendro = nbt.method_10550("DendroTick");
        // Only presence is saved, so a reload restores Dendro at quantity 1, whatever quantity it
        // had before.
        if (nbt.method_10577("HasDendro")) {
            applyElement(Element.fromType(Element.Type.Dendro, 1, 0), null, 0);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("DendroTick", dendro);
        // Saves whether Dendro is present, not its quantity.
        nbt.method_10556("HasDendro", hasElement(Element.Type.Dendro));
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        if (method_37908() instanceof class_3218 world) {
            if (damageSource instanceof ElementDamageSource dmg) {
                if (dmg.element.getType() == Element.Type.Dendro) {
                    // Only sources with apply set add Dendro, using the hit's own quantity. Either
                    // way, the hit is cancelled with an ImmunePacket and no damage.
                    if (dmg.apply) {
                        applyElement(Element.fromType(Element.Type.Dendro, dmg.element.quantity, 0), dmg.method_5529() instanceof class_1309 living ? living : null, 0);
                    }
                    Networking.createPacket(new ImmunePacket(method_5628())).send(world.method_18456());
                    return;
                }
            }
        }
        // Non-Dendro hits and worlds that are not class_3218 take normal damage.
        super.method_6074(damageSource, amount);
    }

    public static class_1299<DendroSlime> getEntityType() {
        return Type_2;
    }
}
