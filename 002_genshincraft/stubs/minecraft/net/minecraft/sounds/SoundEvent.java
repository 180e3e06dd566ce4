// Stand-in for Minecraft's SoundEvent: only the members this project calls.
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

/**
 * The location is not kept, so two events for one location are distinct objects.
 */
public class SoundEvent {
    private SoundEvent(ResourceLocation location) {
    }

    public static SoundEvent createVariableRangeEvent(ResourceLocation location) {
        return new SoundEvent(location);
    }
}
