// Stand-in for Architectury API's SpawnPlacementsRegistry: only the members this project calls.
package dev.architectury.registry.level.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;

public final class SpawnPlacementsRegistry {
    /**
     * Every call to register appends here in call order; duplicates are kept.
     */
    private static final List<Entry<?>> ENTRIES = new ArrayList<>();

    private SpawnPlacementsRegistry() {
    }

    /**
     * Only records the arguments; the type supplier is stored, not called, so the entity type need
     * not exist yet when this runs.
     */
    public static <T extends Mob> void register(Supplier<? extends EntityType<T>> type, SpawnPlacementType spawnPlacement, Heightmap.Types heightmapType, SpawnPlacements.SpawnPredicate<T> spawnPredicate) {
        ENTRIES.add(new Entry<>(type, spawnPlacement, heightmapType, spawnPredicate));
    }

    /**
     * Keeps the four arguments together under one Mob type T, so the predicate matches the entity
     * type.
     */
    private record Entry<T extends Mob>(Supplier<? extends EntityType<T>> type, SpawnPlacementType spawnPlacement, Heightmap.Types heightmapType, SpawnPlacements.SpawnPredicate<T> spawnPredicate) {
    }
}
