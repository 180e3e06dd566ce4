// Stand-in for Minecraft's AbstractSoundInstance: only what SimpleSoundInstance extends.
package net.minecraft.client.resources.sounds;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

/**
 * Volume and pitch start at 1.0F and the position at the origin. The constructor keeps neither the
 * event, the source nor the random, so subclasses set these fields themselves.
 */
public abstract class AbstractSoundInstance implements SoundInstance {
    protected float volume = 1.0F;
    protected float pitch = 1.0F;
    protected double x;
    protected double y;
    protected double z;

    protected AbstractSoundInstance(SoundEvent soundEvent, SoundSource source, RandomSource random) {
    }
}
