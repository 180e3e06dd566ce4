// Stand-in for Minecraft's SimpleSoundInstance: only the members this project calls.
package net.minecraft.client.resources.sounds;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public class SimpleSoundInstance extends AbstractSoundInstance {
    /**
     * Sets the inherited fields after super returns, which replaces the 1.0F defaults with the
     * given volume and pitch.
     */
    public SimpleSoundInstance(SoundEvent soundEvent, SoundSource source, float volume, float pitch, RandomSource random, double x, double y, double z) {
        super(soundEvent, source, random);
        this.volume = volume;
        this.pitch = pitch;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * A UI sound plays on the master source at a fixed volume of 0.25F, placed at 0, 0, 0, with a
     * new RandomSource for each call; only the pitch is chosen by the caller.
     */
    public static SimpleSoundInstance forUI(Holder<SoundEvent> sound, float pitch) {
        return new SimpleSoundInstance(sound.value(), SoundSource.MASTER, 0.25F, pitch, RandomSource.create(), 0.0, 0.0, 0.0);
    }
}
