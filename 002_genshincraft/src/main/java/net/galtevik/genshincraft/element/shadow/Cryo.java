/*
 * Cryo element: reacts with all but Cryo and Dendro, and with Hydro only while noFreeze is false.
 * Melt with Pyro is handled inline. Superconduct, swirl, frozen and crystallize are delegated and
 * then fall through to super.react. While it has quantity, tick adds two modifiers sharing one id:
 * a -0.3 one on the field_23719 attribute and, for class_1657 instances, a -0.4 one on
 * field_23723. onRemove takes both off by that id.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1657;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5134;

public class Cryo extends Element {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "element/s6");
    /**
     * Shared id of both modifiers. method_6196 checks it before adding, so tick adds each modifier
     * only when that check is false, and method_6200 removes by it.
     */
    private static final class_2960 id = class_2960.method_60655("genshincraft", "cryo");
    private static final class_1322 speed = new class_1322(id, -0.3, class_1322.class_1323.field_6331);
    private static final class_1322 attackSpeed = new class_1322(id, -0.4, class_1322.class_1323.field_6331);

    /**
     * When true, canReact refuses Hydro, so frozen is never reached from this aura.
     */
    public boolean noFreeze;

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Cryo;
    }

    @Override
    public int getColor() {
        return 0x7AE7E0;
    }

    @Override
    public boolean canReact(Element element) {
        return super.canReact(element) && !(element instanceof Cryo) && !(element instanceof Dendro) && !(noFreeze && element instanceof Hydro);
    }

    @Override
    public float react(Element element, class_1309 entity, class_1309 attacker, float elementBonus) {
        switch (element.getType()) {
            case Pyro -> {
                if (attacker != null)
                    attacker.getHandler().handle(ReactionHandler.Type.MELT, attacker, true);
                entity.getHandler().handle(ReactionHandler.Type.MELT, entity, false);
                // Melt from this side takes double the Pyro amount and amplifies by 2: Cryo 2
                // against Pyro 0.5 leaves 1.
                quantity = Math.max(0, quantity - element.quantity * 2);
                element.quantity = 0;
                Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 2)).send(((class_3218) entity.method_37908()).method_18456());
                return Helper.calcAmplifying(super.react(element, entity, attacker, elementBonus), 2f, 0, attacker);
            }
            case Electro -> {
                Electro.superConduct(this, element, entity, attacker);
            }
            case Anemo -> {
                Anemo.swirl(this, element, entity, attacker);
            }
            case Hydro -> {
                frozen(this, element, entity, attacker);
            }
            case Geo -> {
                Geo.crystallize(this, element, entity, attacker);
            }
        }
        return super.react(element, entity, attacker, elementBonus);
    }

    /**
     * The frozen amount is the smaller of the two quantities. Cryo loses the full Hydro amount and
     * Hydro is cleared: Cryo 1 with Hydro 2 gives amount 1, Cryo 0, and applyFrozen(2).
     */
    static void frozen(Element cryo, Element hydro, class_1309 entity, class_1309 attacker) {
        if (attacker != null)
            attacker.getHandler().handle(ReactionHandler.Type.FROZEN, attacker, true);
        entity.getHandler().handle(ReactionHandler.Type.FROZEN, entity, false);
        float quantity = Math.min(cryo.quantity, hydro.quantity);
        cryo.quantity = Math.max(0, cryo.quantity - hydro.quantity);
        hydro.quantity = 0;
        entity.applyFrozen(quantity * 2);
        Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 5)).send(((class_3218) entity.method_37908()).method_18456());
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Electro) return 100;
        if (element instanceof Hydro || element instanceof Pyro) return 90;
        if (element instanceof Anemo || element instanceof Geo) return 80;
        return 0;
    }

    @Override
    public void tick(ILivingEntity entity) {
        // Modifiers are only added here and are not taken off when quantity reaches 0; removal is
        // left to onRemove.
        if (quantity > 0) {
            class_1324 speedAttr = ((class_1309) entity).method_5996(class_5134.field_23719);
            assert speedAttr != null;
            if (!speedAttr.method_6196(id)) {
                speedAttr.method_26835(speed);
            }
            // Only class_1657 instances get the attack speed modifier, and onRemove makes the same
            // check.
            if (entity instanceof class_1657 player) {
                class_1324 attackSpeedAttr = player.method_5996(class_5134.field_23723);
                assert attackSpeedAttr != null;
                if (!attackSpeedAttr.method_6196(id)) {
                    attackSpeedAttr.method_26835(attackSpeed);
                }
            }
        }
        // super.tick runs after the modifiers on every tick, whether or not quantity is positive.
        super.tick(entity);
    }

    public void onRemove(class_1309 entity) {
        entity.method_5996(class_5134.field_23719).method_6200(id);
        if (entity instanceof class_1657 player) {
            player.method_5996(class_5134.field_23723).method_6200(id);
        }
    }
}
