// Stand-in for Minecraft's SetBlockCommand: setblock <pos> <block> (replace mode only).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.blocks.BlockInput;
import net.minecraft.commands.arguments.blocks.BlockStateArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;

/**
 * Registers "setblock <pos> <block>" at permission level 2. setBlock asks the parsed block input
 * to place itself at the loaded position with flag 2. It throws when placement returns false;
 * otherwise it reports the coordinates and returns 1.
 */
public class SetBlockCommand {
    /**
     * Thrown when BlockInput.place returns false.
     */
    private static final SimpleCommandExceptionType ERROR_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.setblock.failed"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext context) {
        dispatcher.register(Commands.literal("setblock")
                .requires(source -> source.hasPermission(2))
                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                        .then(Commands.argument("block", BlockStateArgument.block(context))
                                .executes(ctx -> setBlock(ctx.getSource(), BlockPosArgument.getLoadedBlockPos(ctx, "pos"), BlockStateArgument.getBlock(ctx, "block"))))));
    }

    private static int setBlock(CommandSourceStack source, BlockPos pos, BlockInput block) throws CommandSyntaxException {
        if (!block.place(source.getLevel(), pos, 2)) {
            throw ERROR_FAILED.create();
        }
        // The message carries only the coordinates, not the block placed.
        source.sendSuccess(() -> Component.translatable("commands.setblock.success", pos.getX(), pos.getY(), pos.getZ()), true);
        return 1;
    }
}
