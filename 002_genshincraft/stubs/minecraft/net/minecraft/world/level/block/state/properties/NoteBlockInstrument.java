// Stand-in for Minecraft's NoteBlockInstrument: only the members this project calls.
package net.minecraft.world.level.block.state.properties;

/**
 * Only these two instruments exist; Properties.instrument keeps neither.
 */
public enum NoteBlockInstrument {
    BASEDRUM,
    BASS;
}
