/*
 * Defines a slime that keeps a Cryo aura topped up to at least quantity 1 and, on each method_5773
 * call in a class_3218 world, runs the shared class_9730 effect at its own position. It implements
 * ImmuneFreeze. method_6074 cancels Cryo ElementDamageSource hits outright and sends an
 * ImmunePacket instead. Unlike the Anemo, Dendro and Electro slimes, it does not apply the
 * absorbed element.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import java.util.Optional;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.ImmuneFreeze;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2382;
import net.minecraft.class_3218;
import net.minecraft.class_3481;
import net.minecraft.class_3611;
import net.minecraft.class_3612;
import net.minecraft.class_4651;
import net.minecraft.class_5712;
import net.minecraft.class_6646;
import net.minecraft.class_9704;
import net.minecraft.class_9730;

public class CryoSlime extends ElementSlime implements ImmuneFreeze {
    /**
     * One entity type is shared by all instances, with size 1.0 by 1.0 and the id cryo_slime, and
     * getEntityType returns it.
     */
    private static final class_1299<CryoSlime> Type_2 = class_1299.class_1300.method_5903(CryoSlime::new, class_1311.field_6302)
            .method_27299(64).method_27300(3).method_17687(1.0F, 1.0F).method_5905("cryo_slime");

    // turns nearby water beneath the slime into frosted ice
    private static final class_9730 effect = new class_9730(
            new class_9704.class_9705(class_9704.method_60187(3.0F, 1.0F), 0.0F, 16.0F),
                    class_9704.method_60186(1.0F), new class_2382(0, -1, 0),
                    Optional.of(class_6646.method_38882(new class_6646[]{class_6646.method_39908(new class_2382(0, 1, 0), class_3481.field_51989),
                            class_6646.method_43290(new class_2248[]{class_2246.field_10382}),
                            class_6646.method_43291(new class_3611[]{class_3612.field_15910}), class_6646.method_60285()})),
                    class_4651.method_38432(class_2246.field_10110), Optional.of(class_5712.field_28164));

    public CryoSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1282 getDamageSource() {
        // Outgoing damage always carries Cryo with quantity 1 and Element.getDelta(1).
        return new ElementDamageSource(method_48923().method_48812(this), Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1)));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 world) {
            // Tops Cryo back up to 1 whenever it falls below 1: an empty aura becomes 1, while a
            // quantity of 2 is left as it is.
            if (getElementQuantity(Element.Type.Cryo) < 1) setElement(Element.Type.Cryo, 1, 0);
            // Runs every call, with no interval counter, passing the world, 1, a null argument and
            // this slime at its current position.
            effect.method_60220(world, 1, null, this, method_19538());
        }
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        if (method_37908() instanceof class_3218 world) {
            if (damageSource instanceof ElementDamageSource dmg) {
                // The Cryo hit is cancelled before super, so the slime takes no damage and its
                // aura is not changed by the hit.
                if (dmg.element.getType() == Element.Type.Cryo) {
                    Networking.createPacket(new ImmunePacket(method_5628())).send(world.method_18456());
                    return;
                }

            }
        }
        // Non-Cryo elements, plain sources and worlds that are not class_3218 reach normal damage
        // handling.
        super.method_6074(damageSource, amount);
    }

    public static class_1299<CryoSlime> getEntityType() {
        return Type_2;
    }
}
