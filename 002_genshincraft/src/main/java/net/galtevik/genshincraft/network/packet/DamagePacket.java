/*
 * The server sends a damage number to clients as entity id, amount, color and critical flag. The
 * client turns it into a ParticlesRenderer particle attached to that entity.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.render.ParticlesRenderer;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class DamagePacket implements IPacket {
    public int id;
    public float damage;
    public int color;
    public boolean critical;

    public DamagePacket(int id, float damage, int color, boolean critical) {
        this.id = id;
        this.damage = damage;
        this.color = color;
        this.critical = critical;
    }

    public DamagePacket() {
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        // The field order here must match read exactly: int, float, int, boolean.
        buffer.writeInt(id);
        buffer.writeFloat(damage);
        buffer.writeInt(color);
        buffer.writeBoolean(critical);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        id = buffer.readInt();
        damage = buffer.readFloat();
        color = buffer.readInt();
        critical = buffer.readBoolean();
    }

    @Override
    public void handle(ServerPlayer player) {
        var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(id);
        // If the entity is not loaded on this client, nothing is shown.
        if (entity == null) {
            return;
        }
        ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(entity, damage, color, critical));
    }
}
