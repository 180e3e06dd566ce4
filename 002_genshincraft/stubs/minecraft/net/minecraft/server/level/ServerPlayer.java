// Stand-in for Minecraft's ServerPlayer: only the members this project calls and the methods its mixins target.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.interfaces.IServerPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player implements IServerPlayer {
    public ServerGamePacketListenerImpl connection;
    public final MinecraftServer server;
    private boolean disconnected;

    // The stand-in level has no shared spawn point, so the player starts at the origin.
    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile gameProfile, ClientInformation clientInformation) {
        super(level, BlockPos.ZERO, 0.0F, gameProfile);
        this.server = server;
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compound) {
        super.readAdditionalSaveData(compound);
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compound) {
        super.addAdditionalSaveData(compound);
    }

    @Override
    public void tick() {
    }

    public void doCheckFallDamage(double movementX, double movementY, double movementZ, boolean onGround) {
        BlockPos pos = this.getOnPos();
        super.checkFallDamage(movementY, onGround, this.level().getBlockState(pos), pos);
    }

    public void restoreFrom(ServerPlayer that, boolean keepEverything) {
        this.getInventory().replaceWith(that.getInventory());
    }

    // The game mode lives in the server's player game mode manager; the stand-in has none.
    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return false;
    }

    // Messages, sounds and container closing are sent to the client; the stand-in has no connection.
    public void sendSystemMessage(Component component) {
    }

    public void playNotifySound(SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public void closeContainer() {
    }

    public boolean hasDisconnected() {
        return disconnected;
    }

    @Override
    public int getWishPoints() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addWishPoints() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void subWishPoints() {
        throw new UnsupportedOperationException();
    }
}
