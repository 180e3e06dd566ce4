/*
 * Models the Anemo element. It reacts with any element except Anemo, Geo and Dendro, ranks Pyro
 * highest among them, and supplies swirl, which other element classes call with themselves as
 * self. Swirl uses up both gauges and damages the target. It then hits nearby living entities and
 * dendro cores with a new element of self's type, and last it sends particle and reaction packets
 * to every player in the server level.
 */
package net.galtevik.genshincraft.element;

import java.util.List;

import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.galtevik.genshincraft.network.packet.ParticlePacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.AABB;

public class Anemo extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s3");

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Anemo;
    }

    @Override
    public int getColor() {
        return 0x73f9cc;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && !(element instanceof Anemo) && !(element instanceof Geo) && !(element instanceof Dendro);
    }

    @Override
    public int reactionPriority(Element element) {
        // Pyro 100, Electro 90, Hydro 80, Cryo 70. Every other element, including those canReact
        // refuses, gets 0.
        if (element instanceof Pyro) {
            return 100;
        } else if (element instanceof Electro) {
            return 90;
        } else if (element instanceof Hydro) {
            return 80;
        } else if (element instanceof Cryo) {
            return 70;
        }
        return 0;
    }

    @Override
    public boolean canApply() {
        return false;
    }

    public static void swirl(Element self, Element other, LivingEntity target, LivingEntity attacker) {
        if (attacker != null) attacker.getHandler().handle(ReactionHandler.Type.SWIRL, attacker, true);
        target.getHandler().handle(ReactionHandler.Type.SWIRL, target, false);
        // At most half the Anemo gauge is used. With self 1 and other 4, half is 2 and self is
        // smaller, so gauge is 1 * 1.25 + 0.95 = 2.2 and self drops to 0. With self 3 and other 2,
        // gauge is again 2.2 and self keeps 2.
        float gauge = (self.quantity < other.quantity / 2 ? self.quantity : other.quantity / 2) * 1.25f + 0.95f;
        self.quantity = Math.max(0, self.quantity - other.quantity / 2);
        other.quantity = 0;
        float calcTransformative = Helper.calcTransformative(Helper.getCoefficient(attacker), 1, 0.6f, 0, attacker);
        // The target is hit with fromType given 0 and 0, while the neighbours below get gauge and
        // getDelta(gauge).
        target.hurt(ElementDamageSource.swirl(target.damageSources(), attacker, fromType(self.getType(), 0, 0)).setApply(false), calcTransformative);
        // Spread the swirled element to everything nearby except the attacker
        for (Entity nearby : target.level().getEntities(target, new AABB(target.position().subtract(3, 3, 3), target.position().add(3, 3, 3)), entity -> entity instanceof LivingEntity || entity instanceof DendroCore)) {
            // getEntities already leaves out target, its first argument, so the target is not
            // struck twice. The box reaches 3 blocks each way from the target's position.
            if (nearby != attacker) {
                nearby.hurt(ElementDamageSource.swirl(target.damageSources(), attacker, fromType(self.getType(), gauge, getDelta(gauge))).setKnockback(false), calcTransformative);
            }
        }
        // The cast assumes swirl runs on the server. Both packets go to every player in that
        // level, and code 11 tags this reaction.
        List<ServerPlayer> players = ((ServerLevel) target.level()).players();
        Networking.createPacket(new ParticlePacket(target.position().add(0, target.getBbHeight() / 2, 0), 0, 0, 0, self.getDamageColor())).send(players);
        Networking.createPacket(new ElementalReactionPacket(target.getId(), 11)).send(players);
    }
}
