/*
 * Registers the clear-artifacts subcommand under the genshincraft literal, gated by
 * source.method_9259(2). With a target argument it calls method_5448 on the artifact inventory of
 * each listed player. Without one it acts on the player from method_9207. Both paths report the
 * size() values read just before that call and return 0. Brigadier merges this literal with other
 * genshincraft registrations into one node.
 */
package net.galtevik.genshincraft.command.shadow;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

public class Artifact {
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        dispatcher.register(class_2170.method_9247("genshincraft")
                .then(class_2170.method_9247("clear-artifacts").requires(source -> source.method_9259(2))
                        .then(class_2170.method_9244("target", class_2186.method_9308()).executes(context -> {
                            Collection<class_3222> players = class_2186.method_9312(context, "target");
                            int sum = 0;
                            for (class_3222 player : players) {
                                // size() is read before method_5448, so the reported count
                                // reflects the inventory as it stood.
                                sum += player.getArtifactInventory().size();
                                player.getArtifactInventory().method_5448();
                            }
                            // Lambdas may capture only effectively final locals, hence this copy
                            // of the running sum.
                            int finalSum = sum;
                            // One player gets the single message naming that player. Otherwise the
                            // multiple message gets the total and the player count, so two players
                            // with size 4 each give 8 and 2.
                            if (players.size() == 1) {
                                context.getSource().method_9226(() -> class_2561.method_43469("commands.clear.success.single", finalSum, players.iterator().next().method_5476()), true);
                            } else {
                                context.getSource().method_9226(() -> class_2561.method_43469("commands.clear.success.multiple", finalSum, players.size()), true);
                            }
                            return 0;
                        }))
                        .executes(context -> {
                            class_3222 player = context.getSource().method_9207();
                            int count = player.getArtifactInventory().size();
                            player.getArtifactInventory().method_5448();
                            context.getSource().method_9226(() -> class_2561.method_43469("commands.clear.success.single", count, player.method_5476()), true);
                            return 0;
                        })));
    }
}
