// Stand-in for Minecraft's PlaceCommand: place feature <feature> [pos], place structure
// <structure> [pos] (the jigsaw and template forms are not needed here).
package net.minecraft.server.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.ResourceKeyArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

/**
 * Registers a "place" command at permission level 2 with feature and structure branches. Each
 * branch takes a registry key and an optional block position, which defaults to the block
 * containing the source position. placeFeature asks the configured feature to place itself using
 * the level's chunk generator and random. placeStructure generates a structure start for the
 * position's chunk and places it chunk by chunk across its bounding box. Both throw on failure,
 * report the id and coordinates, and return 1.
 */
public class PlaceCommand {
    private static final SimpleCommandExceptionType ERROR_FEATURE_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.place.feature.failed"));
    private static final SimpleCommandExceptionType ERROR_STRUCTURE_FAILED = new SimpleCommandExceptionType(Component.translatable("commands.place.structure.failed"));

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("place")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("feature")
                        .then(Commands.argument("feature", ResourceKeyArgument.key(Registries.CONFIGURED_FEATURE))
                                .executes(ctx -> placeFeature(ctx.getSource(), ResourceKeyArgument.getConfiguredFeature(ctx, "feature"), BlockPos.containing(ctx.getSource().getPosition())))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .executes(ctx -> placeFeature(ctx.getSource(), ResourceKeyArgument.getConfiguredFeature(ctx, "feature"), BlockPosArgument.getLoadedBlockPos(ctx, "pos"))))))
                .then(Commands.literal("structure")
                        .then(Commands.argument("structure", ResourceKeyArgument.key(Registries.STRUCTURE))
                                .executes(ctx -> placeStructure(ctx.getSource(), ResourceKeyArgument.getStructure(ctx, "structure"), BlockPos.containing(ctx.getSource().getPosition())))
                                .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                        .executes(ctx -> placeStructure(ctx.getSource(), ResourceKeyArgument.getStructure(ctx, "structure"), BlockPosArgument.getLoadedBlockPos(ctx, "pos")))))));
    }

    public static int placeFeature(CommandSourceStack source, Holder.Reference<ConfiguredFeature<?, ?>> feature, BlockPos pos) throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        // A false return from place becomes ERROR_FEATURE_FAILED, and no success is reported.
        if (!feature.value().place(level, level.getChunkSource().getGenerator(), level.getRandom(), pos)) {
            throw ERROR_FEATURE_FAILED.create();
        }
        String id = feature.key().location().toString();
        source.sendSuccess(() -> Component.translatable("commands.place.feature.success", id, pos.getX(), pos.getY(), pos.getZ()), true);
        return 1;
    }

    /** The structure as it would start in the position's chunk, placed chunk by chunk over its box. */
    public static int placeStructure(CommandSourceStack source, Holder.Reference<Structure> structure, BlockPos pos) throws CommandSyntaxException {
        ServerLevel level = source.getLevel();
        ChunkGenerator generator = level.getChunkSource().getGenerator();
        // The start is generated for the chunk containing pos. The biome predicate biome -> true
        // accepts every biome, so the biome check does not stop generation.
        StructureStart start = structure.value().generate(source.getServer().registryAccess(), generator, generator.getBiomeSource(), level.getChunkSource().randomState(), level.getStructureManager(), level.getSeed(), new ChunkPos(pos), 0, level, biome -> true);
        // An invalid start throws before any block is placed.
        if (!start.isValid()) {
            throw ERROR_STRUCTURE_FAILED.create();
        }
        BoundingBox box = start.getBoundingBox();
        // Shifting right by 4 is floor division by 16, which also holds for negatives: minX -5
        // gives chunk -1 and maxX 40 gives chunk 2, so chunks -1 through 2 are visited.
        for (int chunkX = box.minX() >> 4; chunkX <= box.maxX() >> 4; chunkX++) {
            for (int chunkZ = box.minZ() >> 4; chunkZ <= box.maxZ() >> 4; chunkZ++) {
                ChunkPos chunk = new ChunkPos(chunkX, chunkZ);
                // Each call is clipped to one chunk across the full build height; for example
                // chunk (2, -1) covers x 32 to 47 and z -16 to -1.
                start.placeInChunk(level, level.structureManager(), generator, level.getRandom(), new BoundingBox(chunk.getMinBlockX(), level.getMinBuildHeight(), chunk.getMinBlockZ(), chunk.getMaxBlockX(), level.getMaxBuildHeight(), chunk.getMaxBlockZ()), chunk);
            }
        }
        String id = structure.key().location().toString();
        source.sendSuccess(() -> Component.translatable("commands.place.structure.success", id, pos.getX(), pos.getY(), pos.getZ()), true);
        return 1;
    }
}
