// Stand-in for Minecraft's SoundSource: only the members this project uses.
package net.minecraft.sounds;

/**
 * The category a played sound belongs to, such as players or blocks.
 */
public enum SoundSource {
    MASTER,
    WEATHER,
    BLOCKS,
    HOSTILE,
    NEUTRAL,
    PLAYERS,
    AMBIENT,
    VOICE
}
