/*
 * Serves as the Fabric common entry point that sets up the mod when the game starts, on both
 * client and server. onInitialize first runs the init methods of the mod's content classes, then
 * registers menu types under the genshincraft namespace into static Type fields, and then hooks
 * the server lifecycle, tick, tag-reload and command events. After that it adds placed features to
 * biomes through Fabric's biome modification API, and finally calls GenshinCraft.init(). The
 * SERVER_STARTING hook rewrites vanilla default entity attributes in place, guarded by the static
 * loaded flag.
 */
package net.galtevik.genshincraft.fabric;

import com.google.common.collect.ImmutableSet;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.fabricmc.fabric.api.biome.v1.ModificationPhase;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.command.Artifact;
import net.galtevik.genshincraft.command.Hyperbloom;
import net.galtevik.genshincraft.command.WishShop;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.entity.GenshinEntities;
import net.galtevik.genshincraft.fabric.interfaces.ICustomPayload;
import net.galtevik.genshincraft.feature.GenshinFeatures;
import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.CraftingBenchMenu;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.ExtraInventoryMenu;
import net.galtevik.genshincraft.gui.PrimogemsAnvilMenu;
import net.galtevik.genshincraft.gui.VisionMenu;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.network.CommonEvents;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.ServerEvents;
import net.galtevik.genshincraft.recipe.GenshinRecipes;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.galtevik.genshincraft.structure.GenshinPieces;
import net.galtevik.genshincraft.structure.GenshinStructures;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.core.Registry;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;

public class GenshinCraftFabric implements ModInitializer {
    /**
     * Set by the first SERVER_STARTING callback. DefaultAttributes.SUPPLIERS is static and its
     * base values are multiplied in place, so a second pass would compound: max health 20 becomes
     * 648, then 20995.2.
     */
    public static boolean loaded = false;
    @Override
    public void onInitialize() {
        // All these init calls finish during mod initialization, before any server exists, so the
        // event lambdas registered further down run only after them.
        GenshinItems.init();
        GenshinSounds.init();
        CustomPacketImpl.init();
        ICustomPayload.init(EntityCustomInitPacket.class);
        GenshinEntities.init();
        GenshinRecipes.init();
        GenshinFeatures.init();
        GenshinStructures.init();
        GenshinPieces.init();
        CustomComponents.init();
        GenshinAttributes.init();
        CustomTriggers.init();
        GenshinEffects.init();
        Networking.register();
        EntityAttributes.init();
        // Extended menu types send init data to the client with the given codec. This one carries
        // a ItemStack and casts the decoded value back to it.
        ElementalInfusionMenu.Type = Registry.register(BuiltInRegistries.MENU,
                ResourceLocation.fromNamespaceAndPath("genshincraft", "elemental_infusion_menu"), new ExtendedScreenHandlerType((syncId,playerInventory,buf) -> {
                    // buf is the value already decoded by ItemStack.OPTIONAL_STREAM_CODEC, not a
                    // raw buffer, so the cast matches that codec; with the optional codec, an
                    // empty stack can arrive here.
                    return new ElementalInfusionMenu(syncId,playerInventory,(ItemStack)buf);
                }, ItemStack.OPTIONAL_STREAM_CODEC));
        // VisionMenu and CraftingBenchMenu use the same pattern, each with its own CODEC and
        // InitData type. The cast in each factory must match what that codec decodes, or opening
        // the menu throws a ClassCastException.
        VisionMenu.Type = Registry.register(BuiltInRegistries.MENU,
                ResourceLocation.fromNamespaceAndPath("genshincraft", "vision_menu"), new ExtendedScreenHandlerType((syncId,playerInventory,buf) -> {
            return new VisionMenu(syncId,playerInventory,(VisionMenu.InitData)buf);
        }, VisionMenu.CODEC));
        // Plain menu types without extra opening data, gated by the feature flag set
        // FeatureFlags.VANILLA_SET.
        ExtraInventoryMenu.Type = Registry.register(BuiltInRegistries.MENU,
                ResourceLocation.fromNamespaceAndPath("genshincraft", "extra_inventory"),
                new MenuType(ExtraInventoryMenu::new, FeatureFlags.VANILLA_SET));
        CraftingBenchMenu.Type = Registry.register(BuiltInRegistries.MENU,
                ResourceLocation.fromNamespaceAndPath("genshincraft", "crafting_bench"), new ExtendedScreenHandlerType((syncId,playerInventory,buf) -> {
            return new CraftingBenchMenu(syncId,playerInventory,(CraftingBenchMenu.InitData)buf);
        }, CraftingBenchMenu.CODEC));
        // As with ExtraInventoryMenu, a plain MenuType builds the menu from only the sync id and
        // the player inventory, so PrimogemsAnvilMenu and ArtifactInventoryMenu receive no extra
        // opening data.
        PrimogemsAnvilMenu.Type = Registry.register(BuiltInRegistries.MENU,
                ResourceLocation.fromNamespaceAndPath("genshincraft", "primogems_anvil"),
                new MenuType(PrimogemsAnvilMenu::new, FeatureFlags.VANILLA_SET));
        ArtifactInventoryMenu.Type = Registry.register(BuiltInRegistries.MENU,
                ResourceLocation.fromNamespaceAndPath("genshincraft", "artifact_inventory"),
                new MenuType(ArtifactInventoryMenu::new, FeatureFlags.VANILLA_SET));
        // SERVER_STARTED fires after SERVER_STARTING, so by the time onServerStarted runs, the
        // attribute rescaling registered below has already been applied.
        ServerLifecycleEvents.SERVER_STARTED.register(ServerEvents::onServerStarted);
        // Fires on every server start, including each time a single-player world opens its
        // integrated server.
        ServerLifecycleEvents.SERVER_STARTING.register((s) -> {
            // Default attribute bases are rescaled only once per process
            if (loaded)
                return;
            loaded = true;
            // Visits every entity type that has default attributes and changes each supplier in
            // place through its instances map; the suppliers are not rebuilt.
            for (AttributeSupplier entry : DefaultAttributes.SUPPLIERS.values()) {
                // Every supplier must hold MAX_HEALTH and GenshinAttributes.DEFENSE, because these
                // get calls are not checked the way ATTACK_DAMAGE is below; for example, a base
                // health of 20 becomes 648.
                entry.instances.get(Attributes.MAX_HEALTH).baseValue *= 32.4;
                // Defense is assigned outright, not scaled, so any earlier base value for DEFENSE
                // is replaced by 505.
                entry.instances.get(GenshinAttributes.DEFENSE).baseValue = 505;
                // Only some entity types hold ATTACK_DAMAGE, so it is checked before scaling its
                // base by 24, e.g. 2 becomes 48.
                if (entry.hasAttribute(Attributes.ATTACK_DAMAGE)) {
                    entry.instances.get(Attributes.ATTACK_DAMAGE).baseValue *= 24;
                }
            }
            // Runs after the loop so the value 232 for EntityType.PLAYER overrides the 505 set
            // above for all entities.
            DefaultAttributes.SUPPLIERS.get(EntityType.PLAYER).instances.get(GenshinAttributes.DEFENSE).baseValue = 232;
        });
        // Stopping the server does not reset loaded, so the scaled values carry over into the next
        // server started in the same process.
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerEvents::onServerStopped);
        // onServerEndTick is called at the end of every server tick.
        ServerTickEvents.END_SERVER_TICK.register(ServerEvents::onServerEndTick);
        // Whether the load came from the client or the server, and whichever registries were
        // loaded, the full list of registered entity types is passed to onTagsUpdated, because the
        // reg and client arguments are ignored.
        CommonLifecycleEvents.TAGS_LOADED.register((reg, client) -> {
            CommonEvents.onTagsUpdated(BuiltInRegistries.ENTITY_TYPE.stream().toList());
        });
        // Only the dispatcher is passed on; the registry-access and environment arguments are
        // ignored. All three commands are registered every time this callback fires.
        CommandRegistrationCallback.EVENT.register((disp,reg,edit) -> {
            Hyperbloom.register(disp);
            WishShop.register(disp);
            Artifact.register(disp);
        });
        // The selector accepts every biome, so the treasure_chest placed feature goes into all of
        // them, including non-overworld biomes, at the surface-structures step.
        BiomeModifications.addFeature((c) -> true, GenerationStep.Decoration.SURFACE_STRUCTURES,
                ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "treasure_chest")));
        // Only biomes whose generation settings already list flower features get the flowers and
        // wolfhook features, both at the vegetal-decoration step.
        BiomeModifications.create(ResourceLocation.fromNamespaceAndPath("genshincraft", "plants"))
                .add(ModificationPhase.ADDITIONS, (c) -> !c.getBiome().getGenerationSettings().getFlowerFeatures().isEmpty(), (c) -> {
            c.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "flowers")));
            c.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "wolfhook")));
        });
        // A biome gets both cuihua tree features if any placed feature in any of its decoration
        // steps is one of the seven placements in types. The first match returns true and ends the
        // search.
        BiomeModifications.create(ResourceLocation.fromNamespaceAndPath("genshincraft", "trees")).add(ModificationPhase.ADDITIONS, (c) -> {
            // features() gives one list of placed features per generation step, so each element
            // looped over below is a single step's feature list.
            var acceptedBiomes = c.getBiome().getGenerationSettings().features();
            // The set is rebuilt for every biome the selector checks. It holds resource keys,
            // which is why each entry below is compared through unwrapKey().
            var types = ImmutableSet.of(VegetationPlacements.TREES_SAVANNA, VegetationPlacements.TREES_WINDSWEPT_SAVANNA, VegetationPlacements.TREES_WATER, VegetationPlacements.DARK_FOREST_VEGETATION, VegetationPlacements.TREES_SPARSE_JUNGLE, VegetationPlacements.TREES_JUNGLE, VegetationPlacements.BAMBOO_VEGETATION);
            for (var biome : acceptedBiomes) {
                for (var entry : biome) {
                    // orElseThrow() requires every placed-feature holder in the biome to carry a
                    // registry key; a direct holder without a key throws here.
                    if (types.contains(entry.unwrapKey().orElseThrow()))
                        return true;
                }
            }
            // Reached only when no step of the biome holds any placement from types.
            return false;
        }, (c) -> {
            c.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "cuihua_tree")));
            c.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "fancy_cuihua_tree")));
        });
        // foundInOverworld() limits berry_plant and valberry_plant to overworld biomes, unlike the
        // all-biome treasure chest above.
        BiomeModifications.create(ResourceLocation.fromNamespaceAndPath("genshincraft","extra_plants")).add(ModificationPhase.ADDITIONS, BiomeSelectors.foundInOverworld(), (c) -> {
            c.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "berry_plant")));
            c.getGenerationSettings().addFeature(GenerationStep.Decoration.VEGETAL_DECORATION,
                    ResourceKey.create(Registries.PLACED_FEATURE,ResourceLocation.fromNamespaceAndPath("genshincraft", "valberry_plant")));
        });
        // Called last, once every registration, event hook and biome modification above is in
        // place.
        GenshinCraft.init();
    }
}
