// Stand-in for Minecraft's GuiMessage: a line of the chat.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

/**
 * tag is null for a line with no marking.
 */
public record GuiMessage(Component content, @Nullable GuiMessageTag tag) {
}
