// Stand-in for Minecraft's ChatTrustLevel: only the members this project's mixin targets.
package net.minecraft.client.multiplayer.chat;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;

public enum ChatTrustLevel {
    SECURE,
    MODIFIED,
    NOT_SECURE;

    // A message counts as modified when the server sent other content than the signed one.
    private static boolean isModified(PlayerChatMessage message, Component decoratedServerContent) {
        Component unsigned = message.unsignedContent();
        return unsigned != null && !unsigned.equals(decoratedServerContent);
    }
}
