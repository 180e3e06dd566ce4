// Stand-in for Minecraft's ChatDecorator: only the members this project calls.
package net.minecraft.network.chat;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.Nullable;

@FunctionalInterface
public interface ChatDecorator {
    /**
     * Returns the message unchanged; the player may be null.
     */
    ChatDecorator PLAIN = (player, message) -> message;

    Component decorate(@Nullable ServerPlayer player, Component message);
}
