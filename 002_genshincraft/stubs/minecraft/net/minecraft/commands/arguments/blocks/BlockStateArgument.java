// Stand-in for Minecraft's BlockStateArgument: a block by its id, in its default state (no properties or tags here).
package net.minecraft.commands.arguments.blocks;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.Block;

/**
 * Turns a typed block id into a BlockInput holding that block's default state, checked against the
 * block lookup from the build context.
 */
public class BlockStateArgument implements ArgumentType<BlockInput> {
    // BlockStateParser's error in the game.
    public static final DynamicCommandExceptionType ERROR_UNKNOWN_BLOCK = new DynamicCommandExceptionType(id -> Component.translatable("argument.block.id.invalid", id));
    /**
     * Taken once from the build context and reused by every parse.
     */
    private final HolderLookup<Block> blocks;

    public BlockStateArgument(CommandBuildContext context) {
        this.blocks = context.lookupOrThrow(Registries.BLOCK);
    }

    public static BlockStateArgument block(CommandBuildContext context) {
        return new BlockStateArgument(context);
    }

    /**
     * Returns the BlockInput built by parse; placing it in a level is left to the caller.
     */
    public static BlockInput getBlock(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockInput.class);
    }

    @Override
    public BlockInput parse(StringReader reader) throws CommandSyntaxException {
        // Kept so that an unknown id resets the cursor and the error covers the whole id.
        int start = reader.getCursor();
        ResourceLocation id = ResourceLocation.read(reader);
        // Characters after the id, such as a bracketed property list, are not read by this parse.
        Holder<Block> block = blocks.get(ResourceKey.create(Registries.BLOCK, id)).orElse(null);
        if (block == null) {
            reader.setCursor(start);
            throw ERROR_UNKNOWN_BLOCK.createWithContext(reader, id);
        }
        // Only the default state is produced, so every block typed by the same id places
        // identically.
        return new BlockInput(block.value().defaultBlockState());
    }
}
