// Stand-in for Minecraft's DeltaTracker: only the members this project calls.
package net.minecraft.client;

public interface DeltaTracker {
    float getGameTimeDeltaPartialTick(boolean runsNormally);
}
