/*
 * Defines a slime that attacks in a hop-then-dash cycle while it has a target and is immune to
 * Anemo damage. When field_9236 is false, method_5773 drives the cycle through the shared tracking
 * counter and charged flag. It also lowers the field_49078 base while charging and restores it to
 * 0.08 after the dash or when the target is lost. method_6074 absorbs Anemo ElementDamageSource
 * hits: it applies the element, sends an ImmunePacket to the players from method_18456, and
 * returns before any damage.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import java.util.Objects;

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
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public class AnemoSlime extends ElementSlime {
    /**
     * One entity type is built once for the class and returned by getEntityType, with size 1.0 by
     * 1.0 and the id anemo_slime.
     */
    private static final class_1299<AnemoSlime> Type_2 = class_1299.class_1300.method_5903(AnemoSlime::new, class_1311.field_6302)
            .method_27299(64).method_27300(3).method_17687(1.0F, 1.0F).method_5905("anemo_slime");
    /**
     * Counts method_5773 calls since the last phase change while a target exists; it is set back
     * to 0 at each charge, each dash and when the target is lost.
     */
    private int tracking;
    /**
     * Set between the hop and the dash, so the 20-call dash check fires only after a charge, never
     * on the way to the next one.
     */
    private boolean charged;

    public AnemoSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            if (method_5968() != null) {
                // every 80 ticks: stop moving and hop up to charge a dash
                if (tracking % 80 == 0) {
                    charged = true;
                    tracking = 0;
                    // requireNonNull throws if field_49078 is missing; createAttributes adds it,
                    // so entities built from those attributes pass.
                    Objects.requireNonNull(method_5996(class_5134.field_49078)).method_6192(0.01);
                    method_18800(0, 0.4, 0);
                }
                // 20 ticks after charging: dash towards the middle of the target
                if (charged && tracking == 20) {
                    charged = false;
                    tracking = 0;
                    // The velocity is the unit vector from the slime to the target's position
                    // raised by half its method_17682 value, times 2. For example, an offset
                    // (3,1,0) has length √10, which gives about (1.90,0.63,0).
                    method_18799(method_5968().method_19538().method_1031(0, method_5968().method_17682() / 2, 0).method_1020(method_19538()).method_1029().method_1021(2));
                    Objects.requireNonNull(method_5996(class_5134.field_49078)).method_6192(0.08);
                }
                tracking++;
            } else {
                // Losing the target resets the cycle, so the next target starts with an immediate
                // charge.
                tracking = 0;
                charged = false;
                Objects.requireNonNull(method_5996(class_5134.field_49078)).method_6192(0.08);
            }
        }
    }

    protected int method_23329(float v, float v1) {
        return 0;
    }

    @Override
    protected class_1282 getDamageSource() {
        // Outgoing damage always carries Anemo with quantity 1 and Element.getDelta(1).
        return new ElementDamageSource(method_48923().method_48812(this), Element.fromType(Element.Type.Anemo, 1, Element.getDelta(1)));
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        if (method_37908() instanceof class_3218 world) {
            if (damageSource instanceof ElementDamageSource dmg) {
                if (dmg.element.getType() == Element.Type.Anemo) {
                    // The attacker is passed only when method_5529 is a class_1309; otherwise
                    // null. Other elements, plain sources and worlds that are not class_3218 fall
                    // through to super.
                    applyElement(dmg.element, dmg.method_5529() instanceof class_1309 living ? living : null, 0);
                    Networking.createPacket(new ImmunePacket(method_5628())).send(world.method_18456());
                    return;
                }
            }
        }
        super.method_6074(damageSource, amount);
    }
    public static class_5132.class_5133 createAttributes() {
        // Adds field_49078, which method_5773 reads through requireNonNull.
        return ElementSlime.createAttributes()
                .method_26867(class_5134.field_49078);
    }

    public static class_1299<AnemoSlime> getEntityType() {
        return Type_2;
    }
}
