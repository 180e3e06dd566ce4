/*
 * Runs GUI setup on the server side for a given ServerPlayer.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.server.level.ServerPlayer;

public interface IServerInitGUI {
    void init(ServerPlayer serverPlayer);
}
