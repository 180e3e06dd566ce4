/*
 * Anemo element: canApply returns false, it does not react with Anemo, Geo or Dendro, and it ranks
 * Pyro, Electro, Hydro and Cryo in that order. Its static swirl is called from other elements'
 * react, as Cryo's does. It fires the handlers and consumes both quantities. It then deals one
 * computed damage value to the reacting entity and to each nearby entity found. Last, it sends a
 * particle packet and a reaction packet to the level's players.
 */
package net.galtevik.genshincraft.element.shadow;

import java.util.List;

import net.galtevik.genshincraft.entity.shadow.DendroCore;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.packet.shadow.ParticlePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_238;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;

public class Anemo extends Element {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "element/s3");

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Anemo;
    }

    @Override
    public int getColor() {
        return 0x73F9CC;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && !(element instanceof Anemo) && !(element instanceof Geo) && !(element instanceof Dendro);
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Pyro) return 100;
        if (element instanceof Electro) return 90;
        if (element instanceof Hydro) return 80;
        if (element instanceof Cryo) return 70;
        return 0;
    }

    @Override
    public boolean canApply() {
        return false;
    }

    public static void swirl(Element swirled, Element anemo, class_1309 entity, class_1309 attacker) {
        if (attacker != null)
            attacker.getHandler().handle(ReactionHandler.Type.SWIRL, attacker, true);
        entity.getHandler().handle(ReactionHandler.Type.SWIRL, entity, false);
        // The spread amount is the swirled amount if that is less than half of the Anemo,
        // otherwise half the Anemo amount. Then it is scaled: for example, swirled 0.5 and Anemo 2
        // gives 0.5 * 1.25 + 0.95 = 1.575.
        float quantity = swirled.quantity < anemo.quantity / 2 ? swirled.quantity : anemo.quantity / 2;
        quantity *= 1.25;
        quantity += 0.95f;
        // The swirled aura loses half the Anemo amount: swirled 0.5 with Anemo 2 gives max(0, 0.5
        // - 1) = 0.
        swirled.quantity = Math.max(0, swirled.quantity - anemo.quantity / 2);
        anemo.quantity = 0;
        // Damage is computed once and reused for every hit below.
        float swirlDamage = Helper.calcTransformative(Helper.getCoefficient(attacker), 1f, 0.6f, 0, attacker);
        // The reacting entity's own hit carries an element of the swirled type with quantity 0 and
        // delta 0, and is marked setApply(false).
        entity.method_5643(ElementDamageSource.swirl(entity.method_48923(), attacker, fromType(swirled.getType(), 0, 0)).setApply(false), swirlDamage);
        // Candidates come from method_8333 over a box whose corners are the position shifted by 3
        // on each axis through method_1023 and method_1031. They are filtered to class_1309 or
        // DendroCore instances.
        List<class_1297> entities = entity.method_37908().method_8333(entity, new class_238(entity.method_19538().method_1023(3, 3, 3), entity.method_19538().method_1031(3, 3, 3)), e -> e instanceof class_1309 || e instanceof DendroCore);
        for (class_1297 e : entities) {
            // The attacker is skipped so it is not hit by its own swirl.
            if (e == attacker) continue;
            // The rest get the spread quantity worked out above, with its delta, and no knockback.
            e.method_5643(ElementDamageSource.swirl(entity.method_48923(), attacker, fromType(swirled.getType(), quantity, getDelta(quantity))).setKnockback(false), swirlDamage);
        }
        List<class_3222> players = ((class_3218) entity.method_37908()).method_18456();
        // The particle sits at the position raised by half of method_17682 and uses the swirled
        // element's damage color.
        Networking.createPacket(new ParticlePacket(entity.method_19538().method_1031(0, entity.method_17682() / 2f, 0), 0, 0, 0, swirled.getDamageColor())).send(players);
        Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 11)).send(players);
    }
}
