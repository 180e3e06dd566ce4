/*
 * Quicken is a combined aura that holds the Dendro element it was built from and reacts only with
 * Hydro, Pyro, Electro and Dendro. Electro gives aggravate and Dendro gives spread. Each fires the
 * reaction handlers, sends a reaction packet to the level's players and returns super.react damage
 * raised by Helper.calcAdditive with the attacker's coefficient. Hydro and Pyro consume quantities
 * and call Dendro's static helpers, then fall through to super.react. Every element ranks 0 in
 * reactionPriority.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Quicken extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/quicken");
    /**
     * The Dendro this aura came from. Its own quantity decides whether an Electro hit also runs
     * Dendro.quicken.
     */
    private final Dendro dendro;

    public Quicken(Dendro dendro) {
        this.dendro = dendro;
    }

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Quicken;
    }

    @Override
    public int getColor() {
        return 0x94CC12;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && (element instanceof Hydro || element instanceof Pyro || element instanceof Electro || element instanceof Dendro);
    }

    @Override
    public int reactionPriority(Element element) {
        return 0;
    }

    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float elementBonus) {
        switch (element.getType()) {
            case Hydro -> {
                // Hydro takes half its amount off this aura, so Quicken 1 and Hydro 1 leave 0.5.
                // It then spawns a bloom, and the damage is not amplified.
                quantity = Math.max(0, quantity - element.quantity / 2);
                element.quantity = 0;
                Dendro.bloom(entity, attacker);
            }
            case Pyro -> {
                // Quicken itself is passed as the Dendro side of burning.
                Dendro.burning(this, element, entity, attacker);
            }
            case Electro -> {
                if (attacker != null)
                    attacker.getHandler().handle(ReactionHandler.Type.AGGRAVATE, attacker, true);
                entity.getHandler().handle(ReactionHandler.Type.AGGRAVATE, entity, false);
                // Only while the held Dendro still has quantity does the hit also run quicken with
                // the aggravate flag set. It also sends an ElementsPacket.Reaction naming the
                // entity, that Dendro as source and the Electro as target.
                if (dendro.quantity > 0) {
                    Dendro.quicken(dendro, element, entity, attacker, true);

                    ElementsPacket.Reaction packet = new ElementsPacket.Reaction();
                    packet.entity = entity.getId();
                    packet.source = dendro.getId();
                    packet.target = element.getId();
                    packet.element = element.getType().ordinal();
                    Networking.createPacket(packet).send(((ServerLevel) entity.level()).players());
                }
                // The Electro quantity is cleared whether or not the quicken branch ran.
                element.quantity = 0;
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 14)).send(((ServerLevel) entity.level()).players());
                // Aggravate adds on with a 1.15 multiplier, against 1.25 for spread in the Dendro
                // case.
                return Helper.calcAdditive(super.react(element, entity, attacker, elementBonus), Helper.getCoefficient(attacker), 1.15f, 0, attacker);
            }
            case Dendro -> {
                // Spread changes neither quantity before super.react.
                if (attacker != null)
                    attacker.getHandler().handle(ReactionHandler.Type.SPREAD, attacker, true);
                entity.getHandler().handle(ReactionHandler.Type.SPREAD, entity, false);
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 13)).send(((ServerLevel) entity.level()).players());
                return Helper.calcAdditive(super.react(element, entity, attacker, elementBonus), Helper.getCoefficient(attacker), 1.25f, 0, attacker);
            }
        }
        return super.react(element, entity, attacker, elementBonus);
    }

    /**
     * Clears the inherited blink flag.
     */
    public void blink() {
        blink = false;
    }
}
