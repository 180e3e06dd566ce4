/*
 * Models a frozen state that is linked to a Cryo aura. It cannot be applied directly and reacts
 * only with Pyro, Electro or Anemo. Pyro consumes it and doubles damage, while Electro first
 * drains the linked Cryo and then runs superconduct against it. Its tick speeds up the drain each
 * time until the quantity is gone, then removes it from the entity.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Frozen extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/frozen");
    private final Cryo cryo;

    public Frozen(Cryo cryo) {
        this.cryo = cryo;
        // The starting rate also serves as the floor in tick's else branch.
        this.delta = 0.02f;
    }

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Frozen;
    }

    @Override
    public int getColor() {
        return 0;
    }

    @Override
    public int reactionPriority(Element element) {
        return 0;
    }

    @Override
    public boolean canApply() {
        return false;
    }

    @Override
    public boolean canReact(Element element) {
        // Anemo passes this check, but react has no case for it, so Anemo gets only the base
        // marking.
        return super.canReact(element) && (element instanceof Pyro || element instanceof Electro || element instanceof Anemo);
    }

    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float attackDamage) {
        switch (element.getType()) {
            case Pyro -> {
                if (attacker != null) {
                    attacker.getHandler().handle(ReactionHandler.Type.MELT, attacker, true);
                }
                entity.getHandler().handle(ReactionHandler.Type.MELT, entity, false);
                // Example: Pyro 1.0, Cryo 1.0, Frozen 2.0 gives len 0.5, Cryo max(0, 1 - 2) = 0
                // and Frozen 2 - 1 = 1, and the damage from the base call is doubled.
                float len = Math.max(0, element.quantity - cryo.quantity / 2);
                cryo.quantity = Math.max(0, cryo.quantity - element.quantity * 2);
                quantity = Math.max(0, quantity - len * 2);
                element.quantity = 0;
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 2)).send(((ServerLevel) entity.level()).players());
                return super.react(element, entity, attacker, attackDamage) * 2;
            }
            case Electro -> {
                // Example: Electro 2.0, Cryo 0.5, Frozen 1.0 leaves Cryo 0 and Electro 1.5.
                // superConduct then clamps Frozen to 0 and zeroes Electro, and the damage returns
                // unchanged.
                float len = Math.max(0, element.quantity - cryo.quantity);
                cryo.quantity = Math.max(0, cryo.quantity - element.quantity);
                element.quantity = len;
                Electro.superConduct(this, element, entity, attacker);
            }
        }
        return super.react(element, entity, attacker, attackDamage);
    }

    @Override
    public void tick(ILivingEntity entity) {
        if (quantity > 0) {
            // Each tick raises delta by 0.00025, so the drain speeds up. A quantity of 1.0 with a
            // starting delta of 0.02 becomes 1.0 - 0.02025 = 0.97975 after one tick.
            delta += 0.00025F;
            quantity = Math.max(0, quantity - delta);
        } else {
            // Delta steps back by 0.0005 but not below 0.02, and the element is removed in the
            // same call.
            if (delta != 0.02f) delta = Math.max(delta - 0.0005F, 0.02f);
            if (entity.isFrozen()) entity.setFrozen();
            entity.removeElement(this);
        }
    }
}
