// Stand-in for Minecraft's WeatherCommand: weather clear|rain|thunder [duration].
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.TimeArgument;
import net.minecraft.network.chat.Component;

public class WeatherCommand {
    /**
     * This value marks that no duration was typed. TimeArgument.time(1) accepts no duration below
     * 1, so a parsed value can never be mistaken for it.
     */
    private static final int DEFAULT_TIME = -1;

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Each of the three weather literals can be used bare or with a duration. The duration
        // argument is read back as an integer count of ticks.
        dispatcher.register(Commands.literal("weather")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("clear")
                        .executes(ctx -> setClear(ctx.getSource(), DEFAULT_TIME))
                        .then(Commands.argument("duration", TimeArgument.time(1))
                                .executes(ctx -> setClear(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration")))))
                .then(Commands.literal("rain")
                        .executes(ctx -> setRain(ctx.getSource(), DEFAULT_TIME))
                        .then(Commands.argument("duration", TimeArgument.time(1))
                                .executes(ctx -> setRain(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration")))))
                .then(Commands.literal("thunder")
                        .executes(ctx -> setThunder(ctx.getSource(), DEFAULT_TIME))
                        .then(Commands.argument("duration", TimeArgument.time(1))
                                .executes(ctx -> setThunder(ctx.getSource(), IntegerArgumentType.getInteger(ctx, "duration"))))));
    }

    // Without a duration the game draws one from ServerLevel's ranges (RAIN_DELAY, RAIN_DURATION, THUNDER_DURATION).
    private static int getDuration(CommandSourceStack source, int time, int min, int max) {
        // Both bounds are inclusive. With no duration, clear weather draws from 12000 to 180000
        // ticks.
        return time == DEFAULT_TIME ? source.getLevel().getRandom().nextIntBetweenInclusive(min, max) : time;
    }

    private static int setClear(CommandSourceStack source, int time) {
        // The duration goes in as the clear time and the weather time is 0. ServerLevel then
        // stores it as its countdown with raining off, and rain starts when the countdown reaches
        // zero. The command's result is the duration typed, or -1 when none was given.
        source.getLevel().setWeatherParameters(getDuration(source, time, 12000, 180000), 0, false, false);
        source.sendSuccess(() -> Component.translatable("commands.weather.set.clear"), true);
        return time;
    }

    private static int setRain(CommandSourceStack source, int time) {
        // With raining on, ServerLevel counts down the weather time. When that reaches zero,
        // raining turns off.
        source.getLevel().setWeatherParameters(0, getDuration(source, time, 12000, 24000), true, false);
        source.sendSuccess(() -> Component.translatable("commands.weather.set.rain"), true);
        return time;
    }

    private static int setThunder(CommandSourceStack source, int time) {
        // Thunder sets raining on like rain does, with a shorter range of 3600 to 15600 ticks when
        // no duration is given. ServerLevel keeps only the raining flag and the countdown.
        source.getLevel().setWeatherParameters(0, getDuration(source, time, 3600, 15600), true, true);
        source.sendSuccess(() -> Component.translatable("commands.weather.set.thunder"), true);
        return time;
    }
}
