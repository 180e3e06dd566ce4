// Stand-in for Minecraft's LocalCoordinates: {@code ^left ^up ^forwards} from the source's position and facing.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

/**
 * Offsets measured along the source's own facing rather than along the world axes.
 */
public class LocalCoordinates implements Coordinates {
    private final double left;
    private final double up;
    private final double forwards;

    public LocalCoordinates(double left, double up, double forwards) {
        this.left = left;
        this.up = up;
        this.forwards = forwards;
    }

    @Override
    public Vec3 getPosition(CommandSourceStack source) {
        Vec2 rotation = source.getRotation();
        // forward is the look direction; upward uses a pitch 90 degrees higher, which is
        // perpendicular to forward in the same vertical plane.
        Vec3 forward = Vec3.directionFromRotation(rotation.x, rotation.y);
        Vec3 upward = Vec3.directionFromRotation(rotation.x - 90.0F, rotation.y);
        // Facing south (+z) with +y up, +x is on the left: left = up x forward.
        Vec3 leftward = new Vec3(upward.y * forward.z - upward.z * forward.y, upward.z * forward.x - upward.x * forward.z, upward.x * forward.y - upward.y * forward.x);
        // Each offset scales its own unit axis, so "^ ^ ^2" puts the point 2 blocks ahead of the
        // source along its look direction.
        return source.getPosition().add(forward.scale(forwards)).add(upward.scale(up)).add(leftward.scale(left));
    }

    /**
     * All three parts are read with the same start, so any failure can rewind to the beginning of
     * the whole position.
     */
    public static LocalCoordinates parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        double left = readDouble(reader, start);
        WorldCoordinates.expectSeparator(reader, start);
        double up = readDouble(reader, start);
        WorldCoordinates.expectSeparator(reader, start);
        return new LocalCoordinates(left, up, readDouble(reader, start));
    }

    /**
     * Requires a caret on each part; a plain or tilde coordinate after a caret rewinds to the
     * start and fails as a mixed position.
     */
    private static double readDouble(StringReader reader, int start) throws CommandSyntaxException {
        if (!reader.canRead()) {
            throw WorldCoordinate.ERROR_EXPECTED_DOUBLE.createWithContext(reader);
        }
        if (reader.peek() != '^') {
            reader.setCursor(start);
            throw Vec3Argument.ERROR_MIXED_TYPE.createWithContext(reader);
        }
        reader.skip();
        // A caret with nothing after it, as in "^ ^1 ^", means 0 for that axis.
        return reader.canRead() && reader.peek() != ' ' ? reader.readDouble() : 0.0;
    }
}
