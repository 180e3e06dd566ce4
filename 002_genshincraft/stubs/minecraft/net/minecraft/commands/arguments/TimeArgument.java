// Stand-in for Minecraft's TimeArgument: a duration in ticks, typed as a number with an optional unit (d, s, t).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.Dynamic2CommandExceptionType;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.Map;

import net.minecraft.network.chat.Component;

/**
 * Reads a number followed directly by a unit and returns the rounded number of ticks, rejecting
 * results below the minimum given to the factory.
 */
public class TimeArgument implements ArgumentType<Integer> {
    private static final SimpleCommandExceptionType ERROR_INVALID_UNIT = new SimpleCommandExceptionType(Component.translatable("argument.time.invalid_unit"));
    private static final Dynamic2CommandExceptionType ERROR_TICK_COUNT_TOO_LOW = new Dynamic2CommandExceptionType((found, min) -> Component.translatable("argument.time.tick_count_too_low", min, found));
    /**
     * Ticks per unit; the empty key makes a bare number count as ticks.
     */
    private static final Map<String, Integer> UNITS = Map.of("d", 24000, "s", 20, "t", 1, "", 1);
    private final int minimum;

    private TimeArgument(int minimum) {
        this.minimum = minimum;
    }

    public static TimeArgument time(int minimum) {
        return new TimeArgument(minimum);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        float amount = reader.readFloat();
        // The unit is the unquoted word right after the number; any word not in UNITS fails.
        Integer unit = UNITS.get(reader.readUnquotedString());
        if (unit == null) {
            throw ERROR_INVALID_UNIT.createWithContext(reader);
        }
        // Rounds to the nearest tick: "1.5s" gives 1.5 * 20 = 30 ticks, and "0.5d" gives 12000.
        int ticks = Math.round(amount * unit);
        if (ticks < minimum) {
            // With time(1), "0.01s" rounds 0.2 down to 0 ticks and fails here.
            throw ERROR_TICK_COUNT_TOO_LOW.createWithContext(reader, ticks, minimum);
        }
        return ticks;
    }
}
