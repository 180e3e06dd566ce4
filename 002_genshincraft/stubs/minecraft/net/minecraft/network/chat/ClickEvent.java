// Stand-in for Minecraft's ClickEvent: only the members this project calls.
package net.minecraft.network.chat;

public class ClickEvent {
    /**
     * Neither the action nor the value is stored on the event.
     */
    public ClickEvent(Action action, String value) {
    }

    public enum Action {
        OPEN_URL
    }
}
