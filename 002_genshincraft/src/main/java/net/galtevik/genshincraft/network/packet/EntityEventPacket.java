/*
 * Sends a numbered event with optional typed arguments about one entity to every client, where the
 * entity receives it through EntityEventHandler.handleEntityEvent. An immediate packet is
 * dispatched on arrival and dropped if the entity is not present as a handler. A deferred packet
 * first goes into the static Defers list, and handle(int) then tries to dispatch it. A packet that
 * cannot be delivered yet stays queued until handle(int) is called again with that entity id.
 * Arguments are built with the EventArgs chain and serialized as a count, a block of type tags,
 * then the values.
 */
package net.galtevik.genshincraft.network.packet;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Function;

import net.galtevik.genshincraft.interfaces.EntityEventHandler;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.network.Networking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;

public class EntityEventPacket implements IPacket {
    /**
     * Shared by all instances; holds deferred packets in arrival order until their entity can
     * handle them.
     */
    private static final List<EntityEventPacket> Defers = new ArrayList<>();
    public int id;
    public int event;
    public boolean defer;
    private EventArgs args;

    public EntityEventPacket() {
    }

    public EntityEventPacket(int id, int event, boolean defer, EventArgs args) {
        this.id = id;
        this.event = event;
        this.args = args;
        this.defer = defer;
    }

    /**
     * Sends an immediate event without arguments.
     */
    public static void broadcast(Entity entity, int event) {
        broadcast(entity, event, false, null);
    }

    public static void broadcast(Entity entity, int event, boolean defer, EventArgs args) {
        Networking.createPacket(new EntityEventPacket(entity.getId(), event, defer, args)).sendAll();
    }

    /**
     * EventArgs has a private constructor, so this is where an argument chain starts, e.g.
     * args().Int(3).Vec3(pos).
     */
    public static EventArgs args() {
        return new EventArgs();
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
        buffer.writeInt(event);
        buffer.writeBoolean(defer);
        // A presence flag goes before the arguments so read knows whether any follow.
        buffer.writeBoolean(args != null);
        if (args != null) {
            args.write(buffer);
        }
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        id = buffer.readInt();
        event = buffer.readInt();
        defer = buffer.readBoolean();
        // args stays null when the flag is false, and handlers then receive null.
        if (buffer.readBoolean()) {
            args = args();
        }
        if (args != null) {
            args.read(buffer);
        }
    }

    @Override
    public void handle(ServerPlayer player) {
        if (defer) {
            // The packet is queued before the attempt so the static handle can find and remove it
            // on success. If the attempt fails, the packet stays queued for a later call.
            Defers.add(this);
            handle(id);
        } else {
            assert Minecraft.getInstance().level != null;
            if (Minecraft.getInstance().level.getEntity(id) instanceof EntityEventHandler handler) {
                handler.handleEntityEvent(event, args);
            }
        }
    }

    /**
     * Scans Defers from the oldest entry. It dispatches only the first packet for this entity id
     * whose entity is present as a handler, then removes that packet and stops. A later queued
     * packet for the same entity waits for another call, and if the entity is absent nothing is
     * removed.
     */
    public static void handle(int entity) {
        for (int i = 0; i < Defers.size(); i++) {
            var packet = Defers.get(i);
            if (packet.id == entity) {
                assert Minecraft.getInstance().level != null;
                if (Minecraft.getInstance().level.getEntity(entity) instanceof EntityEventHandler handler) {
                    handler.handleEntityEvent(packet.event, packet.args);
                    // Removing inside the loop works because the method returns right after, so
                    // the index is never used again.
                    Defers.remove(packet);
                    return;
                }
            }
        }
    }

    /**
     * An ordered list of typed values that handlers read back by position with value.
     */
    public static class EventArgs {
        private final List<Arg<?>> args = new ArrayList<>();

        private EventArgs() {
        }

        public EventArgs Int(int value) {
            args.add(new Arg<>(ArgType.INT, value));
            return this;
        }

        public EventArgs Float(float value) {
            args.add(new Arg<>(ArgType.FLOAT, value));
            return this;
        }

        public EventArgs Vec3(Vec3 vec) {
            args.add(new Arg<>(ArgType.VEC3, vec));
            return this;
        }

        public EventArgs Vec3f(Vector3f vector3f) {
            args.add(new Arg<>(ArgType.VEC3F, vector3f));
            return this;
        }

        /**
         * Unchecked: the caller must ask for the type added at that position, e.g. an Integer at 0
         * after Int. A mismatch fails with ClassCastException where the result is used.
         */
        @SuppressWarnings("unchecked")
        public <T> T value(int i) {
            return (T) args.get(i).value;
        }

        /**
         * Layout example: Int(3) then Float(1.5) writes size 2, tags 0 and 1, then the int 3 and
         * the float 1.5.
         */
        public void write(FriendlyByteBuf buffer) {
            buffer.writeInt(args.size());
            for (var arg : args)
                buffer.writeInt(arg.type.ordinal());
            for (var arg : args)
                arg.write(buffer);
        }

        public void read(FriendlyByteBuf buffer) {
            int size = buffer.readInt();
            var types = new ArgType[size];
            for (int i = 0; i < size; i++)
                types[i] = ArgType.values()[buffer.readInt()];
            for (var type : types)
                args.add(new Arg<>(type, type.read(buffer)));
        }

        /**
         * Each constant carries its own writer and reader; VEC3 travels as three doubles and VEC3F
         * as three floats.
         */
        private enum ArgType {
            INT(FriendlyByteBuf::writeInt, FriendlyByteBuf::readInt),
            FLOAT(FriendlyByteBuf::writeFloat, FriendlyByteBuf::readFloat),
            VEC3((buf, vec) -> buf.writeDouble(vec.x).writeDouble(vec.y).writeDouble(vec.z), FriendlyByteBuf::readVec3),
            VEC3F((buf, vector3f) -> buf.writeFloat(vector3f.x).writeFloat(vector3f.y).writeFloat(vector3f.z), buf -> buf.readVector3f());

            /**
             * Stored with wildcard types so constants with different value types fit one enum;
             * getWriter and read cast them back.
             */
            private final BiConsumer<FriendlyByteBuf, ?> writer;
            private final Function<FriendlyByteBuf, ?> reader;

            <T> ArgType(BiConsumer<FriendlyByteBuf, T> writer, Function<FriendlyByteBuf, T> reader) {
                this.writer = writer;
                this.reader = reader;
            }

            @SuppressWarnings("unchecked")
            private <T> BiConsumer<FriendlyByteBuf, T> getWriter() {
                return (BiConsumer<FriendlyByteBuf, T>) writer;
            }

            @SuppressWarnings("unchecked")
            public <T> T read(FriendlyByteBuf buffer) {
                return (T) reader.apply(buffer);
            }
        }

        /**
         * Keeps each value with its tag so write can pick the matching writer.
         */
        private record Arg<T>(ArgType type, T value) {
            public void write(FriendlyByteBuf buffer) {
                type.getWriter().accept(buffer, value);
            }
        }
    }
}
