// Stand-in for Minecraft's NarratableEntry: only the members this project calls (none; it bounds the widget methods of Screen).
package net.minecraft.client.gui.narration;

/**
 * Has no members. It only bounds the widget types that a screen accepts.
 */
public interface NarratableEntry {
}
