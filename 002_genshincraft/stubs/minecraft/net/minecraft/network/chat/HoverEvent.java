// Stand-in for Minecraft's HoverEvent: only the members this project calls.
package net.minecraft.network.chat;

public class HoverEvent {
    public <T> HoverEvent(Action<T> action, T value) {
    }

    public static class Action<T> {
        /**
         * The only action defined here, and its value must be a Component.
         */
        public static final Action<Component> SHOW_TEXT = new Action<>("show_text");

        private Action(String name) {
        }
    }
}
