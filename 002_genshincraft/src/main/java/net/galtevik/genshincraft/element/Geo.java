/*
 * Implements the Geo aura, which cannot be applied and has no reactions of its own. It still
 * declares which partners it accepts and their priorities. The static crystallize helper, called
 * from other elements, consumes quantity, notifies handlers and broadcasts a packet. When there is
 * an attacker, it also grants the attacker a shield scaled by elemental mastery.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Geo extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s4");

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Geo;
    }

    @Override
    public int getColor() {
        return 0xF2D258;
    }

    @Override
    public boolean canReact(Element element) {
        // Only Pyro, Hydro, Electro, Cryo and Frozen pass, and Frozen then ranks 0 in
        // reactionPriority.
        return super.canReact(element) && !(element instanceof Geo) && !(element instanceof Anemo) && !(element instanceof Dendro) && !(element instanceof Quicken);
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Pyro) return 100;
        if (element instanceof Hydro) return 90;
        if (element instanceof Electro) return 80;
        if (element instanceof Cryo) return 70;
        return 0;
    }

    @Override
    public boolean canApply() {
        return false;
    }

    /**
     * Only half the incoming quantity is taken: element 2.0 and incoming 1.0 leave 1.5 and 0.
     */
    public static void crystallize(Element element, Element incoming, LivingEntity entity, LivingEntity attacker) {
        if (attacker != null) {
            attacker.getHandler().handle(ReactionHandler.Type.CRYSTALLIZE, attacker, true);
        }
        entity.getHandler().handle(ReactionHandler.Type.CRYSTALLIZE, entity, false);
        element.quantity = Math.max(0, element.quantity - incoming.quantity / 2);
        incoming.quantity = 0;
        Networking.createPacket(new ElementalReactionPacket(entity.getId(), 15)).send(((ServerLevel) entity.level()).players());
        if (attacker != null) {
            double em = attacker.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY);
            // The base value from reaction intensity is scaled by 1 + 4.44·em/(em + 1400).
            // Elemental mastery 0 gives a factor of 1, and mastery 100 gives 1 + 444/1500 = 1.296.
            // The result fills both the maximum and the current shield, and the counter is reset
            // to 400.
            float shield = (float) (Helper.getCrystallize((int) attacker.getAttributeValue(GenshinAttributes.REACTION_INTENSITY)) * (1 + 4.44 * em / (em + 1400)));
            attacker.setMaxCrystallize(shield);
            attacker.setCrystallize(shield);
            attacker.setCrystallizeTick(400);
        }
    }
}
