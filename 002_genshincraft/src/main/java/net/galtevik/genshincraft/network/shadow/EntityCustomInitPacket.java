/*
 * Wraps a class_2604 for an entity, together with the entity id and optional
 * EntityEventPacket.EventArgs, in a custom payload of type genshincraft:entity_custom_init.
 * create() builds it on the sending side and returns it inside a class_2658, and CODEC encodes and
 * decodes it. On receipt, handle() passes the inner packet to the listener, looks the entity up by
 * id in the level and calls customInit with the args.
 */
package net.galtevik.genshincraft.network.shadow;

import net.galtevik.genshincraft.interfaces.shadow.CustomInitialize;
import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2596;
import net.minecraft.class_2602;
import net.minecraft.class_2604;
import net.minecraft.class_2658;
import net.minecraft.class_2960;
import net.minecraft.class_3231;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public final class EntityCustomInitPacket<T extends class_1297 & CustomInitialize> implements class_8710 {

    private static final class_9154<EntityCustomInitPacket<?>> TYPE = new class_9154<>(class_2960.method_60655("genshincraft", "entity_custom_init"));
    /**
     * The codec pairs write() with the buffer constructor, so both must agree on the order: inner
     * packet, int id, a presence flag, then the args.
     */
    private static final class_9139<class_9129, EntityCustomInitPacket<?>> CODEC = class_9139.method_56438(EntityCustomInitPacket::write, EntityCustomInitPacket::new);

    private final class_2604 packet;
    private final int id;
    private final EntityEventPacket.EventArgs args;
    private T entity;

    private EntityCustomInitPacket(T entity, class_3231 tracker, EntityEventPacket.EventArgs args) {
        this.packet = new class_2604(entity, tracker);
        this.id = entity.method_5628();
        this.args = args;
        this.entity = entity;
    }

    private EntityCustomInitPacket(class_9129 buf) {
        packet = class_2604.field_47896.decode(buf);
        id = buf.readInt();
        // args always comes from EntityEventPacket.args(); it is filled from the buffer only when
        // the flag is true, and entity stays unset until handle().
        args = EntityEventPacket.args();
        if(buf.readBoolean()) args.read(buf);
    }

    private void write(class_9129 buf) {
        class_2604.field_47896.encode(buf, packet);
        buf.method_53002(id);
        buf.method_52964(args != null);
        // A null args is sent as false followed by no args bytes.
        if(args != null) args.write(buf);
    }

    public static <T extends class_1297 & CustomInitialize> class_2596<class_2602> create(T entity, class_3231 tracker, EntityEventPacket.EventArgs args) {
        // The raw cast lets the class_2658 be returned as class_2596<class_2602>.
        return (class_2596) new class_2658(new EntityCustomInitPacket<>(entity, tracker, args));
    }

    private void handle(class_2602 listener, class_1937 level) {
        // The inner packet goes through listener.method_11112 before id is looked up, so the
        // lookup sees whatever that call did. If method_8469 returns null, the customInit call
        // throws NullPointerException.
        listener.method_11112(packet);
        entity = (T) level.method_8469(id);
        entity.customInit(args);
    }

    @NotNull
    @Override
    public class_9154<? extends class_8710> method_56479() {
        return TYPE;
    }
}
