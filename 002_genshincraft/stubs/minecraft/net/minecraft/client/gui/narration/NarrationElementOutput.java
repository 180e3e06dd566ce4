// Stand-in for Minecraft's NarrationElementOutput: only the members this project calls (none; it is passed through).
package net.minecraft.client.gui.narration;

/**
 * Has no members. It is only passed on to updateWidgetNarration.
 */
public interface NarrationElementOutput {
}
