// Stand-in for Minecraft's ServerLevel: only the members this project and the game stand-in call. Entities are kept by id, ticked, and tracked for the players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import it.unimi.dsi.fastutil.ints.IntList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.network.protocol.game.ClientboundBlockUpdatePacket;
import net.minecraft.network.protocol.game.ClientboundRemoveEntitiesPacket;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.progress.ChunkProgressListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.RandomSequences;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.CustomSpawner;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.StructureManager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.dimension.LevelStem;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.level.storage.LevelStorageSource;
import net.minecraft.world.level.storage.ServerLevelData;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class ServerLevel extends Level implements WorldGenLevel {
    /**
     * Only ServerPlayers are added here, through addFreshEntity, in the order they joined.
     */
    private final List<ServerPlayer> players = new ArrayList<>();
    private final MinecraftServer server;
    /**
     * The insertion-ordered map makes each tick visit entities in the order they were added.
     */
    private final Map<Integer, Entity> entities = new LinkedHashMap<>();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();
    /**
     * Each entity added holds exactly one tracker, which is dropped when the entity is removed.
     */
    private final Map<Entity, ServerEntity> tracked = new HashMap<>();
    /**
     * The game time counts ticks, and scheduled block ticks store absolute times measured against
     * it.
     */
    private long gameTime;
    // The level's block tick list: what each block asked for, and when.
    private final List<ScheduledTick> blockTicks = new ArrayList<>();
    private final ServerChunkCache chunkSource;
    private final StructureManager structureManager = new StructureManager();
    private boolean raining;
    /**
     * The weather countdown is in ticks, and 0 means no countdown is running.
     */
    private int weatherTime;

    // The stand-in has no profiler or neighbour-update limit to hand to Level.
    public ServerLevel(MinecraftServer server, Executor dispatcher, LevelStorageSource.LevelStorageAccess levelStorageAccess, ServerLevelData serverLevelData, ResourceKey<Level> dimension, LevelStem levelStem, ChunkProgressListener progressListener, boolean isDebug, long biomeZoomSeed, List<CustomSpawner> customSpawners, boolean tickTime, @Nullable RandomSequences randomSequences) {
        super(serverLevelData, dimension, server.registryAccess(), levelStem.type(), null, false, isDebug, biomeZoomSeed, 0);
        this.server = server;
        this.chunkSource = new ServerChunkCache(levelStem.generator());
    }

    public ServerChunkCache getChunkSource() {
        return this.chunkSource;
    }

    public StructureManager structureManager() {
        return this.structureManager;
    }

    public StructureTemplateManager getStructureManager() {
        return this.server.getStructureManager();
    }

    // The stand-in's world has no seed of its own.
    public long getSeed() {
        return 0L;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public List<ServerPlayer> players() {
        return players;
    }

    // Every player sees the whole (small) world, so every player is told.
    @Override
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // pos.immutable() keeps a mutable position that a caller changes later from altering the
        // packet.
        for (ServerPlayer player : this.players) {
            player.connection.send(new ClientboundBlockUpdatePacket(pos.immutable(), newState));
        }
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    public RecipeManager getRecipeManager() {
        return server.getRecipeManager();
    }

    @Nullable
    @Override
    public Entity getEntity(int id) {
        // The result is null for an id that is not in the level.
        return entities.get(id);
    }

    @Nullable
    public Entity getEntity(UUID uniqueId) {
        return entitiesByUuid.get(uniqueId);
    }

    @Override
    public Iterable<Entity> getAllEntities() {
        // Callers get a snapshot, so tick can remove entities, or entities can add new ones, while
        // a loop over the result runs.
        return List.copyOf(entities.values());
    }

    @Override
    public boolean addFreshEntity(Entity entity) {
        // A removed entity or a repeated id is refused with false, and nothing is stored or
        // tracked.
        if (entity.isRemoved() || entities.containsKey(entity.getId())) {
            return false;
        }
        entities.put(entity.getId(), entity);
        entitiesByUuid.put(entity.getUUID(), entity);
        // Broadcasts from this tracker go to every player except the tracked entity itself.
        ServerEntity serverEntity = new ServerEntity(this, entity, 1, true, packet -> {
            for (ServerPlayer player : players) {
                if (player != entity) {
                    player.connection.send(packet);
                }
            }
        });
        tracked.put(entity, serverEntity);
        // A joining player is added to the list first and then paired with every tracked entity,
        // its own included. That gives its client its own data, attributes and effects, but no add
        // packet for itself.
        if (entity instanceof ServerPlayer player) {
            players.add(player);
            for (Map.Entry<Entity, ServerEntity> other : tracked.entrySet()) {
                other.getValue().addPairing(player);
            }
        } else {
            // Any entity that is not a player is paired with each player already in the level.
            for (ServerPlayer player : players) {
                serverEntity.addPairing(player);
            }
        }
        return true;
    }

    public void addNewPlayer(ServerPlayer player) {
        this.addFreshEntity(player);
    }

    public void addRespawnedPlayer(ServerPlayer player) {
        this.addFreshEntity(player);
    }

    /** The player's entity leaves the level now (a respawn replaces it); the other players are told. */
    public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
        // Each map removal uses remove(key, value), so it only removes an entry still mapped to
        // this exact object.
        player.remove(reason);
        entities.remove(player.getId(), player);
        entitiesByUuid.remove(player.getUUID(), player);
        tracked.remove(player);
        // The other players get a remove packet only if this player was in the list. The player
        // being removed has already left the list, so it is not told.
        if (players.remove(player)) {
            for (ServerPlayer other : players) {
                other.connection.send(new ClientboundRemoveEntitiesPacket(IntList.of(player.getId())));
            }
        }
    }

    /** One game tick: weather, then every entity, then the removed ones go. */
    public void tick(BooleanSupplier hasTimeLeft) {
        // Time advances before scheduled ticks are checked. A tick scheduled with delay 1 at time
        // N is due at N+1 and runs on the very next tick.
        gameTime++;
        // The countdown only decreases while it is positive. When it reaches 0 the raining flag
        // flips, so a countdown of 1 flips on this tick, and no further flip happens until a new
        // countdown is set.
        if (weatherTime > 0 && --weatherTime == 0) {
            raining = !raining;
        }
        // The loop runs over a copy so block ticks can schedule new ticks. Those new ticks are
        // first checked on the next tick.
        for (ScheduledTick due : List.copyOf(this.blockTicks)) {
            if (due.time() <= gameTime) {
                this.blockTicks.remove(due);
                BlockState state = this.getBlockState(due.pos());
                // A scheduled tick is dropped without running if a different block now stands at
                // that position.
                if (state.is(due.block())) {
                    state.tick(this, due.pos(), this.getRandom());
                }
            }
        }
        this.tickRandomBlocks(this.getGameRules().getInt(GameRules.RULE_RANDOMTICKING));
        // The snapshot means entities added during this loop are not ticked until the next tick.
        // Entities removed earlier in the loop are skipped.
        for (Entity entity : this.getAllEntities()) {
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
        // Removed entities are collected in a second pass, after every tick has run, so entities
        // removed during those ticks are caught too.
        IntList removed = new it.unimi.dsi.fastutil.ints.IntArrayList();
        for (Entity entity : this.getAllEntities()) {
            if (entity.isRemoved()) {
                entities.remove(entity.getId(), entity);
                entitiesByUuid.remove(entity.getUUID(), entity);
                tracked.remove(entity);
                players.remove(entity);
                removed.add(entity.getId());
            }
        }
        // A single packet listing every removed id goes to the players that remain.
        if (!removed.isEmpty()) {
            for (ServerPlayer player : players) {
                player.connection.send(new ClientboundRemoveEntitiesPacket(removed));
            }
        }
    }

    /**
     * The chunks' random ticks: randomTickSpeed random spots of each 16-block section that holds a
     * block that ticks at random, and the block there if it does. The stand-in's world is all loaded:
     * its sections are those of the blocks set since it was made (its ground has none that tick).
     */
    private void tickRandomBlocks(int randomTickSpeed) {
        // Sections are rebuilt from the block map every tick, and the set drops duplicates.
        // Masking with -16 rounds down to a multiple of 16, negatives included, so x = -3 gives
        // -16 and x = 17 gives 16.
        Set<BlockPos> sections = new LinkedHashSet<>();
        this.blocks.forEach((pos, state) -> {
            if (state.isRandomlyTicking()) {
                sections.add(new BlockPos(pos.getX() & -16, pos.getY() & -16, pos.getZ() & -16));
            }
        });
        for (BlockPos section : sections) {
            for (int i = 0; i < randomTickSpeed; i++) {
                // The mask 15 keeps each coordinate within the section. For section (16, -64, 0),
                // a spot falls in x 16 to 31, y -64 to -49, z 0 to 15.
                BlockPos pos = this.getBlockRandomPos(section.getX(), section.getY(), section.getZ(), 15);
                BlockState state = this.getBlockState(pos);
                // A random spot often lands on a block that does not tick, such as air, and is
                // skipped. A tick speed of 0 picks no spots at all.
                if (state.isRandomlyTicking()) {
                    state.randomTick(this, pos, this.random);
                }
            }
        }
    }

    /** The entity tracker's part of the tick: what changed goes to the players. */
    public void sendEntityChanges() {
        // Changes go out only when the caller runs this, separately from tick.
        tracked.values().forEach(ServerEntity::sendChanges);
    }

    @Override
    public void scheduleTick(BlockPos pos, Block block, int delay) {
        // The stored time is absolute: a delay of 5 at game time 100 fires once game time reaches
        // 105.
        this.blockTicks.add(new ScheduledTick(pos.immutable(), block, this.gameTime + delay));
    }

    private record ScheduledTick(BlockPos pos, Block block, long time) {
    }

    public void setWeatherParameters(int clearTime, int weatherTime, boolean isRaining, boolean isThundering) {
        // The countdown is the weather time while raining and the clear time otherwise. For
        // example (0, 12000, true, true) rains for 12000 ticks, and then tick turns raining off.
        this.raining = isRaining;
        this.weatherTime = isRaining ? weatherTime : clearTime;
    }

    @Override
    public boolean isRaining() {
        return raining;
    }

    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    @Override
    public void playSeededSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource category, float volume, float pitch, long seed) {
    }

    // Game events go to the level's listeners; the stand-in has none.
    @Override
    public void gameEvent(Holder<GameEvent> gameEvent, Vec3 pos, GameEvent.Context context) {
    }

    // Particles are drawn by clients; the stand-in sends none and reports none sent.
    public <T extends ParticleOptions> int sendParticles(T type, double posX, double posY, double posZ, int particleCount, double xOffset, double yOffset, double zOffset, double speed) {
        return 0;
    }

    public <T extends ParticleOptions> boolean sendParticles(ServerPlayer player, T type, boolean longDistance, double posX, double posY, double posZ, int particleCount, double xOffset, double yOffset, double zOffset, double speed) {
        return false;
    }
}
