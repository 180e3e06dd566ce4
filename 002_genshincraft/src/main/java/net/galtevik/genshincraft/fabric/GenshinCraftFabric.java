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
import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.command.shadow.Artifact;
import net.galtevik.genshincraft.command.shadow.Hyperbloom;
import net.galtevik.genshincraft.command.shadow.WishShop;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.effect.shadow.GenshinEffects;
import net.galtevik.genshincraft.entity.shadow.GenshinEntities;
import net.galtevik.genshincraft.fabric.interfaces.ICustomPayload;
import net.galtevik.genshincraft.feature.shadow.GenshinFeatures;
import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.shadow.CraftingBenchMenu;
import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.shadow.ExtraInventoryMenu;
import net.galtevik.genshincraft.gui.shadow.PrimogemsAnvilMenu;
import net.galtevik.genshincraft.gui.shadow.VisionMenu;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.network.shadow.CommonEvents;
import net.galtevik.genshincraft.network.shadow.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.network.shadow.ServerEvents;
import net.galtevik.genshincraft.recipe.shadow.GenshinRecipes;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.galtevik.genshincraft.structure.shadow.GenshinPieces;
import net.galtevik.genshincraft.structure.shadow.GenshinStructures;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2893;
import net.minecraft.class_2960;
import net.minecraft.class_3917;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;
import net.minecraft.class_5321;
import net.minecraft.class_6819;
import net.minecraft.class_7701;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

/**
 * Fabric common entry point. Content registries are filled first, then menu types, then event
 * hooks and biome changes, and GenshinCraft.init() runs last once everything it may look up
 * exists.
 */
public class GenshinCraftFabric implements ModInitializer {
    /**
     * Guards the attribute rescaling below so it runs only once per JVM, even when an integrated
     * server is started several times.
     */
    public static boolean loaded = false;
    @Override
    public void onInitialize() {
        GenshinItems.init();
        GenshinSounds.init();
        CustomPacketImpl.init();
        // Runs right after CustomPacketImpl.init() and before Networking.register(), so the
        // payload setup is in place before networking is wired.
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
        // a class_1799 and casts the decoded value back to it.
        ElementalInfusionMenu.Type = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("genshincraft", "elemental_infusion_menu"), new ExtendedScreenHandlerType((syncId,playerInventory,buf) -> {
                    return new ElementalInfusionMenu(syncId,playerInventory,(class_1799)buf);
                }, class_1799.field_49268));
        VisionMenu.Type = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("genshincraft", "vision_menu"), new ExtendedScreenHandlerType((syncId,playerInventory,buf) -> {
            return new VisionMenu(syncId,playerInventory,(VisionMenu.InitData)buf);
        }, VisionMenu.CODEC));
        // Plain menu types without extra opening data, gated by the feature flag set
        // class_7701.field_40182.
        ExtraInventoryMenu.Type = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("genshincraft", "extra_inventory"),
                new class_3917(ExtraInventoryMenu::new, class_7701.field_40182));
        CraftingBenchMenu.Type = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("genshincraft", "crafting_bench"), new ExtendedScreenHandlerType((syncId,playerInventory,buf) -> {
            return new CraftingBenchMenu(syncId,playerInventory,(CraftingBenchMenu.InitData)buf);
        }, CraftingBenchMenu.CODEC));
        PrimogemsAnvilMenu.Type = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("genshincraft", "primogems_anvil"),
                new class_3917(PrimogemsAnvilMenu::new, class_7701.field_40182));
        ArtifactInventoryMenu.Type = class_2378.method_10230(class_7923.field_41187,
                class_2960.method_60655("genshincraft", "artifact_inventory"),
                new class_3917(ArtifactInventoryMenu::new, class_7701.field_40182));
        ServerLifecycleEvents.SERVER_STARTED.register(ServerEvents::onServerStarted);
        // Changes the shared default attribute tables in place. Running this twice would multiply
        // the values again, which is why the loaded flag is checked first.
        ServerLifecycleEvents.SERVER_STARTING.register((s) -> {
            // Default attribute bases are rescaled only once per process
            if (loaded)
                return;
            loaded = true;
            for (class_5132 entry : class_5135.field_23730.values()) {
                // Scales this attribute's base by 32.4 for every entity type; for example, a base
                // of 20 becomes 648.
                entry.field_23713.get(class_5134.field_23716).field_23704 *= 32.4;
                // Every entry must already hold GenshinAttributes.DEFENSE, otherwise get() returns
                // null and this line throws.
                entry.field_23713.get(GenshinAttributes.DEFENSE).field_23704 = 505;
                // Only some entity types hold field_23721, so it is checked before scaling its
                // base by 24, e.g. 2 becomes 48.
                if (entry.method_27310(class_5134.field_23721)) {
                    entry.field_23713.get(class_5134.field_23721).field_23704 *= 24;
                }
            }
            // Runs after the loop so the value 232 for class_1299.field_6097 overrides the 505 set
            // above for all entities.
            class_5135.field_23730.get(class_1299.field_6097).field_23713.get(GenshinAttributes.DEFENSE).field_23704 = 232;
        });
        ServerLifecycleEvents.SERVER_STOPPED.register(ServerEvents::onServerStopped);
        ServerTickEvents.END_SERVER_TICK.register(ServerEvents::onServerEndTick);
        CommonLifecycleEvents.TAGS_LOADED.register((reg, client) -> {
            // Passes the full item list to CommonEvents each time tags load, so anything derived
            // from tags is rebuilt.
            CommonEvents.onTagsUpdated(class_7923.field_41177.method_10220().toList());
        });
        CommandRegistrationCallback.EVENT.register((disp,reg,edit) -> {
            Hyperbloom.register(disp);
            WishShop.register(disp);
            Artifact.register(disp);
        });
        // The treasure chest feature is added to every biome, since the selector always returns
        // true.
        BiomeModifications.addFeature((c) -> true, class_2893.class_2895.field_13173,
                class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("genshincraft", "treasure_chest")));
        BiomeModifications.create(class_2960.method_60655("genshincraft", "plants"))
                .add(ModificationPhase.ADDITIONS, (c) -> !c.getBiome().method_30970().method_30982().isEmpty(), (c) -> {
            c.getGenerationSettings().addFeature(class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("genshincraft", "flowers")));
            c.getGenerationSettings().addFeature(class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("genshincraft", "wolfhook")));
        });
        BiomeModifications.create(class_2960.method_60655("genshincraft", "trees")).add(ModificationPhase.ADDITIONS, (c) -> {
            // Returns true as soon as any holder in any inner list matches one of the listed keys;
            // if none match, the trees are not added.
            var acceptedBiomes = c.getBiome().method_30970().method_30983();
            var types = ImmutableSet.of(class_6819.field_36148, class_6819.field_36147, class_6819.field_36153, class_6819.field_36136, class_6819.field_36155, class_6819.field_36158, class_6819.field_36159);
            for (var biome : acceptedBiomes) {
                for (var entry : biome) {
                    // orElseThrow assumes every holder here is bound to a registry key; an unkeyed
                    // holder would make the selector throw.
                    if (types.contains(entry.method_40230().orElseThrow()))
                        return true;
                }
            }
            return false;
        }, (c) -> {
            c.getGenerationSettings().addFeature(class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("genshincraft", "cuihua_tree")));
            c.getGenerationSettings().addFeature(class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("genshincraft", "fancy_cuihua_tree")));
        });
        // Berry plants are added to every biome that is found in the Overworld.
        BiomeModifications.create(class_2960.method_60655("genshincraft","extra_plants")).add(ModificationPhase.ADDITIONS, BiomeSelectors.foundInOverworld(), (c) -> {
            c.getGenerationSettings().addFeature(class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245, class_2960.method_60655("genshincraft", "berry_plant")));
            c.getGenerationSettings().addFeature(class_2893.class_2895.field_13178,
                    class_5321.method_29179(class_7924.field_41245,class_2960.method_60655("genshincraft", "valberry_plant")));
        });
        // Runs last, after every registry, menu type and event hook above has been set up.
        GenshinCraft.init();
    }
}
