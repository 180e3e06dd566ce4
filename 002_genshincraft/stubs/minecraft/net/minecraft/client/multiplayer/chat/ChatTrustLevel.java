// Stand-in for Minecraft's ChatTrustLevel: only the members the project's mixin targets and the client's chat calls.
package net.minecraft.client.multiplayer.chat;

import java.time.Instant;

import javax.annotation.Nullable;
import net.minecraft.client.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;

public enum ChatTrustLevel {
    SECURE,
    MODIFIED;

    /**
     * The timestamp plays no part; only the unsigned content decides.
     */
    public static ChatTrustLevel evaluate(PlayerChatMessage chatMessage, Component decoratedServerContent, Instant timestamp) {
        return isModified(chatMessage, decoratedServerContent) ? MODIFIED : SECURE;
    }

    @Nullable
    public GuiMessageTag createTag(PlayerChatMessage chatMessage) {
        return this == MODIFIED ? GuiMessageTag.chatModified(chatMessage.signedContent()) : null;
    }

    // A message counts as modified when the server sent other content than the signed one.
    private static boolean isModified(PlayerChatMessage message, Component decoratedServerContent) {
        Component unsigned = message.unsignedContent();
        // No unsigned content, or unsigned content equal to the decorated content, counts as
        // SECURE.
        return unsigned != null && !unsigned.equals(decoratedServerContent);
    }
}
