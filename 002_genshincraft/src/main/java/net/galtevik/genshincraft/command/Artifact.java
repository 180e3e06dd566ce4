/*
 * Registers a subcommand under the genshincraft root that empties artifact inventories, either of
 * the listed targets or of the player who ran it. It then reports the combined size read before
 * each clear.
 */
package net.galtevik.genshincraft.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class Artifact {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("genshincraft")
                .then(Commands.literal("clear-artifacts")
                        .requires(stack -> stack.hasPermission(2))
                        .then(Commands.argument("target", EntityArgument.players())
                                .executes(context -> {
                                    Collection<ServerPlayer> players = EntityArgument.getPlayers(context, "target");
                                    int i = 0;
                                    for (ServerPlayer player : players) {
                                        // Size is read before clearContent, so the total reflects
                                        // what was there.
                                        i += player.getArtifactInventory().size();
                                        player.getArtifactInventory().clearContent();
                                    }
                                    // Copied into an effectively final local because the feedback
                                    // lambda cannot capture the changing counter. For example, two
                                    // players with sizes 5 and 3 give j = 8 and the
                                    // multiple-target message.
                                    int j = i;
                                    if (players.size() == 1) {
                                        // Reuses the vanilla clear message keys; the single form
                                        // names the one player.
                                        context.getSource().sendSuccess(() -> Component.translatable("commands.clear.success.single", j, players.iterator().next().getDisplayName()), true);
                                    } else {
                                        context.getSource().sendSuccess(() -> Component.translatable("commands.clear.success.multiple", j, players.size()), true);
                                    }
                                    return 0;
                                }))
                        .executes(context -> {
                            // Without a target, the source must be a player; getPlayerOrException
                            // makes the command fail for any other source.
                            ServerPlayer player = context.getSource().getPlayerOrException();
                            int size = player.getArtifactInventory().size();
                            player.getArtifactInventory().clearContent();
                            context.getSource().sendSuccess(() -> Component.translatable("commands.clear.success.single", size, player.getDisplayName()), true);
                            // Returns 0 whatever was cleared.
                            return 0;
                        })));
    }
}
