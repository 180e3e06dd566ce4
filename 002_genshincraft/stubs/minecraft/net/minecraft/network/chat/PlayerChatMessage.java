// Stand-in for Minecraft's PlayerChatMessage: only the members this project calls.
package net.minecraft.network.chat;

import org.jetbrains.annotations.Nullable;

public record PlayerChatMessage(SignedMessageLink link, @Nullable MessageSignature signature, SignedMessageBody signedBody, @Nullable Component unsignedContent, FilterMask filterMask) {
}
