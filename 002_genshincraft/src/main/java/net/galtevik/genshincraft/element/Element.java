/*
 * Holds one element aura on a living entity. Its quantity drains by delta on each tick, and the
 * owning entity is told once when the quantity nears empty and again when it must be removed.
 * Subclasses supply type, colours, reaction rules and priorities. fromType rebuilds concrete
 * elements from an enum value or its ordinal.
 */
package net.galtevik.genshincraft.element;

import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public abstract class Element {
    /**
     * This shared counter gives each new instance the next id, including elements created only to
     * ride on damage sources.
     */
    private static int ID = 0;
    public float quantity = 0;
    public float delta = 0;
    public Strength strength = Strength.Weak;
    private final int id = ID++;
    protected boolean inReaction = false;
    protected boolean blink;

    /**
     * While this aura is active it keeps its delta and strength and only raises its quantity: 1.0
     * meeting 2.0 becomes 2.0, and 2.0 meeting 1.0 stays 2.0. Clearing blink lets the low-quantity
     * notice fire again.
     */
    public void apply(Element element) {
        if (quantity > 0) {
            if (element.quantity > quantity) {
                quantity = element.quantity;
            }
        } else {
            quantity = element.quantity;
            delta = element.delta;
            strength = element.strength;
        }
        blink = false;
    }

    public void consume(float quantity) {
        this.quantity = Math.max(0, this.quantity - quantity);
    }

    /**
     * When a tick drains the quantity to 0, the removal happens on the next tick, in the else
     * branch.
     */
    public void tick(ILivingEntity entity) {
        if (quantity > 0) {
            quantity = Math.max(0, quantity - delta);
            if (!blink && quantity <= 0.4f) {
                blink = true;
                entity.updateElement(this);
            }
        } else {
            entity.removeElement(this);
        }
    }

    public ElementsPacket.Sync.Data getSyncData() {
        return new ElementsPacket.Sync.Data(getType().ordinal(), id, blink);
    }

    public static float getDelta(float quantity) {
        // The rate is chosen by the quantity: 2.0 is not above 2 but is above 1, so it drains
        // 0.006666667 per tick, which empties it in 300 ticks.
        return quantity > 2 ? 0.009411765F : quantity > 1 ? 0.006666667F : 0.0042105266F;
    }

    /**
     * An out-of-range ordinal throws ArrayIndexOutOfBoundsException. Strength is never set here,
     * so it stays Weak.
     */
    public static Element fromType(int type, float quantity, float delta) {
        return fromType(Type.values()[type], quantity, delta);
    }

    public static Element fromType(Type type, float quantity, float delta) {
        Element result = switch (type) {
            case Pyro -> new Pyro();
            case Hydro -> new Hydro();
            case Electro -> new Electro();
            case Cryo -> new Cryo();
            case Dendro -> new Dendro();
            case Anemo -> new Anemo();
            case Geo -> new Geo();
            default -> throw new IllegalArgumentException(type.toString());
        };
        result.quantity = quantity;
        result.delta = delta;
        return result;
    }

    @OnlyIn(Dist.CLIENT)
    public abstract ResourceLocation getTexture();

    public abstract Type getType();

    public abstract int getColor();

    public int getDamageColor() {
        return getColor();
    }

    public boolean canReact(Element element) {
        return quantity > 0;
    }

    public float react(Element element, LivingEntity entity, LivingEntity attacker, float attackDamage) {
        element.inReaction = inReaction = true;
        return attackDamage;
    }

    public abstract int reactionPriority(Element element);

    public boolean canApply() {
        return true;
    }

    public int getId() {
        return id;
    }

    /**
     * Ordinals travel in sync data and come back through fromType(int), so reordering these
     * constants changes what each number means. Null, Frozen and Quicken cannot be built by
     * fromType.
     */
    public enum Type {
        Null,
        Pyro,
        Hydro,
        Electro,
        Cryo,
        Dendro,
        Anemo,
        Geo,
        Frozen,
        Quicken
    }

    public enum Strength {
        Weak, Strong, SuperStrong, Custom
    }

}
