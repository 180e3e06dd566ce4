/*
 * Extends the list of biome modifiers that NeoForge's server lifecycle hooks apply, so the mod's
 * world generation and spawns are added. Every original modifier is kept, and five more are
 * appended: a treasure chest feature, slime spawns in overworld biomes, flowers in biomes that
 * already have flower features, trees in biomes that already carry certain vanilla tree or
 * vegetation features, and berry plants in overworld biomes.
 */
package net.galtevik.genshincraft.mixin.neoforge;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.stream.Stream;

import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.galtevik.genshincraft.neoforge.CustomBiomeModifier;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.MobSpawnSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(ServerLifecycleHooks.class)
public class ServerLifecycleHooksMixin {
    /**
     * Replaces argument 1, the modifier list, of the applyBiomeModifiers call inside the lambda
     * that runModifiers runs for one biome holder; the lambda's RegistryAccess parameter is
     * captured to look up registry entries.
     */
    @ModifyArg(method = "lambda$runModifiers$4(Ljava/util/List;Lnet/minecraft/core/RegistryAccess;Lnet/minecraft/core/Registry;Ljava/util/Set;Lnet/minecraft/core/Holder$Reference;)V", at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/common/world/ModifiableBiomeInfo;applyBiomeModifiers(Lnet/minecraft/core/Holder;Ljava/util/List;Lnet/minecraft/core/RegistryAccess;)Z"), index = 1)
    private static List<BiomeModifier> runModifiers(List<BiomeModifier> list, @Local(argsOnly = true) RegistryAccess registryAccess) {
        // Builds a new list rather than changing the given one: original entries first, then the
        // added modifiers, closed with an unmodifiable toList. The list is rebuilt on every call,
        // so each lookup and biome scan repeats for each biome, and every getHolderOrThrow throws
        // if that placed feature is not registered. Each slime SpawnerData has weight 2 and a
        // group size of 4 to 8. The flower modifier picks biomes whose flower feature list is
        // non-empty, and the two overworld entries use the c:is_overworld tag.
        return Stream.concat(list.stream(), Stream.of(
                new CustomBiomeModifier(registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "treasure_chest")))),
                new BiomeModifiers.AddSpawnsBiomeModifier(registryAccess.registryOrThrow(Registries.BIOME).getOrCreateTag(TagKey.create(Registries.BIOME, ResourceLocation.parse("c:is_overworld"))), List.of(
                        new MobSpawnSettings.SpawnerData(AnemoSlime.getEntityType(), 2, 4, 8),
                        new MobSpawnSettings.SpawnerData(HydroSlime.getEntityType(), 2, 4, 8),
                        new MobSpawnSettings.SpawnerData(PyroSlime.getEntityType(), 2, 4, 8),
                        new MobSpawnSettings.SpawnerData(ElectroSlime.getEntityType(), 2, 4, 8),
                        new MobSpawnSettings.SpawnerData(CryoSlime.getEntityType(), 2, 4, 8),
                        new MobSpawnSettings.SpawnerData(DendroSlime.getEntityType(), 2, 4, 8),
                        new MobSpawnSettings.SpawnerData(GeoSlime.getEntityType(), 2, 4, 8)
                )),
                new BiomeModifiers.AddFeaturesBiomeModifier(HolderSet.direct(registryAccess.registryOrThrow(Registries.BIOME).holders().filter(holder -> !holder.value().getGenerationSettings().getFlowerFeatures().isEmpty()).toList()), HolderSet.direct(
                        registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "flowers"))),
                        registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "wolfhook")))), GenerationStep.Decoration.VEGETAL_DECORATION
                ),
                // Biomes that already contain one of these vanilla tree/vegetation features
                new BiomeModifiers.AddFeaturesBiomeModifier(HolderSet.direct(registryAccess.registryOrThrow(Registries.BIOME).holders().filter(holder -> {
                    // One HolderSet per generation step the biome already has; every feature in
                    // each step is checked.
                    List<HolderSet<PlacedFeature>> list1 = holder.value().getGenerationSettings().features();
                    // The seven vanilla placed features are resolved again for every biome the
                    // filter tests; the cast widens each Holder.Reference so the list is typed
                    // Holder<PlacedFeature>.
                    List<Holder<PlacedFeature>> list2 = Stream.of(
                            VegetationPlacements.TREES_SAVANNA,
                            VegetationPlacements.TREES_WINDSWEPT_SAVANNA,
                            VegetationPlacements.TREES_WATER,
                            VegetationPlacements.DARK_FOREST_VEGETATION,
                            VegetationPlacements.TREES_SPARSE_JUNGLE,
                            VegetationPlacements.TREES_JUNGLE,
                            VegetationPlacements.BAMBOO_VEGETATION
                    ).map(key -> (Holder<PlacedFeature>) registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(key)).toList();
                    for (HolderSet<PlacedFeature> holders : list1) {
                        for (Holder<PlacedFeature> placedFeatureHolder : holders) {
                            // Stops at the first match, so a biome with TREES_JUNGLE in any step
                            // is selected without scanning the rest.
                            if (list2.contains(placedFeatureHolder)) {
                                return true;
                            }
                        }
                    }

                    // No listed feature in any step, so the biome is left out and gets no cuihua
                    // trees.
                    return false;
                }).toList()), HolderSet.direct(
                        registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "cuihua_tree"))),
                        registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "fancy_cuihua_tree")))), GenerationStep.Decoration.VEGETAL_DECORATION
                ),
                new BiomeModifiers.AddFeaturesBiomeModifier(registryAccess.registryOrThrow(Registries.BIOME).getOrCreateTag(TagKey.create(Registries.BIOME, ResourceLocation.parse("c:is_overworld"))), HolderSet.direct(
                        registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "berry_plant"))),
                        registryAccess.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "valberry_plant")))), GenerationStep.Decoration.VEGETAL_DECORATION
                )
        )).toList();
    }
}
