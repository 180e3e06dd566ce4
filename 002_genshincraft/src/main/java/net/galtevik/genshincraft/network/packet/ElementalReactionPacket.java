/*
 * Clients are told to show a reaction particle of a given type on an entity, with the particle's
 * offset shifted by -0.5 when flag is set.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class ElementalReactionPacket implements IPacket {
    public int id;
    public int type;
    public boolean flag;

    public ElementalReactionPacket(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public ElementalReactionPacket() {
    }

    /**
     * This returns this so the flag can be set while building, as in new
     * ElementalReactionPacket(id, type).setFlag(true). Left unset, the flag is false.
     */
    public ElementalReactionPacket setFlag(boolean f) {
        flag = f;
        return this;
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        // The fields are written as int, int, boolean, and read must use the same order.
        buffer.writeInt(id);
        buffer.writeInt(type);
        buffer.writeBoolean(flag);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        id = buffer.readInt();
        type = buffer.readInt();
        flag = buffer.readBoolean();
    }

    @Override
    public void handle(ServerPlayer player) {
        var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(id);
        // If the entity is not loaded on this client, no particle is added.
        if (entity == null) {
            return;
        }
        var particle = new ParticlesRenderer.Particle(entity, type);
        if (flag) particle.addOffset(-0.5f);
        ParticlesRenderer.renders.add(particle);
    }
}
