/*
 * Pyro reports its texture, colors and type, and decides which elements it reacts with and how
 * highly it ranks each pairing. react() handles Hydro (vaporize) and Cryo (melt) itself. For those
 * it notifies the source's handler, if there is a source, and the target's handler. It then cuts
 * quantities, broadcasts an ElementalReactionPacket to the target world's method_18456 list, and
 * returns the base reaction damage amplified. Electro, Dendro, Anemo and Geo go to static helpers
 * on those classes. Those cases, and any other type, end by returning the unamplified base react()
 * result.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class Pyro extends Element {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "element/s5");

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Pyro;
    }

    @Override
    public int getColor() {
        return 0xfea76c;
    }

    @Override
    public int getDamageColor() {
        return 0xff9c00;
    }

    @Override
    public boolean canReact(Element other) {
        // Adds to the base check that Pyro never reacts with another Pyro.
        return super.canReact(other) && !(other instanceof Pyro);
    }

    @Override
    public int reactionPriority(Element other) {
        // Checks run top down with a fixed rank per class. For example, Electro gives 100 and
        // Frozen shares 90 with Cryo. Any unlisted element, Pyro included, gives 0.
        if (other instanceof Electro) return 100;
        if (other instanceof Frozen || other instanceof Cryo) return 90;
        if (other instanceof Quicken) return 85;
        if (other instanceof Hydro || other instanceof Dendro) return 80;
        if (other instanceof Anemo || other instanceof Geo) return 70;
        return 0;
    }

    @Override
    public float react(Element other, class_1309 self, class_1309 source, float multiplier) {
        // Only the Hydro and Cryo cases return early. The other cases leave the switch and reach
        // the base react() at the end.
        switch (other.getType()) {
            case Hydro -> {
                //蒸发
                if (source != null) {
                    source.getHandler().handle(ReactionHandler.Type.VAPORIZE, source, true);
                }
                self.getHandler().handle(ReactionHandler.Type.VAPORIZE, self, false);

                // Each Hydro unit consumes two Pyro units, clamped at zero. Pyro 1.0 against Hydro
                // 0.4 leaves 0.2, and Hydro 0.6 leaves 0. Hydro is then emptied.
                quantity = Math.max(0f, quantity - other.quantity * 2);
                other.quantity = 0;

                // The cast throws ClassCastException unless the target's world is a class_3218, so
                // this path needs such a world.
                Networking.createPacket(new ElementalReactionPacket(self.method_5628(), 1)).send(((class_3218) self.method_37908()).method_18456());

                return Helper.calcAmplifying(super.react(other, self, source, multiplier), 2, 0, source);
            }

            case Cryo -> {
                //融化
                if (source != null) {
                    source.getHandler().handle(ReactionHandler.Type.MELT, source, true);
                }
                self.getHandler().handle(ReactionHandler.Type.MELT, self, false);

                // Melt consumes half a Pyro unit per Cryo unit. Pyro 1.0 against Cryo 0.8 leaves
                // 0.6.
                quantity = Math.max(0f, quantity - other.quantity / 2);
                other.quantity = 0;

                Networking.createPacket(new ElementalReactionPacket(self.method_5628(), 2)).send(((class_3218) self.method_37908()).method_18456());

                // Melt uses factor 1.5, where vaporize uses 2.
                return Helper.calcAmplifying(super.react(other, self, source, multiplier), 1.5F, 0, source);
            }

            case Electro -> Electro.overloaded(this, other, self, source);
            case Dendro -> Dendro.burning(this, other, self, source);
            case Anemo -> Anemo.swirl(this, other, self, source);
            case Geo -> Geo.crystallize(this, other, self, source);
        }

        return super.react(other, self, source, multiplier);
    }
}
