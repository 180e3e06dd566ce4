package net.galtevik.genshincraft.fabric;

import dev.architectury.registry.level.entity.SpawnPlacementsRegistry;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.galtevik.genshincraft.entity.mob.shadow.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.CryoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.DendroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.shadow.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.GeoSlime;
import net.galtevik.genshincraft.entity.mob.shadow.HydroSlime;
import net.galtevik.genshincraft.entity.mob.shadow.PyroSlime;
import net.minecraft.class_1311;
import net.minecraft.class_2902;
import net.minecraft.class_9169;

public class EntityAttributes {
	private static void spawn() {
		SpawnPlacementsRegistry.register(AnemoSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(HydroSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(PyroSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(ElectroSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(CryoSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(DendroSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		SpawnPlacementsRegistry.register(GeoSlime::getEntityType, class_9169.field_48745, class_2902.class_2903.field_13203, (type, world, reason, pos, random) -> true);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, AnemoSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, HydroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, PyroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, ElectroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, CryoSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, DendroSlime.getEntityType(), 2, 4, 8);
		BiomeModifications.addSpawn(BiomeSelectors.foundInOverworld(), class_1311.field_6302, GeoSlime.getEntityType(), 2, 4, 8);
	}

	static void init() {
		FabricDefaultAttributeRegistry.register(AnemoSlime.getEntityType(), AnemoSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(HydroSlime.getEntityType(), HydroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(PyroSlime.getEntityType(), PyroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(ElectroSlime.getEntityType(), ElectroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(CryoSlime.getEntityType(), CryoSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(DendroSlime.getEntityType(), DendroSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(GeoSlime.getEntityType(), GeoSlime.createAttributes());
		FabricDefaultAttributeRegistry.register(ElectroHypostasis.getEntityType(), ElectroHypostasis.createAttributes());
		spawn();
	}
}
