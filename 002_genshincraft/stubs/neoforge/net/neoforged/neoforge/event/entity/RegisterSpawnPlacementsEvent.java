// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: only the members this project calls.
package net.neoforged.neoforge.event.entity;

import java.util.Map;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import org.jetbrains.annotations.Nullable;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    /**
     * Held by reference and written directly, one merged predicate per entity type.
     */
    private final Map<EntityType<?>, MergedSpawnPredicate<?>> map;

    public RegisterSpawnPlacementsEvent(Map<EntityType<?>, MergedSpawnPredicate<?>> map) {
        this.map = map;
    }

    // The project registers with REPLACE only: the new predicate takes the type's place.
    public <T extends Entity> void register(EntityType<T> entityType, @Nullable SpawnPlacementType placementType, @Nullable Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        // The map keeps one entry per type, so a second register for the same type overwrites the
        // first and the last call wins; the operation argument does not change this, and a null
        // placementType or heightmap is stored as given.
        map.put(entityType, new MergedSpawnPredicate<>(predicate, placementType, heightmap));
    }

    /**
     * REPLACE is the only constant, which matches the overwrite register performs.
     */
    public enum Operation {
        REPLACE
    }

    /**
     * Bundles a predicate with the placement type and heightmap it was registered with; either of
     * the two nullable fields stays null when register received null for it.
     */
    public static class MergedSpawnPredicate<T extends Entity> {
        private final SpawnPlacements.SpawnPredicate<T> predicate;
        @Nullable
        private final SpawnPlacementType placementType;
        @Nullable
        private final Heightmap.Types heightmap;

        public MergedSpawnPredicate(SpawnPlacements.SpawnPredicate<T> predicate, @Nullable SpawnPlacementType placementType, @Nullable Heightmap.Types heightmap) {
            this.predicate = predicate;
            this.placementType = placementType;
            this.heightmap = heightmap;
        }
    }
}
