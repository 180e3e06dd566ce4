/*
 * Quicken holds the Dendro element it was built with and reacts only with Hydro, Pyro, Electro or
 * Dendro, always at priority 0. Hydro trims Quicken, empties the Hydro and triggers Dendro.bloom.
 * Pyro goes to Dendro.burning, and both then fall through to base damage. Electro (aggravate) and
 * Dendro (spread) notify the source and target handlers and broadcast an ElementalReactionPacket.
 * Each then returns additive bonus damage scaled by the source's coefficient. Electro additionally
 * re-applies quicken from the linked Dendro while that Dendro has quantity left.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElementsPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class Quicken extends Element {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "element/quicken");
    /**
     * Linked Dendro element: Electro reactions draw on it through Dendro.quicken and name it as
     * the source in the Reaction packet.
     */
    private final Dendro dendro;

    public Quicken(Dendro dendro) {
        this.dendro = dendro;
    }

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Quicken;
    }

    @Override
    public int getColor() {
        return  0x94cc12;
    }

    @Override
    public boolean canReact(Element other) {
        // Narrows the base check to four element classes; all others never react with Quicken.
        return super.canReact(other) && (other instanceof Hydro || other instanceof Pyro || other instanceof Electro || other instanceof Dendro);
    }

    @Override
    public int reactionPriority(Element other) {
        return 0;
    }

    @Override
    public float react(Element other, class_1309 self, class_1309 source, float multiplier) {
        switch (other.getType()) {
            case Hydro -> {
                // Halved Hydro comes off Quicken, clamped at zero. Quicken 1.0 against Hydro 0.8
                // leaves 0.6.
                quantity = Math.max(0f, quantity - other.quantity / 2);
                other.quantity = 0;

                Dendro.bloom(self, source);
            }

            case Pyro -> Dendro.burning(this, other, self, source);

            case Electro -> {
                //超激化
                if (source != null) {
                    source.getHandler().handle(ReactionHandler.Type.AGGRAVATE, source, true);
                }
                self.getHandler().handle(ReactionHandler.Type.AGGRAVATE, self, false);

                // The quicken call and the Reaction packet happen only while the linked Dendro has
                // positive quantity. The packet carries the entity, the Dendro's id as source, the
                // Electro's id as target and the Electro type's ordinal.
                if (dendro.quantity > 0) {
                    Dendro.quicken(dendro, other, self, source, true);

                    ElementsPacket.Reaction reaction = new ElementsPacket.Reaction();
                    reaction.entity = self.method_5628();
                    reaction.source = dendro.getId();
                    reaction.target = other.getId();
                    reaction.element = other.getType().ordinal();
                    Networking.createPacket(reaction).send(((class_3218) self.method_37908()).method_18456());
                }
                // Electro is emptied whether or not the Dendro step ran.
                other.quantity = 0;

                Networking.createPacket(new ElementalReactionPacket(self.method_5628(), 14)).send(((class_3218) self.method_37908()).method_18456());

                // Additive bonus from the base damage, the source's coefficient and factor 1.15.
                // Spread below uses 1.25.
                return Helper.calcAdditive(super.react(other, self, source, multiplier), Helper.getCoefficient(source), 1.15F, 0, source);
            }
            // Spread changes neither quantity here; only base react() and the bonus apply.
            case Dendro -> {
                if (source != null) {
                    source.getHandler().handle(ReactionHandler.Type.SPREAD, source, true);
                }
                self.getHandler().handle(ReactionHandler.Type.SPREAD, self, false);

                Networking.createPacket(new ElementalReactionPacket(self.method_5628(), 13)).send(((class_3218) self.method_37908()).method_18456());

                return Helper.calcAdditive(super.react(other, self, source, multiplier), Helper.getCoefficient(source), 1.25F, 0, source);
            }
        }

        return super.react(other, self, source, multiplier);
    }

    /**
     * Only clears the inherited blink flag.
     */
    public void blink() {
        blink = false;
    }
}
