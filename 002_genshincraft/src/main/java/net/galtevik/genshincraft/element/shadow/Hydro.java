/*
 * Hydro is an element that refuses another Hydro and refuses a Cryo flagged noFreeze. It handles
 * vaporize and the Dendro reaction itself and hands the other reactions to the static routines of
 * Cryo, Electro, Anemo and Geo. Only the Pyro case changes the returned damage, by scaling it
 * through calcAmplifying. Every case calls the base react, which marks both elements.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class Hydro extends Element {
    private static final class_2960 texture=class_2960.method_60655("genshincraft", "element/s7");

    @Override
    public Type getType() {
        return Type.Hydro;
    }

    @Override
    public class_2960 getTexture() {
        return texture;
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
        // A Cryo whose noFreeze flag is set can't react with Hydro.
        return super.canReact(element)&&!(element instanceof Hydro)&&!(element instanceof Cryo cryo&&cryo.noFreeze);
    }

    @Override
    public float react(Element element, class_1309 observer, class_1309 world, float value) {
        switch (element.getType()){
            case Pyro -> {
                if (world!=null)
                    world.getHandler().handle(ReactionHandler.Type.VAPORIZE, world,true);
                observer.getHandler().handle(ReactionHandler.Type.VAPORIZE, observer,false);
                // Hydro loses half of the Pyro quantity, for example hydro 2 and pyro 1 give 1.5.
                // The base react runs first so both elements are marked, and then its value is
                // scaled with multiplier 1.5.
                quantity=Math.max(0,quantity-element.quantity/2);
                element.quantity=0;
                Networking.createPacket(new ElementalReactionPacket(observer.method_5628(), 1)).send(((class_3218) observer.method_37908()).method_18456());
                return Helper.calcAmplifying(super.react(element,observer,world,value),1.5f,0,world);
            }
            case Dendro -> {
                // Dendro costs Hydro twice its own quantity, for example hydro 2 and dendro 0.5
                // leave 1, and the Dendro is used up.
                quantity=Math.max(0,quantity-element.quantity*2);
                element.quantity=0;
                Dendro.bloom(observer,world);
            }
            // The delegated routines handle their own quantity changes. For Electro that means
            // none, since electrocharged consumes nothing.
            case Cryo -> Cryo.frozen(this, element,observer,world);
            case Electro -> Electro.electrocharged(observer,world);
            case Anemo -> Anemo.swirl(this, element,observer,world);
            case Geo -> Geo.crystallize(this, element,observer,world);
        }
        return super.react(element, observer, world, value);
    }

    @Override
    public int reactionPriority(Element element) {
        // Pyro and Cryo share the top value of 100, and Quicken (95) ranks above plain Dendro
        // (90). Any type not listed gets 0.
        if (element instanceof Pyro||element instanceof Cryo)
            return 100;
        if (element instanceof Quicken)
            return 95;
        if (element instanceof Dendro)
            return 90;
        if (element instanceof Electro)
            return 80;
        if (element instanceof Anemo||element instanceof Geo)
            return 70;
        return 0;
    }
}
