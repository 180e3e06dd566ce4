/*
 * Registers `EntityCustomInitPacket` with NeoForge's payload registrar as a server-to-client
 * payload. It reuses the packet's own `TYPE` and `CODEC` through shadow fields. On receipt it
 * calls the packet's shadowed `handle` with the connection's listener and the player's level.
 */
package net.galtevik.genshincraft.mixin.neoforge.impl;

import net.galtevik.genshincraft.neoforge.network.ICustomPayload;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.MainThreadPayloadHandler;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(value = EntityCustomInitPacket.class, remap = false)
public abstract class EntityCustomInitPacketImpl implements ICustomPayload {

    @Shadow @Final private static CustomPacketPayload.Type<EntityCustomInitPacket<?>> TYPE;
    @Shadow @Final private static StreamCodec<RegistryFriendlyByteBuf, EntityCustomInitPacket<?>> CODEC;

    @Override
    public void register(PayloadRegistrar registrar) {
        // `MainThreadPayloadHandler` runs the lambda on the main thread, so `handle` may touch the
        // level. The cast through `Object` lets the mixin type reach the shadowed method on the
        // decoded packet. The listener cast relies on the payload being registered play-to-client
        // only.
        registrar.playToClient(TYPE, CODEC, new MainThreadPayloadHandler((packet, ctx) ->
                ((EntityCustomInitPacketImpl)(Object) packet).handle((ClientGamePacketListener) ctx.connection().getPacketListener(), ctx.player().level())));
    }

    @Shadow protected abstract void handle(ClientGamePacketListener listener, Level level);
}
