// Stand-in for Minecraft's PlayerChatMessage: only the members this project and the game stand-in call (messages are not signed).
package net.minecraft.network.chat;

import java.util.Objects;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

public record PlayerChatMessage(SignedMessageLink link, @Nullable MessageSignature signature, SignedMessageBody signedBody, @Nullable Component unsignedContent, FilterMask filterMask) {
    public static PlayerChatMessage unsigned(UUID sender, String content) {
        return new PlayerChatMessage(new SignedMessageLink(sender), null, new SignedMessageBody(content), null, new FilterMask());
    }

    public PlayerChatMessage withUnsignedContent(Component message) {
        Component unsigned = message.equals(Component.literal(this.signedContent())) ? null : message;
        return new PlayerChatMessage(this.link, this.signature, this.signedBody, unsigned, this.filterMask);
    }

    public String signedContent() {
        return this.signedBody.content();
    }

    public Component decoratedContent() {
        return Objects.requireNonNullElseGet(this.unsignedContent, () -> Component.literal(this.signedContent()));
    }
}
