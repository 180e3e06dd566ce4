// Stand-in for Minecraft's CommandSource: where a command's feedback goes (a player, the server console).
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
    void sendSystemMessage(Component component);

    /**
     * Checked before each success or failure message. Returning false drops that kind of feedback.
     */
    boolean acceptsSuccess();

    boolean acceptsFailure();
}
