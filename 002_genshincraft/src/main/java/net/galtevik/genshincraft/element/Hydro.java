/*
 * Implements the Hydro aura. It handles vaporize and the Dendro reaction itself and passes Cryo,
 * Electro, Anemo and Geo to the helpers of those classes. Vaporize returns early with amplified
 * damage. Every other path falls through to the base call, which marks both elements and returns
 * the damage unchanged. reactionPriority ranks the other elements.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalReactionPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;

public class Hydro extends Element {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "element/s7");

    @Override
    public ResourceLocation getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Hydro;
    }

    @Override
    public int getColor() {
        return 0x169FCC;
    }

    @Override
    public int getDamageColor() {
        return 0x32BCF4;
    }

    @Override
    public boolean canReact(Element element) {
        // The pattern variable rejects only a Cryo whose noFreeze is set. Any other Cryo can react
        // and leads to Cryo.frozen.
        return super.canReact(element) && !(element instanceof Hydro) && !(element instanceof Cryo cryo && cryo.noFreeze);
    }

    @Override
    public float react(Element element, LivingEntity entity, LivingEntity attacker, float attackDamage) {
        switch (element.getType()) {
            case Pyro -> {
                if (attacker != null) {
                    attacker.getHandler().handle(ReactionHandler.Type.VAPORIZE, attacker, true);
                }
                entity.getHandler().handle(ReactionHandler.Type.VAPORIZE, entity, false);
                // Pyro removes half its quantity from this aura: Hydro 2.0 and Pyro 1.0 leave 1.5.
                // The early return keeps the base call from running twice.
                quantity = Math.max(0, quantity - element.quantity / 2);
                element.quantity = 0;
                Networking.createPacket(new ElementalReactionPacket(entity.getId(), 1)).send(((ServerLevel) entity.level()).players());
                return Helper.calcAmplifying(super.react(element, entity, attacker, attackDamage), 1.5f, 0, attacker);
            }
            case Dendro -> {
                // Dendro removes twice its quantity: Hydro 2.0 and Dendro 0.5 leave 1.0, while
                // Hydro 1.0 and Dendro 1.0 clamp to 0.
                quantity = Math.max(0, quantity - element.quantity * 2);
                element.quantity = 0;
                Dendro.bloom(entity, attacker);
            }
            case Cryo -> Cryo.frozen(this, element, entity, attacker);
            case Electro -> Electro.electrocharged(entity, attacker);
            case Anemo -> Anemo.swirl(this, element, entity, attacker);
            case Geo -> Geo.crystallize(this, element, entity, attacker);
        }
        return super.react(element, entity, attacker, attackDamage);
    }

    @Override
    public int reactionPriority(Element element) {
        // Checks run in order and the first match returns. Quicken (95) ranks above Dendro (90),
        // and unlisted types fall to 0.
        if (element instanceof Pyro || element instanceof Cryo) {
            return 100;
        }
        if (element instanceof Quicken) {
            return 95;
        }
        if (element instanceof Dendro) {
            return 90;
        }
        if (element instanceof Electro) {
            return 80;
        }
        if (element instanceof Anemo || element instanceof Geo) {
            return 70;
        }
        return 0;
    }

}
