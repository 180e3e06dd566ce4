// Stand-in for Minecraft's SoundInstance: only the members this project calls (none; it is passed to the sound manager).
package net.minecraft.client.resources.sounds;

/**
 * A marker type: SoundManager only stores instances of it.
 */
public interface SoundInstance {
}
