/*
 * Geo is an element that can't be applied as an aura. It reacts only with Pyro, Hydro, Electro or
 * Cryo, and other elements call crystallize when Geo meets them. crystallize notifies the handlers
 * and consumes quantities. It sends code 15, and when the world argument is non-null it gives that
 * entity a crystallize shield. The shield's size comes from the entity's reaction intensity,
 * scaled up by its elemental mastery.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class Geo extends Element{
    private static final class_2960 texture=class_2960.method_60655("genshincraft", "element/s4");

    @Override
    public Type getType() {
        return Type.Geo;
    }

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public int getColor() {
        return 0xF2D258;
    }

    @Override
    public boolean canReact(Element element) {
        // Beyond the base check for quantity above zero, Geo, Anemo, Dendro and Quicken partners
        // are refused.
        return super.canReact(element)&&!(element instanceof Geo||element instanceof Anemo||element instanceof Dendro||element instanceof Quicken);
    }

    @Override
    public int reactionPriority(Element element) {
        if (element instanceof Pyro)
            return 100;
        if (element instanceof Hydro)
            return 90;
        if (element instanceof Electro)
            return 80;
        if (element instanceof Cryo)
            return 70;
        return 0;
    }

    @Override
    public boolean canApply() {
        return false;
    }

    public static void crystallize(Element geo, Element other, class_1309 observer, class_1309 world){
        if (world!=null)
            world.getHandler().handle(ReactionHandler.Type.CRYSTALLIZE, world,true);
        observer.getHandler().handle(ReactionHandler.Type.CRYSTALLIZE, observer,false);
        // Geo loses only half the partner's quantity, while the partner is used up. Example: geo 1
        // and other 1 give geo 0.5 and other 0.
        geo.quantity=Math.max(0,geo.quantity-other.quantity/2);
        other.quantity=0;
        Networking.createPacket(new ElementalReactionPacket(observer.method_5628(), 15)).send(((class_3218) observer.method_37908()).method_18456());
        if (world!=null){
            double mastery=world.method_45325(GenshinAttributes.ELEMENTAL_MASTERY);
            // The base value is truncated to an int before getCrystallize. Mastery scales it by 1
            // + 4.44·m/(m + 1400): m = 0 gives 1, and m = 1400 gives 3.22. The factor stays below
            // 5.44.
            float shield= (float) (Helper.getCrystallize((int) world.method_45325(GenshinAttributes.REACTION_INTENSITY))*(1+4.44*mastery/(mastery+1400)));
            world.setMaxCrystallize(shield);
            world.setCrystallize(shield);
            // The maximum and current shield are set to the same value, with a tick count of 400.
            // When the world argument is null, no shield is granted.
            world.setCrystallizeTick(400);
        }
    }
}
