/*
 * Pyro slime. It carries a Pyro aura that comes back on a timer after being lost, syncs whether it
 * is burning to clients, and explodes on death if still burning. Its contact hits carry Pyro only
 * while it burns. Pyro elemental damage against it is cancelled, can relight it, and sends an
 * immunity packet. The timer and aura state are saved and restored with the entity.
 */
package net.galtevik.genshincraft.entity.mob.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.misc.shadow.CustomExplosion;
import net.galtevik.genshincraft.network.packet.shadow.ImmunePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1311;
import net.minecraft.class_1588;
import net.minecraft.class_1927;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class PyroSlime extends ElementSlime {
    /**
     * Unlike the other variants, this type is also made fire-immune.
     */
    private static final class_1299<PyroSlime> TYPE = class_1299.class_1300.method_5903(PyroSlime::new, class_1311.field_6302).method_27299(64).method_27300(3).method_17687(1.0f, 1.0f).method_19947().method_5905("pyro_slime");
    /**
     * A boolean synced to clients through the data tracker and read by isFire.
     */
    private static final class_2940<Boolean> FIRE = class_2945.method_12791(PyroSlime.class, class_2943.field_13323);
    /**
     * Ticks left until re-igniting. It only decreases while the aura is absent, and its starting
     * value of 0 makes the aura apply on the first server tick without it.
     */
    private int fire;

    public PyroSlime(class_1299<? extends class_1588> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected class_1282 getDamageSource() {
        // Without the aura, contact damage is a plain mob attack with no element.
        return hasElement(Element.Type.Pyro) ? new ElementDamageSource(method_48923().method_48812(this), Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1))) : method_48923().method_48812(this);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (!method_37908().field_9236) {
            boolean hasElement = hasElement(Element.Type.Pyro);
            // Written every server tick so clients follow the aura.
            field_6011.method_12778(FIRE, hasElement);
            // Re-ignites 200 ticks after losing its pyro aura
            if (!hasElement) {
                // The counter is untouched while burning, so the 200 set here is still there the
                // next time the aura goes out.
                if (fire <= 0) {
                    applyElement(Element.fromType(Element.Type.Pyro, 1, 0), null, 0);
                    fire = 200;
                } else {
                    --fire;
                }
            }
        }
    }

    @Override
    public void method_6078(class_1282 damageSource) {
        super.method_6078(damageSource);
        // Requires the entity to be marked dead and still carrying Pyro, so a slime whose aura was
        // gone dies without exploding.
        if (this.method_37908() instanceof class_3218 serverWorld && this.field_6272 && this.hasElement(Element.Type.Pyro)) {
            double x = this.method_23317();
            double y = this.method_23318();
            double z = this.method_23321();
            // Explodes at its own position with a damage argument twice its attack damage; for
            // example, 4 gives 8.
            CustomExplosion.explode(serverWorld, this, new ElementDamageSource(method_48923().method_48819(this, this), Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1))), null, x, y, z, 2, false, class_1927.class_4179.field_40878, (float) (method_45325(class_5134.field_23721) * 2), null);
        }
    }

    public boolean isFire() {
        return (Boolean) field_6011.method_12789(FIRE);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        // Clients see the slime as not burning until the server writes the flag.
        builder.method_56912(FIRE, false);
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        // Missing keys read as 0 and false, so data without them re-ignites on the first tick.
        this.fire = nbt.method_10550("PyroTick");
        if (nbt.method_10577("HasPyro")) {
            applyElement(Element.fromType(Element.Type.Pyro, 1, 0), null, 0);
        }
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        nbt.method_10569("PyroTick", this.fire);
        // The aura itself is not stored directly, only whether Pyro was present, and reading it
        // back reapplies it.
        nbt.method_10556("HasPyro", hasElement(Element.Type.Pyro));
    }

    @Override
    protected void method_6074(class_1282 damageSource, float amount) {
        if (method_37908() instanceof class_3218 serverWorld && damageSource instanceof ElementDamageSource source && source.element.getType() == Element.Type.Pyro) {
            // Only a source with its apply flag set relights the slime. Either way the hit deals
            // no health damage.
            if (source.apply) applyElement(Element.fromType(Element.Type.Pyro, 1, 0), source.method_5529() instanceof class_1309 attacker ? attacker : null, 0);
            Networking.createPacket(new ImmunePacket(method_5628())).send(serverWorld.method_18456());
        } else {
            super.method_6074(damageSource, amount);
        }
    }

    public static class_1299<PyroSlime> getEntityType() {
        return TYPE;
    }
}
