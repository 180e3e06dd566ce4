// Stand-in for Minecraft's EntityAnchorArgument: only the members this project uses (feet or eyes).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/**
 * Reads one unquoted word from a command and maps it to one of the Anchor constants.
 */
public class EntityAnchorArgument implements ArgumentType<EntityAnchorArgument.Anchor> {
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(name -> Component.translatable("argument.anchor.invalid", name));

    @Override
    public Anchor parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        String name = reader.readUnquotedString();
        // Compares against each constant's lowercased name, so the typed text must be all
        // lowercase: "eyes" matches EYES, but "Eyes" or "EYES" does not.
        for (Anchor anchor : Anchor.values()) {
            if (anchor.name().toLowerCase(Locale.ROOT).equals(name)) {
                return anchor;
            }
        }
        // Moves the cursor back to where the word began, so the error covers the whole bad name
        // rather than pointing past it.
        reader.setCursor(start);
        throw ERROR_INVALID.createWithContext(reader, name);
    }

    public enum Anchor {
        FEET,
        EYES
    }
}
