/*
 * Models the Cryo element. It routes each incoming element to a reaction: it applies Melt itself,
 * hands Superconduct, Swirl and Crystallize to Electro, Anemo and Geo, and defines Frozen. While
 * the entity holds any Cryo quantity, tick slows movement, and for players also attack speed,
 * through modifiers keyed by one id; onRemove takes them off. Setting noFreeze turns Frozen off by
 * making canReact refuse Hydro.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

public class Cryo extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s6");
    private final static ResourceLocation id = ResourceLocation.fromNamespaceAndPath("genshincraft", "cryo");
    /**
     * ADD_MULTIPLIED_TOTAL scales the final value by 1 + amount. Movement becomes 70% of its total
     * (0.1 to 0.07) and attack speed 60% (4.0 to 2.4).
     */
    private final static AttributeModifier speed = new AttributeModifier(id, -0.3, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    private final static AttributeModifier attackSpeed = new AttributeModifier(id, -0.4, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL);
    public boolean noFreeze;

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Cryo;
    }

    @Override
    public int getColor() {
        return 0x7ae7e0;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && !(element instanceof Cryo) && !(element instanceof Dendro) && !(noFreeze && element instanceof Hydro);
    }

    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float damage) {
        switch (element.getType()) {
            case Pyro -> {
                if (attacker != null) attacker.getHandler().handle(ReactionHandler.Type.MELT, attacker, true);
                entity.getHandler().handle(ReactionHandler.Type.MELT, entity, false);
                // Each Pyro unit removes two Cryo units: Cryo 2 against Pyro 1 leaves 0, and Cryo
                // 3 leaves 1. The Pyro is used up either way.
                quantity = Math.max(0, quantity - element.quantity * 2);
                element.quantity = 0;
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 2)).send(((ServerLevel) entity.level()).players());
                // Returns early with super.react's damage passed through Helper.calcAmplifying
                // with 2 and 0, so the final return is not reached for Melt.
                return Helper.calcAmplifying(super.react(element, entity, attacker, damage), 2, 0, attacker);
            }
            case Electro -> {
                Electro.superConduct(this, element, entity, attacker);
            }
            case Hydro -> {
                frozen(this, element, entity, attacker);
            }
            case Anemo -> {
                Anemo.swirl(this, element, entity, attacker);
            }
            case Geo -> {
                Geo.crystallize(this, element, entity, attacker);
            }
        }
        // Every other case, and any type without a case, returns super.react's result unchanged
        // after the reaction's side effects.
        return super.react(element, entity, attacker, damage);
    }

    static void frozen(Element self, Element other, LivingEntity target, LivingEntity attacker) {
        if (attacker != null) attacker.getHandler().handle(ReactionHandler.Type.FROZEN, attacker, true);
        target.getHandler().handle(ReactionHandler.Type.FROZEN, target, false);
        // Frozen strength comes from the smaller gauge. Cryo 1 against Hydro 2 gives min 1, leaves
        // Cryo at max(0, 1 - 2) = 0 and calls applyFrozen(2).
        float min = Math.min(self.quantity, other.quantity);
        self.quantity = Math.max(0, self.quantity - other.quantity);
        other.quantity = 0;
        target.applyFrozen(min * 2);
        Networking.createPacket(new ElementalReactionPacket(target.getId(), 5)).send(((ServerLevel) target.level()).players());
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Electro) {
            return 100;//Super Conduct, taking precedence over Melt
        } else if (element instanceof Hydro || element instanceof Pyro) {
            return 90;//Frozen, Melt
        } else if (element instanceof Anemo || element instanceof Geo) {
            return 80;//Swirl, Crystallize
        }
        return 0;
    }

    @Override
    public void tick(ILivingEntity entity) {
        if (quantity > 0) {
            // The cast requires each ILivingEntity passed here to be a LivingEntity. The asserts
            // only run when assertions are enabled.
            AttributeInstance movementSpeed = ((LivingEntity) entity).getAttribute(Attributes.MOVEMENT_SPEED);
            assert movementSpeed != null;
            // The modifier is checked first so it is added once while Cryo lasts, not on every
            // tick, since a second modifier with the same id is refused.
            if (!movementSpeed.hasModifier(id)) {
                movementSpeed.addTransientModifier(speed);
            }
            if (entity instanceof Player player) {
                AttributeInstance attackSpeedAttribute = player.getAttribute(Attributes.ATTACK_SPEED);
                assert attackSpeedAttribute != null;
                if (!attackSpeedAttribute.hasModifier(id)) {
                    attackSpeedAttribute.addTransientModifier(attackSpeed);
                }
            }
        }
        // This method never removes the modifiers when quantity reaches 0; that only happens in
        // onRemove.
        super.tick(entity);
    }

    /**
     * Removes by the shared id and touches attack speed only for players, mirroring tick.
     */
    public void onRemove(LivingEntity entity) {
        entity.getAttribute(Attributes.MOVEMENT_SPEED).removeModifier(id);
        if (entity instanceof Player) {
            entity.getAttribute(Attributes.ATTACK_SPEED).removeModifier(id);
        }
    }
}
