// Stand-in for Minecraft's AbstractClientPlayer: only the members this project calls, extends or targets.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.GameType;

/**
 * Every client player reads its game mode and skin from the client as a whole, not from its own
 * data.
 */
public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel clientLevel, GameProfile gameProfile) {
        // Vanilla passes the level's shared spawn here; the level stand-in has no spawn data.
        super(clientLevel, BlockPos.ZERO, 0.0F, gameProfile);
    }

    // The game reads the mode from the player list's entry for this player; the stand-in's one
    // client player is the local one, whose mode the client's game mode keeps.
    @Override
    public boolean isSpectator() {
        // Before the client has a game mode, this and isCreative both report false. Any other
        // client player also reports the local player's mode.
        return Minecraft.getInstance().gameMode != null && Minecraft.getInstance().gameMode.getPlayerMode() == GameType.SPECTATOR;
    }

    @Override
    public boolean isCreative() {
        return Minecraft.getInstance().gameMode != null && Minecraft.getInstance().gameMode.getPlayerMode() == GameType.CREATIVE;
    }

    // There is no player list here to read a downloaded skin from, so the default skin is used.
    public PlayerSkin getSkin() {
        return DefaultPlayerSkin.getDefaultSkin();
    }
}
