/*
 * Keeps a registry shared by all subclasses that numbers IPacket kinds in registration order.
 * register() stores each supplier under the next id and maps the class of one supplied instance
 * back to that id. Subclasses define how a packet is sent to one player or to all, and how its
 * IPacket is set and read.
 */
package net.galtevik.genshincraft.network.shadow;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import java.util.List;
import java.util.function.Supplier;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_3222;

public abstract class CustomPacket {

    protected static final Int2ObjectMap<Supplier<IPacket>> packets = new Int2ObjectOpenHashMap<>();
    protected static final Object2IntMap<Class<? extends IPacket>> ids = new Object2IntOpenHashMap<>();
    private static int i = 0;

    protected int id;

    /**
     * Calls p.get() once to learn the class; if two suppliers yield the same class, ids keeps only
     * the later id while both remain in packets.
     */
    static void register(Supplier<IPacket> p) {
        packets.put(i, p);
        ids.put(p.get().getClass(), i++);
    }

    public abstract void send();
    public abstract void send(class_3222 player);
    public abstract void sendAll();
    /**
     * Sends to each player in list order through send(class_3222).
     */
    public final void send(List<class_3222> players) {
        players.forEach(this::send);
    }
    public abstract void set(IPacket packet);
    public abstract IPacket get();
}
