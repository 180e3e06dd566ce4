/*
 * Gives the mod's mob entity types their default attributes and makes the seven elemental slimes
 * spawn naturally in the overworld. init registers one attribute set per entity type and then
 * calls spawn. spawn registers where each slime may be placed and adds each slime to the monster
 * spawn lists of overworld biomes. ElectroHypostasis receives attributes only; no spawn placement
 * or biome spawn is added for it here.
 */
package net.galtevik.genshincraft.fabric;

import dev.architectury.registry.level.entity.SpawnPlacementsRegistry;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.entity.mob.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.entity.SpawnPlacementTypes;

public class EntityAttributes {
	private static void spawn() {
		// Each slime spawns on solid ground at the heightmap top that ignores leaves. The
		// predicate accepts every position, so it adds no light, difficulty or block condition of
		// its own.
		SpawnPlacementsRegistry.register(AnemoSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(HydroSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(PyroSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(ElectroSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(CryoSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(DendroSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(GeoSlime::getEntityType, SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (type, world, reason, pos, random) -> true);
		// In every biome the overworld selector matches, each slime joins the MONSTER category
		// with spawn weight 2 and groups of 4 to 8. The seven entries share that category's weight
		// pool and mob cap.
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, AnemoSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, HydroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, PyroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, ElectroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, CryoSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, DendroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), MobCategory.MONSTER, GeoSlime.getEntityType(), 2, 4, 8);
	}

	static void init() {
		// A living entity type needs its default attribute set registered before any entity of
		// that type is created. Each createAttributes call supplies the set for its own type.
		FabricDefaultAttributeRegistry.register(AnemoSlime.getEntityType(), AnemoSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(HydroSlime.getEntityType(), HydroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(PyroSlime.getEntityType(), PyroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(ElectroSlime.getEntityType(), ElectroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(CryoSlime.getEntityType(), CryoSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(DendroSlime.getEntityType(), DendroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(GeoSlime.getEntityType(), GeoSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(ElectroHypostasis.getEntityType(), ElectroHypostasis.createAttributes());
		// spawn runs after every attribute set is registered, so the spawn rules only cover types
		// that already have attributes.
		spawn();
	}
}
