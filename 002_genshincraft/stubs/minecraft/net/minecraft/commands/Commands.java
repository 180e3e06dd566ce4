// Stand-in for Minecraft's Commands: only the members this project calls (the server's dispatcher with the vanilla commands the jobs use, and running a typed command).
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.logging.LogUtils;

import launcher.game.Patches;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.commands.DamageCommand;
import net.minecraft.server.commands.EffectCommands;
import net.minecraft.server.commands.EnchantCommand;
import net.minecraft.server.commands.GameModeCommand;
import net.minecraft.server.commands.GameRuleCommand;
import net.minecraft.server.commands.GiveCommand;
import net.minecraft.server.commands.KillCommand;
import net.minecraft.server.commands.PlaceCommand;
import net.minecraft.server.commands.ReloadCommand;
import net.minecraft.server.commands.SetBlockCommand;
import net.minecraft.server.commands.SummonCommand;
import net.minecraft.server.commands.TeleportCommand;
import net.minecraft.server.commands.WeatherCommand;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.slf4j.Logger;

/**
 * Owns one dispatcher for the server. The vanilla commands are registered in the constructor,
 * before any mod's, so mods add to or override a tree that is already complete.
 */
public class Commands {
    private static final Logger LOGGER = LogUtils.getLogger();
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();

    public Commands(Commands.CommandSelection selection, CommandBuildContext context) {
        DamageCommand.register(dispatcher);
        EffectCommands.register(dispatcher, context);
        EnchantCommand.register(dispatcher, context);
        GameModeCommand.register(dispatcher);
        GameRuleCommand.register(dispatcher);
        GiveCommand.register(dispatcher, context);
        KillCommand.register(dispatcher);
        PlaceCommand.register(dispatcher);
        ReloadCommand.register(dispatcher);
        SetBlockCommand.register(dispatcher, context);
        SummonCommand.register(dispatcher, context);
        TeleportCommand.register(dispatcher);
        WeatherCommand.register(dispatcher);
        // NeoForge's patch: mods register their commands after the vanilla ones (on Fabric, Fabric
        // API's mixin fires its CommandRegistrationCallback here).
        if (Patches.neoForge) {
            // Brigadier merges a literal with an existing one of the same name. A mod's command
            // therefore extends or replaces the vanilla node of that name rather than sitting
            // beside it.
            NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher, selection, context));
        }
    }

    public static LiteralArgumentBuilder<CommandSourceStack> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    /** Runs a command typed by a player or on the console; a leading {@code /} is dropped. */
    public void performPrefixedCommand(CommandSourceStack source, String command) {
        // Only one leading slash is dropped, so "//tp" parses as "/tp". The stripped text is also
        // what gets logged.
        command = command.startsWith("/") ? command.substring(1) : command;
        performCommand(dispatcher.parse(command, source), command);
    }

    /**
     * Runs a parsed command. A syntax error goes to the source as the game shows it: its message,
     * then a grey line with up to ten characters before the error, the rest in red, and "here".
     */
    public void performCommand(ParseResults<CommandSourceStack> parseResults, String command) {
        // Read from the parse context before executing, so both failure branches can reply to the
        // same source.
        CommandSourceStack source = parseResults.getContext().getSource();
        try {
            dispatcher.execute(parseResults);
        } catch (CommandSyntaxException e) {
            // The exception types here build Component messages, which are sent as they are. Any
            // other message is sent as plain text.
            source.sendFailure(e.getRawMessage() instanceof Component component ? component : Component.literal(e.getRawMessage().getString()));
            // An exception made with create() instead of createWithContext() has no input and a
            // cursor of -1, so it gets no context line.
            if (e.getInput() != null && e.getCursor() >= 0) {
                // Clamped so the substrings below stay inside the input.
                int cursor = Math.min(e.getInput().length(), e.getCursor());
                MutableComponent context = Component.empty().withStyle(ChatFormatting.GRAY);
                // CONTEXT_AMOUNT is 10. With the cursor at 15, the line shows "...", then
                // characters 5 to 15, then the rest in red.
                if (cursor > CommandSyntaxException.CONTEXT_AMOUNT) {
                    context.append("...");
                }
                context.append(e.getInput().substring(Math.max(0, cursor - CommandSyntaxException.CONTEXT_AMOUNT), cursor));
                if (cursor < e.getInput().length()) {
                    context.append(Component.literal(e.getInput().substring(cursor)).withStyle(ChatFormatting.RED));
                }
                context.append(Component.translatable("command.context.here").withStyle(ChatFormatting.RED));
                source.sendFailure(context);
            }
        } catch (RuntimeException e) {
            LOGGER.error("Command exception: /{}", command, e);
            source.sendFailure(Component.translatable("command.failed"));
        }
    }

    public CommandDispatcher<CommandSourceStack> getDispatcher() {
        return dispatcher;
    }

    public enum CommandSelection {
        INTEGRATED
    }
}
