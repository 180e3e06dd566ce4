/*
 * Client-bound packet carrying one entity id. On arrival it looks the entity up in the client
 * level and, if found, adds a particle effect for it to ParticlesRenderer's shared renders list.
 * The entity is cast to LivingEntity without a check.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class ImmunePacket implements IPacket {
    private int id;

    public ImmunePacket(int id) {
        this.id = id;
    }

    public ImmunePacket() {
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        id = buffer.readInt();
    }

    @Override
    public void handle(ServerPlayer player) {
        var entity = Minecraft.getInstance().level.getEntity(id);
        if (entity == null) return;
        ParticlesRenderer.renders.add(new ParticlesRenderer.Particle((LivingEntity) entity));
    }
}
