// Stand-in for Minecraft's KillCommand: kill [targets].
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;

/**
 * Registers a "kill" command at permission level 2. Without arguments it kills the executing
 * entity, wrapped in a one-element list; with a selector it kills every selected entity. It has no
 * failure path and returns the selection size.
 */
public class KillCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("kill")
                .requires(source -> source.hasPermission(2))
                .executes(ctx -> kill(ctx.getSource(), List.of(ctx.getSource().getEntityOrException())))
                .then(Commands.argument("targets", EntityArgument.entities())
                        .executes(ctx -> kill(ctx.getSource(), EntityArgument.getEntities(ctx, "targets")))));
    }

    private static int kill(CommandSourceStack source, Collection<? extends Entity> targets) {
        // kill() is called on each entity and its outcome is not checked.
        for (Entity entity : targets) {
            entity.kill();
        }
        // A single target is named in the message; otherwise only the number of entities is given.
        if (targets.size() == 1) {
            source.sendSuccess(() -> Component.translatable("commands.kill.success.single", targets.iterator().next().getDisplayName()), true);
        } else {
            source.sendSuccess(() -> Component.translatable("commands.kill.success.multiple", targets.size()), true);
        }
        return targets.size();
    }
}
