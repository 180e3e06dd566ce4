// Stand-in for Minecraft's ChatComponent: the chat's messages, newest last (the stand-in draws none).
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.GuiMessage;
import net.minecraft.client.GuiMessageTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MessageSignature;

/**
 * Keeps every message in arrival order in one list that only grows; nothing here removes or caps
 * entries.
 */
public class ChatComponent {
    private final List<GuiMessage> allMessages = new ArrayList<>();

    /**
     * The one-argument form adds a message with no signature and the system tag.
     */
    public void addMessage(Component chatComponent) {
        this.addMessage(chatComponent, null, GuiMessageTag.system());
    }

    /**
     * Each call appends one GuiMessage built from the component and the tag, so the newest message
     * is always last; a null tag is passed on as given.
     */
    public void addMessage(Component chatComponent, @Nullable MessageSignature headerSignature, @Nullable GuiMessageTag tag) {
        this.allMessages.add(new GuiMessage(chatComponent, tag));
    }

    /**
     * Returns the live list itself, not a copy, so callers see later messages and any change they
     * make lands in the chat's own list.
     */
    public List<GuiMessage> getMessages() {
        return this.allMessages;
    }
}
