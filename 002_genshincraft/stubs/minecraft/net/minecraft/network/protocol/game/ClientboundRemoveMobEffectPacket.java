// Stand-in for Minecraft's ClientboundRemoveMobEffectPacket: only the members the game stand-in uses.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.effect.MobEffect;

/**
 * The Holder names the effect type only, not an instance with a duration or an amplifier.
 */
public record ClientboundRemoveMobEffectPacket(int entityId, Holder<MobEffect> effect) implements Packet<ClientGamePacketListener> {
    @Override
    public void handle(ClientGamePacketListener handler) {
        handler.handleRemoveMobEffect(this);
    }
}
