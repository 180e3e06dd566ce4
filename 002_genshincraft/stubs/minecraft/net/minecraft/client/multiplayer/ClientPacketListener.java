// Stand-in for Minecraft's ClientPacketListener: only the members this project calls. No connection is made.
package net.minecraft.client.multiplayer;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundLoginPacket;
import net.minecraft.world.item.crafting.RecipeManager;

public class ClientPacketListener implements ClientGamePacketListener {
    // Packets handed to send; there is no connection to write them to.
    private final List<Packet<?>> sentPackets = new ArrayList<>();
    private GameProfile localGameProfile;
    private RecipeManager recipeManager;
    private RegistryAccess registryAccess;

    public void send(Packet<?> packet) {
        this.sentPackets.add(packet);
    }

    // Joining a level is not done by the stand-in.
    public void handleLogin(ClientboundLoginPacket packet) {
    }

    // Spawning the entity needs a joined level, which the stand-in does not have.
    @Override
    public void handleAddEntity(ClientboundAddEntityPacket packet) {
    }

    public GameProfile getLocalGameProfile() {
        return this.localGameProfile;
    }

    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return this.recipeManager;
    }
}
