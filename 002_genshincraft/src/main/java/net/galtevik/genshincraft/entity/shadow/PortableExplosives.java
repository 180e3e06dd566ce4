/*
 * A thrown class_3857 whose method_16942 returns intertwined_fate and that, on any collision on
 * the non-field_9236 side, runs a power-3 class_1927 with a Pyro ElementDamageSource, sends the
 * result to players within 64 units and removes itself. It follows the same explosion-and-packet
 * sequence as MagicFireball, but always breaks blocks with destroy type field_18687 and builds its
 * source from method_48819 instead of the MagicFireball damage type.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1792;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_239;
import net.minecraft.class_2398;
import net.minecraft.class_2664;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3857;

import org.jetbrains.annotations.NotNull;

public class PortableExplosives extends class_3857 implements BypassEntity {
    private static final class_1299<PortableExplosives> TYPE = class_1299.class_1300.method_5903(PortableExplosives::new, class_1311.field_17715)
            .method_17687(0.25f, 0.25f).method_27299(4).method_27300(10).method_5901().method_5905("portable_explosives");

    public PortableExplosives(class_1299<? extends class_3857> type, class_1937 world) {
        super(type, world);
    }

    public PortableExplosives(class_1937 world, class_1309 owner) {
        super(TYPE, owner, world);
    }

    @Override
    @NotNull
    protected class_1792 method_16942() {
        return GenshinItems.intertwined_fate;
    }

    @Override
    public void method_7488(@NotNull class_239 result) {
        super.method_7488(result);
        if (method_37908().field_9236) return;
        // The explosion's source entity is this object, and the wrapped method_48819 source uses
        // this and method_24921 with critical hits turned off.
        class_1927 explosion = new class_1927(method_37908(), this, new ElementDamageSource(method_48923().method_48819(this, this.method_24921()), Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1))).setCritical(false), null, method_23317(), method_23318(), method_23321(), 3, true, class_1927.class_4179.field_18687, class_2398.field_11236, class_2398.field_11221, class_3417.field_15152);
        explosion.method_8348();
        explosion.method_8350(true);
        // method_8352 runs only when method_46667 reports false, after method_8348 and
        // method_8350(true).
        if (!explosion.method_46667()) {
            explosion.method_8352();
        }

        for (class_3222 serverPlayerEntity : ((class_3218) method_37908()).method_18456()) {
            // Squared distance under 4096 means only players closer than 64 units get the
            // class_2664 packet with their own method_8351 entry.
            if (serverPlayerEntity.method_5707(method_19538()) < 64 * 64) {
                serverPlayerEntity.field_13987.method_14364(new class_2664(method_23317(), method_23318(), method_23321(), 3, explosion.method_8346(), explosion.method_8351().get(serverPlayerEntity), explosion.method_55111(), explosion.method_55112(), explosion.method_55113(), explosion.method_55114()));
            }
        }

        // Removed after the packets, so the explosion goes off only once.
        method_31472();
    }

    public static class_1299<PortableExplosives> getEntityType() {
        return TYPE;
    }
}
