/*
 * Defines a slime that alternates between being charged, while it holds Electro, and uncharged,
 * when a 500-call timer refills Electro at quantity 4. While charged, it shocks nearby living
 * entities that are not ElementSlime every 40 calls with Electro damage, then sends a particle
 * packet and plays a sound. In a class_3218 world, each method_5773 call writes whether Electro is
 * held into the CHARGE tracked value, which isCharge reads back. The electro timer and the Electro
 * flag are saved to NBT; the charge counter is not.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import java.util.List;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.packet.shadow.ParticlePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5134;

public class ElectroSlime extends ElementSlime {
    private static final class_1299<ElectroSlime> Type_2 = class_1299.class_1300.method_5903(ElectroSlime::new, class_1311.field_6302)
            .method_27299(64).method_27300(3).method_17687(1.0F, 1.0F).method_5905("electro_slime");

    /**
     * Boolean tracked value registered for this class; method_5693 gives it a default of false,
     * and method_5773 writes it.
     */
    private static final class_2940<Boolean> CHARGE = class_2945.method_12791(ElectroSlime.class, class_2943.field_13323);

    /**
     * Countdown to the next Electro regain, decremented only while uncharged.
     */
    private int electro;
    /**
     * Calls since the charged spell began. It is reset to 0 on every uncharged call, so the first
     * charged call shocks at once.
     */
    private int charge;

    public ElectroSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1282 getDamageSource() {
        // Without Electro, damage falls back to the plain source from method_48812.
        if (hasElement(Element.Type.Electro))
            return new ElementDamageSource(method_48923().method_48812(this), Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
        else return method_48923().method_48812(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 world) {
            boolean hasElement = hasElement(Element.Type.Electro);
            // Written before the branch, so CHARGE follows the aura state seen on this same call.
            field_6011.method_12778(CHARGE, hasElement);
            if (!hasElement) {
                // regain the electro aura 500 ticks after losing it
                if (electro <= 0) {
                    // A fresh slime has electro 0, so its first call applies Electro at quantity 4
                    // and sets 500. After a loss, 500 calls count it down and the 501st uncharged
                    // call reapplies.
                    applyElement(Element.fromType(Element.Type.Electro, 4, 0), null, 0);
                    electro = 500;
                } else electro--;
                charge = 0;
            } else {
                // while charged, shock nearby living entities every 40 ticks
                if (charge % 40 == 0) {
                    // The box is method_5829 grown by 2 on each axis. The filter keeps only
                    // class_1309 entities passing method_5805 and skips every ElementSlime, so
                    // these slimes never shock one another.
                    List<class_1297> list = world.method_8333(this, method_5829().method_1009(2, 2, 2),
                            entity -> !(entity instanceof ElementSlime) && entity instanceof class_1309 living && living.method_5805());
                    // The damage amount is this slime's field_23721 attribute value, and one
                    // source object is reused for every victim in the list.
                    float damage = (float) method_45325(class_5134.field_23721);

                    // Built from the DamageTypes.ElectroShock key with this slime in both entity
                    // positions, carrying Electro at quantity 1 and Element.getDelta(1).
                    ElementDamageSource source = new ElementDamageSource(method_48923().field_42296.method_40290(DamageTypes.ElectroShock), this, this,
                            Element.fromType(Element.Type.Electro, 1, Element.getDelta(1)));
                    for (class_1297 entity : list) {
                        entity.method_5643(source, damage);
                    }

                    // Sent with sendAll at method_33571, coloured from the source element, even
                    // when the list is empty.
                    Networking.createPacket(new ParticlePacket(method_33571(), 0, 0, 0, source.element.getDamageColor()).type(5)).sendAll();

                    // The sound also plays each shock cycle, hit or not, with arguments 1 and 2.
                    world.method_43128(null, method_23317(), method_23318(), method_23321(), class_3417.field_15192, class_3419.field_15251, 1, 2);
                }
                charge++;
            }
        }
    }

    public boolean isCharge() {
        return field_6011.method_12789(CHARGE);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Starts false, so isCharge reports uncharged until method_5773 first writes the value.
        builder.method_56912(CHARGE, false);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        electro = nbt.method_10550("ElectroTick");
        // Only presence is saved, so a reload restores Electro at quantity 4; charge restarts at
        // 0, which triggers an immediate shock.
        if (nbt.method_10577("HasElectro")) {
            applyElement(Element.fromType(Element.Type.Electro, 4, 0), null, 0);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("ElectroTick", electro);
        nbt.method_10556("HasElectro", hasElement(Element.Type.Electro));
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        if (method_37908() instanceof class_3218 world) {
            if (damageSource instanceof ElementDamageSource dmg) {
                if (dmg.element.getType() == Element.Type.Electro) {
                    // Only sources with apply set add Electro, using the hit's quantity. Either
                    // way, the hit is cancelled with an ImmunePacket and no damage.
                    if (dmg.apply) {
                        applyElement(Element.fromType(Element.Type.Electro, dmg.element.quantity, 0), dmg.method_5529() instanceof class_1309 living ? living : null, 0);
                    }
                    Networking.createPacket(new ImmunePacket(method_5628())).send(world.method_18456());
                    return;
                }
            }
        }
        // Non-Electro hits and worlds that are not class_3218 take normal damage.
        super.method_6074(damageSource, amount);
    }

    public static class_1299<ElectroSlime> getEntityType() {
        return Type_2;
    }
}
