/*
 * Defines an energy-orb entity that carries an element type and an amount, flies toward a player,
 * and on contact adds energy to the burst held in that player's vision item. After that it sends
 * the new content to the player, plays a sound and removes itself. On the server, method_5773
 * picks the owner and handles pickup. Clients get the element and owner id from the spawn packet
 * built by method_18002 and read in customInit, and later owner changes through handleEntityEvent.
 * The order in which the arguments are written must match the order in which they are read.
 */
package net.galtevik.genshincraft.entity.shadow;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.interfaces.shadow.BypassEntity;
import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.interfaces.shadow.EntityEventHandler;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.galtevik.genshincraft.item.skill.shadow.ElementalBurstItem;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.galtevik.genshincraft.network.packet.shadow.VisionContentPacket;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1301;
import net.minecraft.class_1311;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3231;
import net.minecraft.class_3419;
import net.minecraft.class_3532;

import org.jetbrains.annotations.NotNull;
import org.joml.Vector3f;

public class ElementalParticle extends class_1297 implements CustomInitialize, EntityEventHandler, BypassEntity {
    /**
     * TYPE is the one type shared by the owner-aware constructors and returned by getEntityType;
     * GenshinEntities registers it under the same name given to method_5905 here.
     */
    private static final class_1299<ElementalParticle> TYPE = class_1299.class_1300.method_5903(ElementalParticle::new, class_1311.field_17715)
            .method_5901()
            .method_5904()
            .method_19947()
            .method_17687(0.5f, 0.5f)
            .method_27299(6)
            .method_27300(20)
            .method_5905("elemental_particle");

    /**
     * owner may be null; on the server it is searched for again whenever it is null, dead or fails
     * the 64 check, and on a client it comes only from packet ids.
     */
    private class_1657 owner;
    /**
     * Stays null for instances made by the two-argument constructor until customInit runs; the
     * Null value is a real element choice that earns two thirds of amount.
     */
    private Element.Type element;

    /**
     * Set only in customInit, and left null for the Null element.
     */
    public Vector3f color;

    /**
     * Base energy given on pickup; summon gives each whole unit 3 and the fractional leftover
     * remainder * 3.
     */
    private final float amount;

    /**
     * Factory constructor passed to TYPE; amount is fixed at 3 and owner and element stay unset.
     */
    public ElementalParticle(class_1299<?> type, class_1937 world) {
        super(type, world);
        amount = 3.0f;
        method_18800(0, 0.5, 0);
    }

    /**
     * Used by the player summon overload, so the first server pass already has an owner and does
     * no nearest-player search.
     */
    public ElementalParticle(class_3222 owner, Element.Type element, float amount) {
        super(TYPE, owner.method_37908());
        this.owner = owner;
        this.element = element;
        this.amount = amount;
        method_18800(0, 0.5, 0);
    }

    /**
     * Used by the world summon overload; owner starts null, so the first server pass searches for
     * a player within 16.
     */
    public ElementalParticle(class_3218 world, Element.Type element, float amount) {
        super(TYPE, world);
        this.element = element;
        this.amount = amount;
        method_18800(0, 0.5, 0);
    }

    @Override
    protected double method_7490() {
        return 0.2;
    }

    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 serverWorld) {
            // Past 600 the entity is removed without giving any energy, whether or not an owner
            // exists.
            if (field_6012 > 600) {
                method_31472();
                return;
            }
            // The owner is kept only while method_5805() holds and method_5858(this) is at most
            // 64; otherwise the else branch replaces it.
            if (owner != null && owner.method_5805() && !(owner.method_5858(this) > 64)) {
                if (owner.method_5829().method_1014(0.5).method_994(method_5829())) {
                    // Slot -1 of getVision() is read; energy is added only when it holds a
                    // VisionItem that reports valid.
                    class_1799 stack = owner.getVision().method_5438(-1);
                    if (stack.method_7909() instanceof VisionItem visionItem && visionItem.valid(stack)) {
                        VisionContent content = stack.method_57825(CustomComponents.VISION, VisionContent.EMPTY);
                        // The cast assumes content.burst holds an ElementalBurstItem, whose type
                        // picks the multiplier below.
                        ElementalBurstItem burstItem = (ElementalBurstItem) content.burst.method_7909();
                        // Gain is the base times ENERGY_RECHARGE: Null gives 2/3 of amount, a
                        // match with the burst type gives amount, any other element gives
                        // amount/3. With amount 3 and recharge 1.2, a match gives 3.6, Null gives
                        // 2.4 and a mismatch gives 1.2.
                        content.gen += (element == Element.Type.Null ? 2 * amount / 3 : element == burstItem.type ? amount : amount / 3) * owner.method_45325(GenshinAttributes.ENERGY_RECHARGE);
                        Networking.createPacket(new VisionContentPacket(content)).send((class_3222) owner);
                    }
                    // The sound and the removal run even when the vision check failed, so contact
                    // always uses up the particle.
                    serverWorld.method_43128(null, owner.method_23317(), owner.method_23318(), owner.method_23321(), GenshinSounds.BLUE, class_3419.field_15248, 1.0F, 1.0F);
                    method_31472();
                    return;
                }
            } else {
                // The search may return null; the id, or 0 for none, is broadcast as event 0 on
                // every pass that lands here, so clients keep the same owner through
                // handleEntityEvent.
                owner = serverWorld.method_8604(method_23317(), method_23318(), method_23321(), 16, class_1301.field_6154);
                EntityEventPacket.broadcast(this, 0, false, EntityEventPacket.args().Int(owner != null ? owner.method_5628() : 0));
            }
        }

        // Steering starts only once field_6012 passes 5, leaving the constructors' starting values
        // to act for the first passes.
        if (field_6012 > 5) {
            if (owner != null) {
                class_243 offset = new class_243(owner.method_23317() - method_23317(), owner.method_23318() + owner.method_5751() / 2.0 - method_23318(), owner.method_23321() - method_23321());
                if (offset.method_1027() < 64) {
                    // Adding the normalised heading to the normalised offset, then normalising and
                    // scaling to 0.5, turns the particle gradually. A heading of (0,1,0) with the
                    // owner along (1,0,0) becomes about (0.354, 0.354, 0).
                    method_18799(method_18798().method_1029().method_1019(offset.method_1029()).method_1029().method_1021(0.5));
                } else {
                    method_56990();
                }
            } else {
                method_56990();
            }
        }

        // Runs on both sides, so clients move it by the same rule once they know the owner.
        method_5784(class_1313.field_6308, method_18798());
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {

    }

    @Override
    protected void method_5749(class_2487 nbt) {
    }

    @Override
    protected void method_5652(class_2487 nbt) {
    }

    @Override
    public void handleEntityEvent(int eventId, EntityEventPacket.EventArgs args) {
        // eventId is ignored; value 0 is the owner id written in method_5773, and the cast assumes
        // it resolves to a player or null.
        owner = (class_1657) method_37908().method_8469((Integer) args.value(0));
    }

    @Override
    public void customInit(EntityEventPacket.EventArgs args) {
        // Reads the values in the order method_18002 writes them: element ordinal, then owner id.
        // A null element was sent as 0, so it arrives as the first constant.
        element = Element.Type.values()[(Integer) args.value(0)];
        owner = (class_1657) method_37908().method_8469((Integer) args.value(1));
        color = element == Element.Type.Null ? null : Helper.getColor(Element.fromType(element, 1, 1).getColor());
    }

    @Override
    public @NotNull class_2596<class_2602> method_18002(class_3231 tracker) {
        // 0 stands in for a missing element or owner in the two values customInit reads back.
        return EntityCustomInitPacket.create(this, tracker, EntityEventPacket.args().Int(element == null ? 0 : element.ordinal()).Int(owner == null ? 0 : owner.method_5628()));
    }

    public static class_1299<ElementalParticle> getEntityType() {
        return TYPE;
    }

    /**
     * Makes floor(amount) particles worth 3 each, plus one worth remainder * 3, spaced 1 apart
     * along x from upper/2 left of pos. Amount 2.5 gives origin x-1.5, particles worth 3 at x-1.5
     * and x-0.5, and one worth 1.5 at x+0.5; amount 1/6 gives a single particle worth 0.5 at
     * x-0.5.
     */
    public static void summon(class_3218 world, Element.Type type, class_243 pos, float amount) {
        int lower = class_3532.method_15375(amount);
        int upper = class_3532.method_15386(amount);
        float remainder = amount - lower;
        class_243 origin = pos.method_1031(-upper / 2f, 0, 0);
        for (int i = 0; i < lower; i++) {
            ElementalParticle particle = new ElementalParticle(world, type, 3f);
            particle.method_33574(origin.method_1031(i, 0, 0));
            world.method_8649(particle);
        }
        if (remainder > 0) {
            ElementalParticle particle = new ElementalParticle(world, type, remainder * 3f);
            particle.method_33574(origin.method_1031(upper - 1, 0, 0));
            world.method_8649(particle);
        }
    }

    /**
     * Same layout as the world overload, but each particle starts with the player as owner, so no
     * search is needed.
     */
    public static void summon(class_3222 player, Element.Type type, class_243 pos, float amount) {
        int lower = class_3532.method_15375(amount);
        int upper = class_3532.method_15386(amount);
        float remainder = amount - lower;
        class_243 origin = pos.method_1031(-upper / 2f, 0, 0);
        for (int i = 0; i < lower; i++) {
            ElementalParticle particle = new ElementalParticle(player, type, 3f);
            particle.method_33574(origin.method_1031(i, 0, 0));
            player.method_37908().method_8649(particle);
        }
        if (remainder > 0) {
            ElementalParticle particle = new ElementalParticle(player, type, remainder * 3f);
            particle.method_33574(origin.method_1031(upper - 1, 0, 0));
            player.method_37908().method_8649(particle);
        }
    }
}
