/*
 * Element is the base of every elemental aura. It holds a quantity that tick lowers by delta each
 * call, a strength, a per-instance id, and two flags: the inReaction flag set by react, and a
 * blink flag. apply merges an incoming element into this one, tick decays it and asks the entity
 * to remove it once empty, and react marks both sides as reacting. fromType builds the concrete
 * class for the seven basic types, and getSyncData packs the type ordinal, id and blink state for
 * the ElementsPacket.
 */
package net.galtevik.genshincraft.element.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.network.packet.shadow.ElementsPacket;
import net.minecraft.class_1309;
import net.minecraft.class_2960;

abstract public class Element {
    /**
     * Every new instance takes the next value from this shared counter, so ids differ between
     * instances within one run.
     */
    private static int ID=0;
    public float quantity=0,delta=0;
    public Strength strength=Strength.Weak;
    private final int id=ID++;
    /**
     * blink turns true once quantity falls to 0.4 or below, and apply resets it.
     */
    protected boolean inReaction=false,blink;

    public abstract Type getType();

    @Environment(EnvType.CLIENT)
    public abstract class_2960 getTexture();

    public abstract int getColor();

    public int getDamageColor() {
        return getColor();
    }

    /**
     * If this element is already active, it only rises to the larger quantity and keeps its own
     * delta and strength. Example: current 1.0 with incoming 2.0 gives 2.0 at the old decay rate.
     * If it is empty, all three values are copied.
     */
    public void apply(Element element){
        if (quantity>0){
            if (element.quantity>quantity)
                quantity=element.quantity;
        }else {
            quantity=element.quantity;
            delta=element.delta;
            strength=element.strength;
        }
        blink=false;
    }

    public boolean canApply(){
        return true;
    }

    public boolean canReact(Element element){
        return quantity>0;
    }

    /**
     * The base version returns value unchanged, and subclasses return this result after they act.
     */
    public float react(Element element, class_1309 observer, class_1309 world, float value){
        element.inReaction=true;
        inReaction=true;
        return value;
    }

    public void consume(float quantity){
        this.quantity=Math.max(0,this.quantity-quantity);
    }

    /**
     * The tick that drives quantity to zero doesn't remove the element; removal happens on the
     * next tick. updateElement is called only once per blink, when quantity first crosses 0.4.
     */
    public void tick(ILivingEntity entity){
        if (quantity>0){
            quantity=Math.max(0,this.quantity-delta);
            if (!blink&&quantity<=0.4f) {
                blink = true;
                entity.updateElement(this);
            }
        }else {
            entity.removeElement(this);
        }
    }

    public abstract int reactionPriority(Element element);

    public ElementsPacket.Sync.Data getSyncData(){
        return new ElementsPacket.Sync.Data(getType().ordinal(),id,blink);
    }

    public int getId(){
        return id;
    }

    // Per-tick decay, faster for larger applied quantities
    static public float getDelta(float quantity){
        // A larger quantity decays faster per tick but still lasts longer. For 2.5 the rate is
        // 1.6/170 ≈ 0.0094, about 266 ticks. For 2 it is 1.6/240 ≈ 0.0067, 300 ticks. For 1 it is
        // 1.6/380 ≈ 0.0042, about 238 ticks.
        if (quantity>2)
            return 1.6f/170;
        else if (quantity>1)
            return 1.6f/240;
        else
            return 1.6f/380;
    }

    public static Element fromType(int item, float quantity, float delta){
        // item is an ordinal of Type. Null, Frozen and Quicken reach the default branch and throw
        // IllegalArgumentException, and an index out of range throws
        // ArrayIndexOutOfBoundsException.
        return fromType(Type.values()[item],quantity,delta);
    }

    public static Element fromType(Type type, float quantity, float delta){
        Element element= switch (type){
            case Pyro -> new Pyro();
            case Hydro -> new Hydro();
            case Electro -> new Electro();
            case Cryo -> new Cryo();
            case Dendro -> new Dendro();
            case Anemo -> new Anemo();
            case Geo -> new Geo();
            default -> throw new IllegalArgumentException(type.toString());
        };
        element.quantity=quantity;
        element.delta=delta;
        return element;
    }

    /**
     * These ordinals are sent by getSyncData and read back by fromType(int,…), so reordering the
     * constants changes what they mean on the wire.
     */
    public enum Type{
        Null,
        Pyro,
        Hydro,
        Electro,
        Cryo,
        Dendro,
        Anemo,
        Geo,
        Frozen,
        Quicken;
    }

    public enum Strength{
        Weak,
        Strong,
        SuperStrong,
        Custom;
    }
}
