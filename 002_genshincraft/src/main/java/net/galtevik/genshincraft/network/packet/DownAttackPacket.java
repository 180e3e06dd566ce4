/*
 * This coordinates the down attack between client and server. The empty base packet asks the
 * server to start one. If allowed, the server marks the player, clears fall distance and hands a
 * Client packet carrying the player's id to createPacket for every player in that level. The
 * Client handler plays the sound and sets the same state on the client copy. Done reuses Client's
 * id payload and only clears the flag.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.interfaces.IPlayer;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;

public class DownAttackPacket implements IPacket {

    @Override
    public void write(FriendlyByteBuf buffer) {
    }

    @Override
    public void read(FriendlyByteBuf buffer) {
    }

    @Override
    public void handle(ServerPlayer player) {
        // Repeated requests while already down-attacking are dropped before canDownAttack is
        // checked.
        if (((IPlayer) player).isDownAttacking()) {
            return;
        }
        if (((IPlayer) player).canDownAttack()) {
            ((IPlayer) player).setDownAttack(true);
            // Clearing fall distance means the fall before the attack starts from zero.
            player.resetFallDistance();
            // The recipients are all players in the same server level, the attacker included.
            Networking.createPacket(new Client(player)).send(((ServerLevel) player.level()).players());
        }
    }

    public static class Client implements IPacket {
        int id;

        public Client() {
        }

        public Client(ServerPlayer player) {
            this.id = player.getId();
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
            ClientLevel clientLevel = Minecraft.getInstance().level;
            // Only a client player entity with that id is updated; an unloaded or non-player id
            // does nothing.
            if (clientLevel.getEntity(id) instanceof AbstractClientPlayer player1) {
                clientLevel.playLocalSound(player1.getX(), player1.getY(), player1.getZ(), GenshinSounds.CHUA, SoundSource.PLAYERS, 1.0F, 1.0F, false);
                player1.setDownAttack(true);
                player1.resetFallDistance();
            }
        }
    }

    /**
     * Done inherits Client's id field and its write and read, so only handle differs.
     */
    public static class Done extends Client {
        public Done() {
        }

        public Done(ServerPlayer player) {
            super(player);
        }

        @Override
        public void handle(ServerPlayer player) {
            ClientLevel clientLevel = Minecraft.getInstance().level;
            // Done matches any IPlayer and only clears the flag, with no sound.
            if (clientLevel.getEntity(id) instanceof IPlayer player1) {
                player1.setDownAttack(false);
            }
        }
    }
}
