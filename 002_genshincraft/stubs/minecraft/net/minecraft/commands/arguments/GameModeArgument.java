// Stand-in for Minecraft's GameModeArgument: a game mode by its name (survival, creative, ...).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.GameType;

/**
 * Reads one unquoted word and converts it to a GameType through GameType.byName.
 */
public class GameModeArgument implements ArgumentType<GameType> {
    private static final DynamicCommandExceptionType ERROR_INVALID = new DynamicCommandExceptionType(value -> Component.translatable("argument.gamemode.invalid", value));

    public static GameModeArgument gameMode() {
        return new GameModeArgument();
    }

    @Override
    public GameType parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        // Passing null as the fallback makes an unknown name come back as null, which the next
        // check turns into the invalid game mode error carrying the typed word.
        GameType type = GameType.byName(name, null);
        if (type == null) {
            throw ERROR_INVALID.createWithContext(reader, name);
        }
        return type;
    }

    /**
     * Returns the value stored by parse; no further validation happens at this point.
     */
    public static GameType getGameMode(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, GameType.class);
    }
}
