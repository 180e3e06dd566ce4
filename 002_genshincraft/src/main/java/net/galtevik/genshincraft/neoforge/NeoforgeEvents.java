/*
 * Wires the mod's NeoForge events to shared code. The outer class listens on the mod bus for
 * startup work: payload registration, copying registered menu types into the menu classes, item
 * registration, spawn rules and attributes for the custom mobs, and scaling of every entity type's
 * attributes. The nested Game class listens on the game bus and forwards commands, server ticks,
 * server start and stop, tag reloads and right-clicks on blocks to shared handlers. Both classes
 * are found through @EventBusSubscriber, so nothing registers them by hand.
 */
package net.galtevik.genshincraft.neoforge;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.command.Artifact;
import net.galtevik.genshincraft.command.Hyperbloom;
import net.galtevik.genshincraft.command.WishShop;
import net.galtevik.genshincraft.entity.mob.AnemoSlime;
import net.galtevik.genshincraft.entity.mob.CryoSlime;
import net.galtevik.genshincraft.entity.mob.DendroSlime;
import net.galtevik.genshincraft.entity.mob.ElectroHypostasis;
import net.galtevik.genshincraft.entity.mob.ElectroSlime;
import net.galtevik.genshincraft.entity.mob.GeoSlime;
import net.galtevik.genshincraft.entity.mob.HydroSlime;
import net.galtevik.genshincraft.entity.mob.PyroSlime;
import net.galtevik.genshincraft.gui.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.CraftingBenchMenu;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.ExtraInventoryMenu;
import net.galtevik.genshincraft.gui.PrimogemsAnvilMenu;
import net.galtevik.genshincraft.gui.VisionMenu;
import net.galtevik.genshincraft.interfaces.UseOnAlways;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.neoforge.network.CustomPacketImpl;
import net.galtevik.genshincraft.neoforge.network.ICustomPayload;
import net.galtevik.genshincraft.network.CommonEvents;
import net.galtevik.genshincraft.network.EntityCustomInitPacket;
import net.galtevik.genshincraft.network.ServerEvents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

@EventBusSubscriber(modid = "genshincraft", bus = EventBusSubscriber.Bus.MOD)
public class NeoforgeEvents {
    @SubscribeEvent
    private static void onRegisterPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Every payload registered here carries this version string, and NeoForge compares it
        // between client and server, so it has to change whenever a payload's format changes.
        var registrar = event.registrar("2.11");
        CustomPacketImpl.register(registrar);
        ICustomPayload.register(EntityCustomInitPacket.class, registrar);
    }

    @SubscribeEvent
    private static void onSetup(FMLCommonSetupEvent event) {
        // enqueueWork defers the body to the main thread after parallel setup. By then the menu
        // types are registered, so each get() returns the instance stored into the shared menu
        // classes' static Type fields.
        event.enqueueWork(() -> {
            ElementalInfusionMenu.Type = GenshinMenus.ElementalInfusionMenuType.get();
            VisionMenu.Type = GenshinMenus.VisionMenuType.get();
            ExtraInventoryMenu.Type = GenshinMenus.ExtraInventoryType.get();
            CraftingBenchMenu.Type = GenshinMenus.CraftingBenchType.get();
            PrimogemsAnvilMenu.Type = GenshinMenus.PrimogemsAnvilType.get();
            ArtifactInventoryMenu.Type = GenshinMenus.ArtifactInventoryType.get();
        });
    }

    @SubscribeEvent
    private static void onRegister(RegisterEvent event) {
        // RegisterEvent fires once per registry, and the event's registry is not checked here, so
        // GenshinItems.init is reached once for each registry, not once overall.
        GenshinItems.init();
    }

    /**
     * LOWEST priority runs these registrations after other listeners, and REPLACE then overrides
     * any placement those listeners set for these slime types. Each slime spawns on the ground at
     * the motion-blocking-no-leaves height, and its predicate always allows the spawn.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    private static void onRegisterSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        event.register(AnemoSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(HydroSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(PyroSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(ElectroSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(CryoSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(DendroSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(GeoSlime.getEntityType(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (entityType, level, spawnType, pos, random) -> true, RegisterSpawnPlacementsEvent.Operation.REPLACE);
    }

    @SubscribeEvent
    private static void onAttributeCreation(EntityAttributeCreationEvent event) {
        event.put(AnemoSlime.getEntityType(), AnemoSlime.createAttributes().build());
        event.put(HydroSlime.getEntityType(), HydroSlime.createAttributes().build());
        event.put(PyroSlime.getEntityType(), PyroSlime.createAttributes().build());
        event.put(ElectroSlime.getEntityType(), ElectroSlime.createAttributes().build());
        event.put(CryoSlime.getEntityType(), CryoSlime.createAttributes().build());
        event.put(DendroSlime.getEntityType(), DendroSlime.createAttributes().build());
        event.put(GeoSlime.getEntityType(), GeoSlime.createAttributes().build());
        event.put(ElectroHypostasis.getEntityType(), ElectroHypostasis.createAttributes().build());
    }

    /**
     * Rescales the attributes of every entity type the event lists, starting from the default
     * supplier's base values. For example, a base max health of 20 becomes 20 * 32.4 = 648.0, and
     * a base attack damage of 3 becomes 3 * 24.0 = 72.0. Every listed type also gets 505 defense.
     * Attack damage is scaled only for types that have it, because the base-value lookup needs the
     * attribute to be present.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    private static void onAttributeModification(EntityAttributeModificationEvent event) {
        event.getTypes().forEach(type -> {
            var supplier = DefaultAttributes.getSupplier(type);
            event.add(type, Attributes.MAX_HEALTH, supplier.getBaseValue(Attributes.MAX_HEALTH) * 32.4);
            event.add(type, GenshinAttributes.DEFENSE, 505.0);
            if (supplier.hasAttribute(Attributes.ATTACK_DAMAGE))
                event.add(type, Attributes.ATTACK_DAMAGE, supplier.getBaseValue(Attributes.ATTACK_DAMAGE) * 24.0);
        });
        // This runs after the loop, so for the player the 232 here takes the place of the 505
        // defense given to every type above.
        event.add(EntityType.PLAYER, GenshinAttributes.DEFENSE, 232.0);
    }

    /**
     * No bus is named, so this nested class listens on the game event bus instead of the mod bus.
     */
    @EventBusSubscriber(modid = "genshincraft")
    private static class Game {
        @SubscribeEvent
        private static void onRegisterCommands(RegisterCommandsEvent event) {
            Hyperbloom.register(event.getDispatcher());
            WishShop.register(event.getDispatcher());
            Artifact.register(event.getDispatcher());
        }

        @SubscribeEvent
        private static void onServerTick(ServerTickEvent.Post post) {
            // Post fires at the end of each server tick, so the shared handler sees the finished
            // state of that tick.
            ServerEvents.onServerEndTick(post.getServer());
        }

        @SubscribeEvent
        private static void onTagsUpdated(TagsUpdatedEvent event) {
            // Fires whenever tags are loaded or synced; each time, the shared handler receives
            // every registered entity type, not only the ones whose tags changed.
            CommonEvents.onTagsUpdated(BuiltInRegistries.ENTITY_TYPE.stream().toList());
        }

        @SubscribeEvent
        private static void onServerStarted(ServerStartedEvent event) {
            ServerEvents.onServerStarted(event.getServer());
        }

        @SubscribeEvent
        private static void onServerStopped(ServerStoppedEvent event) {
            ServerEvents.onServerStopped(event.getServer());
        }

        @SubscribeEvent
        private static void onRightClickBlock(PlayerInteractEvent.RightClickBlock block) {
            // TriState.TRUE tells NeoForge to run the held item's use on the clicked block instead
            // of leaving that to the default checks.
            if (block.getItemStack().getItem() instanceof UseOnAlways)
                block.setUseItem(TriState.TRUE);
        }
    }
}
