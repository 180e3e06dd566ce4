/*
 * The server syncs an entity's render effects to clients by writing an EffectsCache after the
 * entity id. The receiver decodes it into an immutable EffectRender list, which handle applies to
 * the entity.
 */
package net.galtevik.genshincraft.network.packet;

import com.google.common.collect.ImmutableList;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.render.EffectRender;
import net.galtevik.genshincraft.render.EffectsCache;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;

public class EffectsPacket implements IPacket {
    private int id;
    private EffectsCache effects;
    private ImmutableList<EffectRender> synced;

    public EffectsPacket() {
    }

    public EffectsPacket(int id, EffectsCache effects) {
        this.id = id;
        // The constructor stores effects.copy() rather than the caller's cache.
        this.effects = effects.copy();
    }

    @Override
    public void write(FriendlyByteBuf buffer) {
        buffer.writeInt(id);
        effects.write(buffer);
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
        id = buffer.readInt();

        // Decoding fills synced, not effects, so on the receiving side effects stays null and
        // handle works from synced.
        synced = EffectsCache.read(buffer);
    }

    @Override
    public void handle(ServerPlayer player) {
        var entity = (LivingEntity) Minecraft.getInstance().level.getEntity(id);
        if (entity != null) {
            entity.updateRenderEffect(synced);
        }
    }
}
