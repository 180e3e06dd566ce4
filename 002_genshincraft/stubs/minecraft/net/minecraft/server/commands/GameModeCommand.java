// Stand-in for Minecraft's GameModeCommand: gamemode <gamemode> [target].
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.GameModeArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.GameType;

/**
 * Registers a "gamemode" command at permission level 2. Given only a game type, it applies to the
 * executing player; given a selector, it applies to each selected player. setMode reports each
 * player whose mode changed and returns how many did.
 */
public class GameModeCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("gamemode")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("gamemode", GameModeArgument.gameMode())
                        .executes(ctx -> setMode(ctx.getSource(), List.of(ctx.getSource().getPlayerOrException()), GameModeArgument.getGameMode(ctx, "gamemode")))
                        .then(Commands.argument("target", EntityArgument.players())
                                .executes(ctx -> setMode(ctx.getSource(), EntityArgument.getPlayers(ctx, "target"), GameModeArgument.getGameMode(ctx, "gamemode"))))));
    }

    // The source hears of each change: its own, or another player's (who is told too).
    private static int setMode(CommandSourceStack source, Collection<ServerPlayer> players, GameType gameType) {
        int changed = 0;
        for (ServerPlayer player : players) {
            // A false return skips the player: no message is sent and the player is not counted.
            if (player.setGameMode(gameType)) {
                // The key is built from the type's name, so a type named "creative" gives
                // "gameMode.creative".
                Component mode = Component.translatable("gameMode." + gameType.getName());
                // Identity comparison decides whether the source changed its own mode or someone
                // else's.
                if (source.getEntity() == player) {
                    source.sendSuccess(() -> Component.translatable("commands.gamemode.success.self", mode), true);
                } else {
                    player.sendSystemMessage(Component.translatable("gameMode.changed", mode));
                    source.sendSuccess(() -> Component.translatable("commands.gamemode.success.other", player.getDisplayName(), mode), true);
                }
                changed++;
            }
        }
        return changed;
    }
}
