// Stand-in for Minecraft's Structure: only the members this project calls.
package net.minecraft.world.level.levelgen.structure;

import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Map;
import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.RegistryCodecs;
import net.minecraft.util.RandomSource;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.LevelHeightAccessor;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.BiomeSource;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.RandomState;
import net.minecraft.world.level.levelgen.structure.pieces.PiecesContainer;
import net.minecraft.world.level.levelgen.structure.pieces.StructurePiecesBuilder;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;

/**
 * Base for structures. It holds the settings every structure shares, and generate asks the
 * subclass where to start, then builds the pieces from that answer.
 */
public abstract class Structure {
    // Data form of a structure: {"type": structure type, ...the type's fields}.
    public static final Codec<Structure> DIRECT_CODEC = BuiltInRegistries.STRUCTURE_TYPE.byNameCodec().dispatch(Structure::type, StructureType::codec);
    protected final Structure.StructureSettings settings;

    /**
     * Returns the settings as one record-codec field group. A subclass groups it with its own
     * fields, so every structure's data form carries biomes, spawn_overrides, step and
     * terrain_adaptation.
     */
    public static <S extends Structure> RecordCodecBuilder<S, Structure.StructureSettings> settingsCodec(RecordCodecBuilder.Instance<S> instance) {
        return Structure.StructureSettings.CODEC.forGetter(structure -> structure.settings);
    }

    /**
     * For a structure with no fields beyond the settings: decodes only the settings and passes
     * them to the factory.
     */
    public static <S extends Structure> MapCodec<S> simpleCodec(Function<Structure.StructureSettings, S> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(settingsCodec(instance)).apply(instance, factory));
    }

    protected Structure(Structure.StructureSettings settings) {
        this.settings = settings;
    }

    /**
     * Subclass hook. An empty Optional means the structure does not start in the context's chunk.
     */
    protected abstract Optional<Structure.GenerationStub> findGenerationPoint(Structure.GenerationContext context);

    public abstract StructureType<?> type();

    /** Where the structure would start in the chunk, and its pieces; an invalid start if none. */
    public StructureStart generate(RegistryAccess registryAccess, ChunkGenerator chunkGenerator, BiomeSource biomeSource, RandomState randomState, StructureTemplateManager structureTemplateManager, long seed, ChunkPos chunkPos, int references, LevelHeightAccessor heightAccessor, Predicate<Holder<Biome>> validBiome) {
        // Builds the context that findGenerationPoint reads: the generator, random state, template
        // manager, chunk and height accessor.
        Structure.GenerationContext context = new Structure.GenerationContext(chunkGenerator, randomState, structureTemplateManager, chunkPos, heightAccessor);
        Optional<Structure.GenerationStub> stub = this.findGenerationPoint(context);
        if (stub.isPresent()) {
            // The stub's piece builder runs here, so the piece layout is fixed when the start is
            // made. Placing it later in chunks only reads those pieces.
            StructureStart start = new StructureStart(this, chunkPos, references, stub.get().getPiecesBuilder().build());
            // A stub whose builder added no pieces is treated like no stub. isValid is false for
            // an empty piece list, so the shared invalid start is returned.
            if (start.isValid()) {
                return start;
            }
        }
        return StructureStart.INVALID_START;
    }

    /**
     * Called by StructureStart.placeInChunk after the pieces that touch a chunk are placed. The
     * body is empty here, so a subclass overrides it to add work per chunk.
     */
    public void afterPlace(WorldGenLevel level, StructureManager structureManager, ChunkGenerator chunkGenerator, RandomSource random, BoundingBox boundingBox, ChunkPos chunkPos, PiecesContainer pieces) {
    }

    public record GenerationContext(ChunkGenerator chunkGenerator, RandomState randomState, StructureTemplateManager structureTemplateManager, ChunkPos chunkPos, LevelHeightAccessor heightAccessor) {
    }

    /**
     * The generator is either a callback that fills a builder on demand (left) or an already
     * filled builder (right).
     */
    public record GenerationStub(BlockPos position, Either<Consumer<StructurePiecesBuilder>, StructurePiecesBuilder> generator) {
        /**
         * Wraps a callback as the left side, the form that findGenerationPoint implementations can
         * pass directly.
         */
        public GenerationStub(BlockPos position, Consumer<StructurePiecesBuilder> generator) {
            this(position, Either.left(generator));
        }

        /**
         * For a callback, each call makes a fresh builder and runs the callback on it, so two
         * calls run the callback twice on separate builders. A ready builder is returned as the
         * same object every time.
         */
        public StructurePiecesBuilder getPiecesBuilder() {
            return this.generator.map(consumer -> {
                StructurePiecesBuilder builder = new StructurePiecesBuilder();
                consumer.accept(builder);
                return builder;
            }, builder -> builder);
        }
    }

    /**
     * terrain_adaptation falls back to NONE when absent. biomes, spawn_overrides and step are
     * required, so decoding fails if any of them is missing.
     */
    public record StructureSettings(HolderSet<Biome> biomes, Map<MobCategory, StructureSpawnOverride> spawnOverrides, GenerationStep.Decoration step, TerrainAdjustment terrainAdaptation) {
        // Data form: "biomes" (a tag, an id or a list, read with RegistryOps), "spawn_overrides"
        // (category to override), "step" (a decoration step), "terrain_adaptation" (default none).
        public static final MapCodec<Structure.StructureSettings> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(
                RegistryCodecs.homogeneousList(Registries.BIOME).fieldOf("biomes").forGetter(Structure.StructureSettings::biomes),
                Codec.unboundedMap(MobCategory.CODEC, StructureSpawnOverride.CODEC).fieldOf("spawn_overrides").forGetter(Structure.StructureSettings::spawnOverrides),
                StringRepresentable.fromEnum(GenerationStep.Decoration::values).fieldOf("step").forGetter(Structure.StructureSettings::step),
                TerrainAdjustment.CODEC.optionalFieldOf("terrain_adaptation", TerrainAdjustment.NONE).forGetter(Structure.StructureSettings::terrainAdaptation)
        ).apply(instance, Structure.StructureSettings::new));
    }
}
