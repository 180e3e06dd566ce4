// Stand-in for Minecraft's DeltaTracker: only the members this project and the stand-in call.
package net.minecraft.client;

public interface DeltaTracker {
    /**
     * Both deltas are a fixed 1.0, so each frame is drawn at a whole tick.
     */
    DeltaTracker ONE = new DefaultValue(1.0F);

    float getGameTimeDeltaTicks();

    float getGameTimeDeltaPartialTick(boolean runsNormally);

    record DefaultValue(float value) implements DeltaTracker {
        @Override
        public float getGameTimeDeltaTicks() {
            return this.value;
        }

        @Override
        public float getGameTimeDeltaPartialTick(boolean runsNormally) {
            // runsNormally is ignored.
            return this.value;
        }
    }
}
