// Stand-in for Minecraft's Vec3Argument: only the members this project calls (a position: absolute, ~ relative or ^ local).
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec3;

/**
 * Parses a position with fractional precision; the getter resolves it against the source when the
 * command runs.
 */
public class Vec3Argument implements ArgumentType<Coordinates> {
    /**
     * Both errors are also raised by the coordinate parsers, for a missing separator and for
     * mixing caret parts with other forms.
     */
    public static final SimpleCommandExceptionType ERROR_NOT_COMPLETE = new SimpleCommandExceptionType(Component.translatable("argument.pos3d.incomplete"));
    public static final SimpleCommandExceptionType ERROR_MIXED_TYPE = new SimpleCommandExceptionType(Component.translatable("argument.pos.mixed"));
    /**
     * Passed to the x and z parsers; when true, a whole absolute number such as 10 becomes 10.5.
     */
    private final boolean centerCorrect;

    public Vec3Argument(boolean centerCorrect) {
        this.centerCorrect = centerCorrect;
    }

    /**
     * The default factory turns centering on.
     */
    public static Vec3Argument vec3() {
        return new Vec3Argument(true);
    }

    public static Vec3 getVec3(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, Coordinates.class).getPosition(context.getSource());
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        // Same dispatch as BlockPosArgument.parse, except that world coordinates keep their
        // fractions.
        return reader.canRead() && reader.peek() == '^' ? LocalCoordinates.parse(reader) : WorldCoordinates.parseDouble(reader, centerCorrect);
    }
}
