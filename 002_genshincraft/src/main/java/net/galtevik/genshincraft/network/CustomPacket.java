/*
 * Holds the shared id registry for wrapped IPackets and declares sending to the server, to one
 * player, to a list of players or to all players.
 */
package net.galtevik.genshincraft.network;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;
import java.util.function.Supplier;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.server.level.ServerPlayer;

public abstract class CustomPacket {
    protected static final Int2ObjectMap<Supplier<IPacket>> packets = new Int2ObjectOpenHashMap<>();
    protected static final Object2IntMap<Class<? extends IPacket>> ids = new Object2IntOpenHashMap<>();
    private static int counter = 0;
    protected int id;

    /**
     * Each call takes the next counter value as the id. The supplier is called once here just to
     * learn the packet class, and registering a class again maps it to the newer id.
     */
    static void register(Supplier<IPacket> packet) {
        packets.put(counter, packet);
        ids.put(packet.get().getClass(), counter++);
    }

    public abstract void send();

    public abstract void send(ServerPlayer player);

    public abstract void sendAll();

    public final void send(List<ServerPlayer> players) {
        players.forEach(this::send);
    }

    public abstract void set(IPacket packet);

    public abstract IPacket get();
}
