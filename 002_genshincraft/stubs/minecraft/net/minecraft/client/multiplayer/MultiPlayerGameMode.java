// Stand-in for Minecraft's MultiPlayerGameMode: only the members this project calls.
package net.minecraft.client.multiplayer;

public class MultiPlayerGameMode {
    // Vanilla asks the local player's game type, which the stand-in does not keep.
    public boolean canHurtPlayer() {
        return false;
    }
}
