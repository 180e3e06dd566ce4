/*
 * Dendro element: reacts only with Pyro, Electro, Hydro and Quicken, ranking Hydro highest. Its
 * static quicken, burning and bloom are shared, and react calls them here. Each fires the
 * handlers, changes quantities or the entity, and sends a reaction packet to every player in the
 * level. Quicken passes canReact but has no case in react, so it only reaches super.react.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.entity.shadow.DendroCore;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5819;

public class Dendro extends Element {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "element/s1");

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Dendro;
    }

    @Override
    public int getColor() {
        return 0x94CC12;
    }

    @Override
    public int getDamageColor() {
        return 0x01EB52;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && (element instanceof Pyro || element instanceof Electro || element instanceof Hydro || element instanceof Quicken);
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Hydro) return 100;
        if (element instanceof Pyro) return 90;
        if (element instanceof Quicken || element instanceof Electro) return 80;
        return 0;
    }

    @Override
    public float react(Element element, class_1309 entity, class_1309 attacker, float elementBonus) {
        switch (element.getType()) {
            case Hydro -> {
                // Hydro takes half its amount off Dendro, so Dendro 1 and Hydro 1 leave 0.5. bloom
                // itself changes no quantities.
                quantity = Math.max(0, quantity - element.quantity / 2);
                element.quantity = 0;
                bloom(entity, attacker);
            }
            case Electro -> {
                // False marks a plain quicken. In quicken the flag is only forwarded into the
                // packet.
                quicken(this, element, entity, attacker, false);
            }
            case Pyro -> {
                burning(this, element, entity, attacker);
            }
        }
        return super.react(element, entity, attacker, elementBonus);
    }

    public static void quicken(Element dendro, Element electro, class_1309 entity, class_1309 attacker, boolean aggravate) {
        if (attacker != null)
            attacker.getHandler().handle(ReactionHandler.Type.QUICKEN, attacker, true);
        entity.getHandler().handle(ReactionHandler.Type.QUICKEN, entity, false);
        // Dendro loses the full Electro amount, so 1.5 against 1 leaves 0.5. applyQuicken always
        // gets 1, whatever the amounts.
        dendro.quantity = Math.max(0, dendro.quantity - electro.quantity);
        electro.quantity = 0;
        entity.applyQuicken(1);
        Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 12).setFlag(aggravate)).send(((class_3218) entity.method_37908()).method_18456());
    }

    public static void burning(Element dendro, Element pyro, class_1309 entity, class_1309 attacker) {
        if (attacker != null)
            attacker.getHandler().handle(ReactionHandler.Type.BURNING, attacker, true);
        entity.getHandler().handle(ReactionHandler.Type.BURNING, entity, false);
        // Scales the smaller amount by 7.5 * 20: Dendro 2 and Pyro 1 give 150. Both auras are
        // cleared either way.
        float quantity = Math.min(dendro.quantity, pyro.quantity) * 7.5f * 20;
        dendro.quantity = 0;
        pyro.quantity = 0;
        // The value from method_20802 is only raised, never lowered, so a larger existing one is
        // kept. The float is truncated when passed.
        if (entity.method_20802() < quantity) {
            entity.method_20803((int) quantity);
        }
        Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 10)).send(((class_3218) entity.method_37908()).method_18456());
    }

    public static void bloom(class_1309 entity, class_1309 attacker) {
        if (attacker != null)
            attacker.getHandler().handle(ReactionHandler.Type.BLOOM, attacker, true);
        entity.getHandler().handle(ReactionHandler.Type.BLOOM, entity, false);
        class_5819 random = entity.method_37908().field_9229;
        DendroCore seed = new DendroCore(entity.method_37908());
        // The owner is the attacker, which may be null.
        seed.setOwner(attacker);
        seed.method_33574(entity.method_19538());
        // Each velocity axis is a method_43059 draw times 0.1.
        seed.method_18800(random.method_43059() * 0.1, random.method_43059() * 0.1, random.method_43059() * 0.1);
        // attach runs last, after owner, position and velocity are set.
        seed.attach();
        Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 7)).send(((class_3218) entity.method_37908()).method_18456());
    }
}
