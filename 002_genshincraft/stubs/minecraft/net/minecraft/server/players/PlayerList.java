// Stand-in for Minecraft's PlayerList: the players on the server, their joining, and the messages sent to all of them.
package net.minecraft.server.players;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.Connection;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerChatPacket;
import net.minecraft.network.protocol.game.ClientboundPlayerPositionPacket;
import net.minecraft.network.protocol.game.ClientboundRespawnPacket;
import net.minecraft.network.protocol.game.ClientboundSystemChatPacket;
import net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.entity.Entity;

/**
 * Keeps the joined players in join order and one PlayerAdvancements per UUID. The advancements map
 * is not cleared on respawn, so a respawned entity gets the same progress object, re-pointed at
 * it.
 */
public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Map<UUID, PlayerAdvancements> advancements = new HashMap<>();

    public PlayerList(MinecraftServer server) {
        this.server = server;
    }

    /** A joining player: its connection, the login, then it enters the level. */
    public void placeNewPlayer(Connection connection, ServerPlayer player) {
        // The connection is set first because every send below goes through player.connection.
        player.connection = new ServerGamePacketListenerImpl(this.server, connection, player);
        // Login, position and recipes go to the client before the player is added to its level.
        player.connection.send(new ClientboundLoginPacket(player.getId()));
        player.connection.send(new ClientboundPlayerPositionPacket(player.getX(), player.getY(), player.getZ(), player.getYRot(), player.getXRot()));
        player.connection.send(new ClientboundUpdateRecipesPacket(this.server.getRecipeManager().getOrderedRecipes()));
        this.players.add(player);
        player.serverLevel().addNewPlayer(player);
        // Sends the client its inventory menu.
        player.initMenu(player.inventoryMenu);
    }

    /**
     * A new entity for the player at the world's spawn, restored from the old one (what it keeps
     * after a death), under the same id; its client is told and gets its inventory.
     */
    public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
        // The old entity leaves the list and its level before the replacement is built.
        this.players.remove(player);
        player.serverLevel().removePlayerImmediately(player, reason);
        ServerLevel level = this.server.overworld();
        // The new entity is always made in the overworld, wherever the old one was.
        ServerPlayer respawned = new ServerPlayer(this.server, level, player.getGameProfile(), null);
        // The replacement reuses the old connection, so the same packet listener keeps serving the
        // client.
        respawned.connection = player.connection;
        respawned.restoreFrom(player, keepInventory);
        // Reusing the old id keeps the client's references to the player's entity id valid.
        respawned.setId(player.getId());
        respawned.connection.send(new ClientboundRespawnPacket());
        respawned.connection.send(new ClientboundPlayerPositionPacket(respawned.getX(), respawned.getY(), respawned.getZ(), respawned.getYRot(), respawned.getXRot()));
        level.addRespawnedPlayer(respawned);
        this.players.add(respawned);
        respawned.initMenu(respawned.inventoryMenu);
        respawned.setHealth(respawned.getHealth());
        return respawned;
    }

    public PlayerAdvancements getPlayerAdvancements(ServerPlayer player) {
        // computeIfAbsent creates the object only on a UUID's first request. setPlayer runs on
        // every call, so after a respawn it refers to the current entity.
        PlayerAdvancements playerAdvancements = this.advancements.computeIfAbsent(player.getUUID(), uuid -> new PlayerAdvancements(this.server.getAdvancements(), player));
        playerAdvancements.setPlayer(player);
        return playerAdvancements;
    }

    /** After a reload, each player's advancements start over from the new ones. */
    /** After a reload the players get the new advancements and recipes. */
    public void reloadResources() {
        for (PlayerAdvancements playerAdvancements : this.advancements.values()) {
            playerAdvancements.reload(this.server.getAdvancements());
        }
        for (ServerPlayer player : this.players) {
            // Every listed player gets the reordered recipe list, as at join.
            player.connection.send(new ClientboundUpdateRecipesPacket(this.server.getRecipeManager().getOrderedRecipes()));
        }
    }

    public List<ServerPlayer> getPlayers() {
        // Returns the live list, so changes made through it change the server's own list.
        return players;
    }

    @Nullable
    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer player : this.players) {
            // Names match without regard to case, and the first match in join order wins. Returns
            // null if no player matches.
            if (player.getGameProfile().getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        return null;
    }

    @Nullable
    public ServerPlayer getPlayer(UUID playerUUID) {
        for (ServerPlayer player : this.players) {
            if (player.getUUID().equals(playerUUID)) {
                return player;
            }
        }
        return null;
    }

    public void broadcastSystemMessage(Component message, boolean bypassHiddenChat) {
        for (ServerPlayer player : this.players) {
            // bypassHiddenChat is passed unchanged to each player's packet.
            player.connection.send(new ClientboundSystemChatPacket(message, bypassHiddenChat));
        }
    }

    public void broadcastChatMessage(PlayerChatMessage message, ServerPlayer sender) {
        for (ServerPlayer player : this.players) {
            // Every player, the sender included, gets the message with the sender's display name.
            player.connection.send(new ClientboundPlayerChatPacket(message, sender.getDisplayName()));
        }
    }

    public void removeAll() {
        // The advancement listeners stop first. A copy of the list is iterated so the loop is not
        // disturbed if disconnecting changes the list. Each player is disconnected, then its
        // network connection is closed, and the list is cleared at the end while the advancements
        // map stays.
        this.advancements.values().forEach(PlayerAdvancements::stopListening);
        for (ServerPlayer player : List.copyOf(this.players)) {
            player.disconnect();
            player.connection.connection.disconnect();
        }
        this.players.clear();
    }
}
