// Stand-in for Minecraft's ClientLevel: only the members this project and the game stand-in call. Entities are kept in a map by id, as the server sends them.
package net.minecraft.client.multiplayer;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.LevelRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.storage.WritableLevelData;

/**
 * Holds the client's entities keyed by network id, plus a list of the players among them;
 * addEntity and removeEntity keep the two in step. ClientPacketListener adds, looks up and removes
 * entities through these methods, and tickEntities ticks them. Seeded sounds go through
 * playLocalSound, recipes come from the connection, and level and game events are dropped.
 */
public class ClientLevel extends Level {
    private final ClientPacketListener connection;
    private final Int2ObjectMap<Entity> entitiesById = new Int2ObjectOpenHashMap<>();
    private final List<AbstractClientPlayer> players = new ArrayList<>();

    public ClientLevel(ClientPacketListener connection, ClientLevel.ClientLevelData clientLevelData, ResourceKey<Level> dimension, Holder<DimensionType> dimensionType, int viewDistance, int serverSimulationDistance, Supplier<ProfilerFiller> profiler, LevelRenderer levelRenderer, boolean isDebug, long biomeZoomSeed) {
        super(clientLevelData, dimension, connection.registryAccess(), dimensionType, profiler, true, isDebug, biomeZoomSeed, 1000000);
        this.connection = connection;
    }

    /**
     * The map's live values, not a copy as getAllEntities returns.
     */
    public Iterable<Entity> entitiesForRendering() {
        return this.entitiesById.values();
    }

    @Override
    protected Iterable<Entity> getAllEntities() {
        // A copy, so an entity's tick can add or remove entities without changing the collection
        // tickEntities walks.
        return List.copyOf(this.entitiesById.values());
    }

    public void addEntity(Entity entity) {
        // An entity arriving with an id already in use replaces the old one, which is discarded
        // and dropped from the player list first, so players never holds two entries for one id;
        // handleRespawn relies on this.
        this.removeEntity(entity.getId(), Entity.RemovalReason.DISCARDED);
        this.entitiesById.put(entity.getId(), entity);
        if (entity instanceof AbstractClientPlayer player) {
            this.players.add(player);
        }
    }

    public void removeEntity(int entityId, Entity.RemovalReason reason) {
        Entity entity = this.entitiesById.remove(entityId);
        if (entity != null) {
            entity.remove(reason);
            // Removing from the list is a no-op for an entity that is not a player.
            this.players.remove(entity);
        }
    }

    public void tickEntities() {
        for (Entity entity : this.getAllEntities()) {
            // An entity removed by an earlier tick in the same pass is still in the copy, so this
            // check keeps it from ticking.
            if (!entity.isRemoved()) {
                entity.tick();
            }
        }
    }

    @Nullable
    @Override
    public Entity getEntity(int id) {
        return this.entitiesById.get(id);
    }

    @Override
    public List<AbstractClientPlayer> players() {
        // The live list, not a copy.
        return this.players;
    }

    // Level events drive sounds and particles of the level renderer, which the stand-in does not run.
    @Override
    public void levelEvent(@Nullable Player player, int type, BlockPos pos, int data) {
    }

    @Override
    public void gameEvent(Holder<GameEvent> gameEvent, Vec3 pos, GameEvent.Context context) {
    }

    @Override
    public void playSeededSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch, long seed) {
        // Played on this side through playLocalSound rather than sent anywhere.
        this.playLocalSound(x, y, z, sound.value(), source, volume, pitch, false);
    }

    @Override
    public RecipeManager getRecipeManager() {
        // The recipes handleUpdateRecipes fills; empty until the server sends them.
        return this.connection.getRecipeManager();
    }

    public static class ClientLevelData implements WritableLevelData {
        /**
         * Each level data has its own GameRules instance, created with the data.
         */
        private final GameRules gameRules = new GameRules();

        @Override
        public GameRules getGameRules() {
            return this.gameRules;
        }
    }
}
