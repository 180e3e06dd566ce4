// Stand-in for Minecraft's CommonComponents: only the members this project uses.
package net.minecraft.network.chat;

public class CommonComponents {
    /**
     * One shared instance, built by Component.empty, so the value is a MutableComponent.
     */
    public static final Component EMPTY = Component.empty();
}
