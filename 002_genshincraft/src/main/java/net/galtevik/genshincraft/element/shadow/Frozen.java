/*
 * Frozen is a status tied to the Cryo it was built from. It can't be applied directly and reacts
 * only with Pyro, Electro or Anemo. Pyro melts both Frozen and the linked Cryo and doubles the
 * damage value. Electro trades quantity with the Cryo before running superconduct. Anemo has no
 * case, so it only gets the base marking. Its tick speeds up decay each call, and once the status
 * is empty it calls setFrozen when the entity reports isFrozen, then asks for removal.
 */
package net.galtevik.genshincraft.element.shadow;

import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.network.packet.shadow.ElementalReactionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1309;
import net.minecraft.class_2960;
import net.minecraft.class_3218;

public class Frozen extends Element{
    private static final class_2960 texture=class_2960.method_60655("genshincraft", "element/frozen");
    /**
     * This is the Cryo that Pyro and Electro reactions also drain.
     */
    private final Cryo cryo;

    public Frozen(Cryo cryo){
        this.cryo=cryo;
        // 0.02 is the starting decay rate. tick raises it from here and, at expiry, steps it back
        // toward this floor.
        delta=0.02f;
    }

    @Override
    public Type getType() {
        return Type.Frozen;
    }

    @Override
    public class_2960 getTexture() {
        return texture;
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
        return super.canReact(element)&&(element instanceof Pyro||element instanceof Electro||element instanceof Anemo);
    }

    @Override
    public float react(Element element, class_1309 observer, class_1309 world, float value) {
        switch (element.getType()) {
            case Pyro -> {
                if (world!=null)
                    world.getHandler().handle(ReactionHandler.Type.MELT, world,true);
                observer.getHandler().handle(ReactionHandler.Type.MELT, observer,false);
                // Example: pyro 1, cryo 1, frozen 2. temp is max(0, 1 − 0.5) = 0.5, cryo becomes
                // max(0, 1 − 2) = 0, frozen becomes 2 − 1 = 1, pyro becomes 0, and value is
                // doubled.
                float temp=Math.max(0,element.quantity-cryo.quantity/2);
                cryo.quantity=Math.max(0,cryo.quantity-element.quantity*2);
                quantity=Math.max(0,quantity-temp*2);
                element.quantity=0;
                value*=2;
                Networking.createPacket(new ElementalReactionPacket(observer.method_5628(), 2)).send(((class_3218) observer.method_37908()).method_18456());
            }
            case Electro -> {
                // Cryo and electro cancel by the smaller of the two, for example cryo 1 and
                // electro 1.5 leave cryo 0 and electro 0.5. superConduct then takes this Frozen as
                // its first argument, so the remaining electro is subtracted from the Frozen
                // quantity and electro ends at 0.
                float temp=cryo.quantity;
                cryo.quantity=Math.max(0,temp-element.quantity);
                element.quantity=Math.max(0,element.quantity-temp);
                Electro.superConduct(this, element,observer,world);
            }
        }
        return super.react(element, observer, world, value);
    }

    @Override
    public void tick(ILivingEntity entity) {
        if (quantity>0){
            // Decay speeds up by 0.00025 each tick (0.02, 0.02025, 0.0205, …), so thawing gets
            // faster the longer the status lasts.
            delta+=0.00025f;
            quantity=Math.max(0,quantity-delta);
        }else {
            // At expiry, delta moves back toward 0.02 by at most 0.0005 per call and never drops
            // below it.
            if (delta!=0.02f)
                delta=Math.max(delta-0.0005f,0.02f);
            if (entity.isFrozen())
                entity.setFrozen();
            entity.removeElement(this);
        }
    }
}
