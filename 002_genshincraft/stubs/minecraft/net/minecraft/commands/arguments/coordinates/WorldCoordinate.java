// Stand-in for Minecraft's WorldCoordinate: one absolute or {@code ~} relative coordinate.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.network.chat.Component;

/**
 * One axis of a position, either an absolute value or an offset added to the source's coordinate
 * on that axis.
 */
public class WorldCoordinate {
    public static final SimpleCommandExceptionType ERROR_EXPECTED_DOUBLE = new SimpleCommandExceptionType(Component.translatable("argument.pos.missing.double"));
    public static final SimpleCommandExceptionType ERROR_EXPECTED_INT = new SimpleCommandExceptionType(Component.translatable("argument.pos.missing.int"));
    private final boolean relative;
    private final double value;

    public WorldCoordinate(boolean relative, double value) {
        this.relative = relative;
        this.value = value;
    }

    /**
     * For example, "~3" with a source at 10 gives 13, while "3" gives 3 whatever the source is.
     */
    public double get(double coord) {
        return relative ? value + coord : value;
    }

    /** {@code centerCorrect} moves a whole absolute number to the middle of its block (x and z of a position). */
    public static WorldCoordinate parseDouble(StringReader reader, boolean centerCorrect) throws CommandSyntaxException {
        // A caret here means a local part follows a world part, which this type cannot hold.
        if (reader.canRead() && reader.peek() == '^') {
            throw Vec3Argument.ERROR_MIXED_TYPE.createWithContext(reader);
        }
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_DOUBLE.createWithContext(reader);
        }
        boolean relative = isRelative(reader);
        int start = reader.getCursor();
        // A bare tilde with nothing after it reads as an offset of 0.
        double value = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
        // Whether the typed number has a decimal point decides centering: "10" becomes 10.5,
        // "10.0" stays 10.0, and a relative value is never shifted.
        boolean whole = !reader.getString().substring(start, reader.getCursor()).contains(".");
        if (!relative && centerCorrect && whole) {
            value += 0.5;
        }
        return new WorldCoordinate(relative, value);
    }

    /**
     * Absolute values must be integers, but an offset after a tilde may still be fractional, such
     * as "~0.5".
     */
    public static WorldCoordinate parseInt(StringReader reader) throws CommandSyntaxException {
        if (reader.canRead() && reader.peek() == '^') {
            throw Vec3Argument.ERROR_MIXED_TYPE.createWithContext(reader);
        }
        if (!reader.canRead()) {
            throw ERROR_EXPECTED_INT.createWithContext(reader);
        }
        boolean relative = isRelative(reader);
        double value;
        if (relative) {
            value = reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
        } else {
            value = reader.readInt();
        }
        return new WorldCoordinate(relative, value);
    }

    /**
     * Consumes the tilde when present; peek is called without a check, so callers must make sure
     * the reader can read.
     */
    public static boolean isRelative(StringReader reader) {
        if (reader.peek() == '~') {
            reader.skip();
            return true;
        }
        return false;
    }
}
