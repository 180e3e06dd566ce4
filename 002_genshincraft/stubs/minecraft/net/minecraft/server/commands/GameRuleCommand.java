// Stand-in for Minecraft's GameRuleCommand: gamerule RULE [VALUE], for the stand-in's number rule
// (randomTickSpeed).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameRules;

/**
 * Registers a "gamerule" command at permission level 2 with one literal branch, the id of the
 * random tick rule key. The bare id queries the rule, and an integer after it sets the rule. Both
 * read the rule from the source level's GameRules and return its current value as the command
 * result.
 */
public class GameRuleCommand {
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // No other rule name is accepted as a literal.
        GameRules.Key<GameRules.IntegerValue> key = GameRules.RULE_RANDOMTICKING;
        dispatcher.register(Commands.literal("gamerule")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal(key.getId())
                        .executes(ctx -> queryRule(ctx.getSource(), key))
                        .then(Commands.argument("value", IntegerArgumentType.integer(Integer.MIN_VALUE))
                                .executes(ctx -> setRule(ctx, key)))));
    }

    private static int setRule(CommandContext<CommandSourceStack> ctx, GameRules.Key<GameRules.IntegerValue> key) {
        CommandSourceStack source = ctx.getSource();
        GameRules.IntegerValue value = source.getLevel().getGameRules().getRule(key);
        // The parsed integer is stored together with the source's server.
        value.set(IntegerArgumentType.getInteger(ctx, "value"), source.getServer());
        source.sendSuccess(() -> Component.translatable("commands.gamerule.set", key.getId(), value.toString()), true);
        // The result is read back from the rule after setting, not echoed from the argument.
        return value.get();
    }

    private static int queryRule(CommandSourceStack source, GameRules.Key<GameRules.IntegerValue> key) {
        GameRules.IntegerValue value = source.getLevel().getGameRules().getRule(key);
        // The query passes false as the second argument, where setRule passes true.
        source.sendSuccess(() -> Component.translatable("commands.gamerule.query", key.getId(), value.toString()), false);
        return value.get();
    }
}
