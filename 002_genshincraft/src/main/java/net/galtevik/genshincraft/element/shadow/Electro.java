/*
 * Electro is an element that reports a fixed texture and colours, refuses to react with another
 * Electro, and sends each reaction to a static routine chosen by the partner's type. Frozen and
 * Hydro reuse some of these routines. Each routine notifies the ReactionHandler of the world
 * argument when it is non-null, and always that of observer. It then adjusts both elements'
 * quantities and applies its effect. Last, it sends an ElementalReactionPacket with its own code
 * to the players of observer's world. react ends in Element.react, which flags both elements as in
 * reaction.
 */
package net.galtevik.genshincraft.element.shadow;

import java.util.List;

import net.galtevik.genshincraft.misc.shadow.CustomExplosion;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1927;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3419;

public class Electro extends Element{
    /**
     * Shared by all instances and resolved in the genshincraft namespace.
     */
    private static final class_2960 texture=class_2960.method_60655("genshincraft", "element/s2");

    @Override
    public class_2960 getTexture() {
        return texture;
    }

    @Override
    public Type getType() {
        return Type.Electro;
    }

    @Override
    public int getColor() {
        return 0x9B66C4;
    }

    @Override
    public int getDamageColor() {
        return 0xC57FF2;
    }

    @Override
    public boolean canReact(Element element) {
        // The base check needs this element's quantity above zero, so an empty Electro never
        // reacts, whatever the partner.
        return super.canReact(element)&&!(element instanceof Electro);
    }

    @Override
    public float react(Element element, class_1309 observer, class_1309 world, float value) {
        // Partner types with no case here, such as Electro, Frozen or Quicken, fall through to the
        // base call with no effect.
        switch (element.getType()) {
            case Pyro -> Electro.overloaded(this,element,observer,world);
            case Cryo -> Electro.superConduct(this,element,observer,world);
            case Hydro -> Electro.electrocharged(observer,world);
            case Anemo -> Anemo.swirl(this,element,observer,world);
            case Geo -> Geo.crystallize(this,element,observer,world);
            case Dendro -> Dendro.quicken(this,element,observer,world,false);
        }
        // None of these reactions scales value here, so the damage passes through unchanged.
        return super.react(element, observer, world, value);
    }

    /**
     * The first parameter can be any element, not only Electro. Frozen also reaches superConduct
     * with itself in that slot.
     */
    static void overloaded(Element electro, Element other, class_1309 observer, class_1309 world){
        if (world!=null)
            world.getHandler().handle(ReactionHandler.Type.OVERLOADED, world,true);
        observer.getHandler().handle(ReactionHandler.Type.OVERLOADED, observer,false);
        // The Electro side loses the partner's quantity, floored at zero, and the partner is used
        // up entirely. Example: electro 2 and pyro 0.5 give electro 1.5 and pyro 0.
        electro.quantity=Math.max(0,electro.quantity-other.quantity);
        other.quantity=0;
        double x=observer.method_23317();
        double y=observer.method_23318();
        double z=observer.method_23321();
        // The explosion is centred on observer with radius argument 3, and its damage comes from
        // calcTransformative with multiplier 2. The cast means observer's world must be a
        // class_3218, or this throws ClassCastException.
        CustomExplosion.explode((class_3218) observer.method_37908(), world, ElementDamageSource.overload(observer.method_48923(),world), null, x, y, z, 3, false, class_1927.class_4179.field_40878,
                Helper.calcTransformative(Helper.getCoefficient(world),1,2,0,world),null);
        // Code 3 is the reaction code this routine sends.
        Networking.createPacket(new ElementalReactionPacket(observer.method_5628(), 3)).send(((class_3218) observer.method_37908()).method_18456());
    }

    static void superConduct(Element electro, Element other, class_1309 observer, class_1309 world){
        if (world!=null)
            world.getHandler().handle(ReactionHandler.Type.SUPERCONDUCT,world,true);
        observer.getHandler().handle(ReactionHandler.Type.SUPERCONDUCT,observer,false);
        // This uses the same consumption rule as overloaded: subtract the partner, floor at zero,
        // then empty the partner.
        electro.quantity=Math.max(0,electro.quantity-other.quantity);
        other.quantity=0;
        class_3218 serverWorld= (class_3218) observer.method_37908();
        double x=observer.method_23317();
        double y=observer.method_23318();
        double z=observer.method_23321();
        // Living entities around the target, excluding the attacker
        List<class_1297> entities= serverWorld.method_8333(world,new class_238(x-2,y,z-2,x+2,y+ observer.method_17682(),z+2), entity -> entity instanceof class_1309);
        // Damage is computed once with multiplier 0.5 and dealt to every living entity in the box,
        // which can include observer itself, since only the world argument is excluded from the
        // search.
        float damage=Helper.calcTransformative(Helper.getCoefficient(world),1,0.5f,0,world);
        entities.forEach(entity -> entity.method_5643(ElementDamageSource.superConduct(observer.method_48923(),world), damage));
        // Each player in the server world receives a block-particle burst at observer's
        // mid-height, using the count and spread values listed.
        serverWorld.method_18456().forEach(player -> serverWorld.method_14166(player, new class_2388(class_2398.field_11217, class_2246.field_10225.method_9564()), true,
                observer.method_23317(),observer.method_23318()+ observer.method_17682()/2,observer.method_23321(),100,2,0,2,5));
        // The sound plays at 16 positions in a 4×4 grid that extends in +x and +z from observer's
        // block, so it is not centred on observer.
        class_2338 pos= observer.method_24515();
        for (int i=0;i<4;i++)
            for (int j=0;j<4;j++)
                serverWorld.method_8396(null,new class_2338(pos.method_10263()+i,pos.method_10264(),pos.method_10260()+j), class_3417.field_15037, class_3419.field_15250,1,1.4f);
        Networking.createPacket(new ElementalReactionPacket(observer.method_5628(), 4)).send(((class_3218) observer.method_37908()).method_18456());
    }

    /**
     * Unlike the other two routines, this one consumes no element quantity. It only stores the
     * world argument as the entity's reaction trigger and sends code 6.
     */
    static void electrocharged(class_1309 entity, class_1309 world){
        if (world!=null)
            world.getHandler().handle(ReactionHandler.Type.ELECTROCHARGED,world,true);
        entity.getHandler().handle(ReactionHandler.Type.ELECTROCHARGED,entity,false);
        entity.setReactionTrigger(world);
        Networking.createPacket(new ElementalReactionPacket(entity.method_5628(), 6)).send(((class_3218) entity.method_37908()).method_18456());
    }

    @Override
    public int reactionPriority(Element element) {
        // Pyro, Frozen and Cryo share the top value of 100. Any type not listed, Electro included,
        // gets 0.
        if (element instanceof Pyro||element instanceof Frozen||element instanceof Cryo)
            return 100;
        if (element instanceof Hydro)
            return 90;
        if (element instanceof Quicken)
            return 85;
        if (element instanceof Dendro)
            return 80;
        if (element instanceof Anemo||element instanceof Geo)
            return 70;
        return 0;
    }
}
