// Stand-in for Minecraft's GuiMessage: a line of the chat.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

public record GuiMessage(Component content, @Nullable MessageSignature signature, @Nullable GuiMessageTag tag) {
}
