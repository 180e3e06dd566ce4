// Stand-in for Minecraft's ReloadCommand: reload (the mod runs it when the server has started).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.logging.LogUtils;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;

import org.slf4j.Logger;

public class ReloadCommand {
    private static final Logger LOGGER = LogUtils.getLogger();

    public static void reloadPacks(Collection<String> selectedIds, CommandSourceStack source) {
        // Only failure is handled here: it is logged, the source is told, and null completes the
        // chain.
        source.getServer().reloadResources(selectedIds).exceptionally(e -> {
            LOGGER.warn("Failed to execute reload", e);
            source.sendFailure(Component.translatable("commands.reload.failure"));
            return null;
        });
    }

    // The game reloads the data packs its pack repository has selected; the stand-in has no pack repository.
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("reload").requires(source -> source.hasPermission(2)).executes(ctx -> {
            CommandSourceStack source = ctx.getSource();
            // Success is reported before reloadResources completes, so a later failure sends a
            // second, failure message.
            source.sendSuccess(() -> Component.translatable("commands.reload.success"), true);
            // An empty list of pack ids is passed.
            reloadPacks(List.of(), source);
            return 0;
        }));
    }
}
