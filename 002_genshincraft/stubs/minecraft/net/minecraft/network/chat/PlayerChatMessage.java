// Stand-in for Minecraft's PlayerChatMessage: only the members this project and the game stand-in call (messages are not signed).
package net.minecraft.network.chat;

import java.util.Objects;
import java.util.UUID;
import org.jetbrains.annotations.Nullable;

/**
 * Holds a message's plain text and, optionally, a component to show in its place. unsigned builds
 * a message from a text and does not keep the sender. decoratedContent falls back to a literal of
 * the text when no replacement is set.
 */
public record PlayerChatMessage(SignedMessageBody signedBody, @Nullable Component unsignedContent) {
    public static PlayerChatMessage unsigned(UUID sender, String content) {
        return new PlayerChatMessage(new SignedMessageBody(content), null);
    }

    public PlayerChatMessage withUnsignedContent(Component message) {
        // A replacement equal to a literal of the text itself is stored as null, so no copy of the
        // plain text is kept twice.
        Component unsigned = message.equals(Component.literal(this.signedContent())) ? null : message;
        return new PlayerChatMessage(this.signedBody, unsigned);
    }

    public String signedContent() {
        return this.signedBody.content();
    }

    public Component decoratedContent() {
        return Objects.requireNonNullElseGet(this.unsignedContent, () -> Component.literal(this.signedContent()));
    }
}
