// Stand-in for Minecraft's HoverEvent: only the members this project calls.
package net.minecraft.network.chat;

public class HoverEvent {
    private final Action<?> action;
    private final Object value;

    public <T> HoverEvent(Action<T> action, T value) {
        this.action = action;
        this.value = value;
    }

    public static class Action<T> {
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");
        private final String name;

        private Action(String name) {
            this.name = name;
        }
    }
}
