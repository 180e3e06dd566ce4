/*
 * Models the Dendro element. It reacts only with Pyro, Electro, Hydro and Quicken, ranks Hydro
 * first, and defines Bloom, Burning and Quicken as public static helpers. Each helper notifies the
 * attacker's and the target's handlers and applies its result on the target. It then sends a
 * reaction packet to every player in the server level. Quicken and Burning settle the self and
 * other gauges themselves, while bloom leaves that to its caller.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;

public class Dendro extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s1");

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Dendro;
    }

    @Override
    public int getColor() {
        return 0x94cc12;
    }

    @Override
    public int getDamageColor() {
        // This damage colour differs from the display colour that getColor returns.
        return 0x01eb52;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && (element instanceof Pyro || element instanceof Electro || element instanceof Hydro || element instanceof Quicken);
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Hydro) {
            return 100;//Bloom
        } else if (element instanceof Pyro) {
            return 90;//Burning
        } else if (element instanceof Quicken || element instanceof Electro) {
            return 80;
        }
        return 0;
    }

    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float damage) {
        switch (element.getType()) {
            case Hydro -> {
                // Hydro removes half its quantity from Dendro: Dendro 2 against Hydro 1 leaves
                // 1.5, and Hydro drops to 0. bloom takes no elements, so the gauges are settled
                // here first.
                quantity = Math.max(0, quantity - element.quantity / 2);
                element.quantity = 0;
                bloom(entity, attacker);
            }
            case Pyro -> {
                burning(this, element, entity, attacker);
            }
            case Electro -> {
                quicken(this, element, entity, attacker, false);
            }
        }
        return super.react(element, entity, attacker, damage);
    }

    public static void quicken(Element self, Element other, LivingEntity target, LivingEntity attacker, boolean flag) {
        if (attacker != null) attacker.getHandler().handle(ReactionHandler.Type.QUICKEN, attacker, true);
        target.getHandler().handle(ReactionHandler.Type.QUICKEN, target, false);
        // applyQuicken always gets 1 whatever the gauges. Dendro's own react passes flag false,
        // which goes on the packet with code 12.
        self.quantity = Math.max(0, self.quantity - other.quantity);
        other.quantity = 0;
        target.applyQuicken(1);
        Networking.createPacket(new ElementalReactionPacket(target.getId(), 12).setFlag(flag)).send(((ServerLevel) target.level()).players());
    }

    public static void burning(Element self, Element other, LivingEntity target, LivingEntity attacker) {
        if (attacker != null) attacker.getHandler().handle(ReactionHandler.Type.BURNING, attacker, true);
        target.getHandler().handle(ReactionHandler.Type.BURNING, target, false);
        // Duration is the smaller gauge times 150: a min of 1 gives 150, and 0.5 gives 75 after
        // the int cast. Both gauges are then cleared.
        float duration = Math.min(self.quantity, other.quantity) * 7.5f * 20;
        other.quantity = 0;
        self.quantity = 0;
        // Fire is only lengthened, never cut short, when the target already burns for longer.
        if (target.getRemainingFireTicks() < duration) {
            target.setRemainingFireTicks((int) duration);
        }
        Networking.createPacket(new ElementalReactionPacket(target.getId(), 10)).send(((ServerLevel) target.level()).players());
    }

    public static void bloom(LivingEntity entity, LivingEntity attacker) {
        if (attacker != null) attacker.getHandler().handle(ReactionHandler.Type.BLOOM, attacker, true);
        entity.getHandler().handle(ReactionHandler.Type.BLOOM, entity, false);
        RandomSource random = entity.level().random;
        // The new DendroCore is placed at the entity and owned by the attacker, which may be null
        // as the guard above allows. Before attach() it gets a Gaussian push with standard
        // deviation 0.1 on each axis.
        DendroCore core = new DendroCore(entity.level());
        core.setOwner(attacker);
        core.setPos(entity.position());
        core.setDeltaMovement(random.nextGaussian() * 0.1, random.nextGaussian() * 0.1, random.nextGaussian() * 0.1);
        core.attach();
        Networking.createPacket(new ElementalReactionPacket(entity.getId(), 7)).send(((ServerLevel) entity.level()).players());
    }
}
