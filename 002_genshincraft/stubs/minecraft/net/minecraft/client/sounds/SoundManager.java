// Stand-in for Minecraft's SoundManager: only the members this project calls. Played sounds are kept in a list; there is no audio.
package net.minecraft.client.sounds;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.resources.sounds.SoundInstance;

public class SoundManager {
    private final List<SoundInstance> played = new ArrayList<>();

    public void play(SoundInstance sound) {
        // The sound is appended, so the same instance played twice appears twice.
        this.played.add(sound);
    }
}
