/*
 * Pyro element: it supplies its texture, type and two colors, refuses to react with another Pyro,
 * and turns an incoming element into a reaction in react. Melt with Cryo and vaporize with Hydro
 * are handled here. For each, both reaction handlers fire, both quantities are consumed, a
 * reaction packet goes to every player in the entity's level, and the super.react damage is scaled
 * by Helper.calcAmplifying. The other reactions are passed to static helpers on the other element
 * classes and then fall through to super.react.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Pyro extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s5");

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Pyro;
    }

    @Override
    public int getColor() {
        return 0xFEA76C;
    }

    @Override
    public int getDamageColor() {
        return 0xFF9C00;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && !(element instanceof Pyro);
    }

    /**
     * Arrow cases never fall through. Each delegating case reaches the final super.react call,
     * while the Cryo and Hydro cases return early with amplified damage.
     */
    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float elementBonus) {
        switch (element.getType()) {
            case Electro -> {
                Electro.overloaded(this, element, entity, attacker);
            }
            case Dendro -> {
                Dendro.burning(this, element, entity, attacker);
            }
            case Cryo -> {
                // The attacker may be null, so only the entity's handler is sure to run. The flag
                // is true for the attacker and false for the victim.
                if (attacker != null)
                    attacker.getHandler().handle(ReactionHandler.Type.MELT, attacker, true);
                entity.getHandler().handle(ReactionHandler.Type.MELT, entity, false);
                // Melt takes half of the Cryo amount off this aura, floored at 0: Pyro 2 against
                // Cryo 1 leaves 2 - 0.5 = 1.5.
                quantity = Math.max(0, quantity - element.quantity / 2);
                element.quantity = 0;
                // The cast needs react to run where the entity's level is a ServerLevel.
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 2)).send(((ServerLevel) entity.level()).players());
                return Helper.calcAmplifying(super.react(element, entity, attacker, elementBonus), 1.5f, 0, attacker);
            }
            case Geo -> {
                Geo.crystallize(this, element, entity, attacker);
            }
            case Anemo -> {
                Anemo.swirl(this, element, entity, attacker);
            }
            case Hydro -> {
                if (attacker != null)
                    attacker.getHandler().handle(ReactionHandler.Type.VAPORIZE, attacker, true);
                entity.getHandler().handle(ReactionHandler.Type.VAPORIZE, entity, false);
                // Vaporize takes double the Hydro amount: Pyro 1 against Hydro 1 gives max(0, 1 -
                // 2) = 0.
                quantity = Math.max(0, quantity - element.quantity * 2);
                element.quantity = 0;
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 1)).send(((ServerLevel) entity.level()).players());
                return Helper.calcAmplifying(super.react(element, entity, attacker, elementBonus), 2f, 0, attacker);
            }
        }
        return super.react(element, entity, attacker, elementBonus);
    }

    /**
     * Fixed rank per element kind, and any kind not listed gets 0. Quicken is ranked, but its
     * getType is Type.Quicken, which has no case in react, so it goes straight to super.react.
     */
    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Electro) return 100;
        if (element instanceof Frozen || element instanceof Cryo) return 90;
        if (element instanceof Quicken) return 85;
        if (element instanceof Hydro || element instanceof Dendro) return 80;
        if (element instanceof Anemo || element instanceof Geo) return 70;
        return 0;
    }
}
