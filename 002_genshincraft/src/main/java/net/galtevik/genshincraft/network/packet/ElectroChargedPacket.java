/*
 * Clients are told to draw an electro-charged link between two entities, sent as their two ids in
 * from-then-to order.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class ElectroChargedPacket implements IPacket {
    private int from, to;

    public ElectroChargedPacket() {
    }

    public ElectroChargedPacket(Entity from, Entity to) {
        this.from = from.getId();
        this.to = to.getId();
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(from);
        buffer.writeInt(to);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        from = buffer.readInt();
        to = buffer.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        var level = Minecraft.getInstance().level;
        var source = level.getEntity(from);
        var target = level.getEntity(to);
        // Both ends must be loaded on the client; if either is missing, no effect is added.
        if (source == null || target == null) {
            return;
        }
        ParticlesRenderer.renders.add(new ParticlesRenderer.ElectroCharged(source, target));
    }
}
