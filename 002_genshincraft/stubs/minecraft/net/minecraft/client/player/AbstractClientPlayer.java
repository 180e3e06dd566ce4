// Stand-in for Minecraft's AbstractClientPlayer: only the members this project calls, extends or targets.
package net.minecraft.client.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;

public abstract class AbstractClientPlayer extends Player {
    public AbstractClientPlayer(ClientLevel clientLevel, GameProfile gameProfile) {
        // Vanilla passes the level's shared spawn here; the level stand-in has no spawn data.
        super(clientLevel, BlockPos.ZERO, 0.0F, gameProfile);
    }

    // There is no player list here to read the game mode from.
    @Override
    public boolean isSpectator() {
        return false;
    }

    @Override
    public boolean isCreative() {
        return false;
    }

    // There is no player list here to read a downloaded skin from, so the default skin is used.
    public PlayerSkin getSkin() {
        return DefaultPlayerSkin.getDefaultSkin();
    }
}
