/*
 * Entry point for the NeoForge side of the mod. The constructor receives the mod event bus and
 * queues entity types, one world feature, data components, menu types and sounds into deferred
 * registers. It then attaches those registers to the bus and subscribes lifecycle and game event
 * handlers. Items are not queued up front: they are registered from the item registry event, and
 * that same call also queues the creative tab into TABS. Common setup then copies the registered
 * menu types into static fields and installs the item callbacks that open those menus.
 */
package net.galtevik.genshincraft.forge;

import java.util.function.Supplier;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.command.Hyperbloom;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.entity.AnemoButterfly;
import net.galtevik.genshincraft.entity.BigAnemoButterfly;
import net.galtevik.genshincraft.entity.ChonghuasLayeredFrostSword;
import net.galtevik.genshincraft.entity.CloudPartingStarSword;
import net.galtevik.genshincraft.entity.ColorLight;
import net.galtevik.genshincraft.entity.DendroCore;
import net.galtevik.genshincraft.entity.GlacialWaltzIce;
import net.galtevik.genshincraft.entity.IntertwinedFate;
import net.galtevik.genshincraft.entity.LightningRoseLantern;
import net.galtevik.genshincraft.entity.PortableExplosives;
import net.galtevik.genshincraft.entity.RaincutterSword;
import net.galtevik.genshincraft.entity.VioletArcBall;
import net.galtevik.genshincraft.feature.Treasure;
import net.galtevik.genshincraft.forge.network.CustomPacketImpl;
import net.galtevik.genshincraft.gui.ElementalInfusionGuiProvider;
import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.gui.VisionGuiProvider;
import net.galtevik.genshincraft.gui.VisionMenu;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.network.CommonEvents;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.ServerEvents;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.RegisterEvent;

@Mod("genshincraft")
public class GenshinCraftForge {

    /**
     * Each deferred register collects entries under the genshincraft namespace. Its suppliers run
     * only when the matching registry event fires, and that requires the register to be attached
     * to the bus in the constructor.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(BuiltInRegistries.ENTITY_TYPE, "genshincraft");
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(BuiltInRegistries.CREATIVE_MODE_TAB.key(), "genshincraft");
    public static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(BuiltInRegistries.MENU, "genshincraft");
    public static final DeferredRegister<Feature<?>> FEATURES = DeferredRegister.create(BuiltInRegistries.FEATURE, "genshincraft");
    public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(BuiltInRegistries.SOUND_EVENT, "genshincraft");
    public static final DeferredRegister<DataComponentType<?>> COMPONENTS = DeferredRegister.create(BuiltInRegistries.DATA_COMPONENT_TYPE, "genshincraft");
    /**
     * The supplier's value is only usable once the menu registry has been filled, which is why
     * onSetup reads it rather than the field initializer.
     */
    public static final Supplier<MenuType<ElementalInfusionMenu>> ElementalInfusionMenuType = MENUS.register("elemental_infusion_menu", () -> IMenuTypeExtension.create(ElementalInfusionMenu::new));
    public static final Supplier<MenuType<VisionMenu>> VisionMenuType = MENUS.register("vision_menu", () -> IMenuTypeExtension.create(VisionMenu::new));

    public GenshinCraftForge(IEventBus bus) {
        // Queues every sound entry into SOUNDS, before that register is attached to the bus
        // further down.
        RegistrySounds.init();
        // Installs CustomPacketImpl construction as the packet factory Networking uses; it is set
        // before the Networking.register call at the end of the constructor.
        Networking.createPacket = CustomPacketImpl::new;
        // Each entity type comes from its class's getEntityType, called lazily when the entity
        // registry event fires.
        ENTITY_TYPES.register("dendro_core", DendroCore::getEntityType);
        ENTITY_TYPES.register("intertwined_fate", IntertwinedFate::getEntityType);
        ENTITY_TYPES.register("color_light", ColorLight::getEntityType);
        ENTITY_TYPES.register("portable_explosives", PortableExplosives::getEntityType);
        ENTITY_TYPES.register("glacial_waltz", GlacialWaltzIce::getEntityType);
        ENTITY_TYPES.register("violet_arc", VioletArcBall::getEntityType);
        ENTITY_TYPES.register("lightning_rose", LightningRoseLantern::getEntityType);
        ENTITY_TYPES.register("anemo_butterfly", AnemoButterfly::getEntityType);
        ENTITY_TYPES.register("big_anemo_butterfly", BigAnemoButterfly::getEntityType);
        ENTITY_TYPES.register("raincutter", RaincutterSword::getEntityType);
        ENTITY_TYPES.register("chonghuas_layered_frost_sword", ChonghuasLayeredFrostSword::getEntityType);
        ENTITY_TYPES.register("cloud_parting_star", CloudPartingStarSword::getEntityType);
        FEATURES.register("treasure", () -> new Treasure(NoneFeatureConfiguration.CODEC));
        // The component suppliers return the existing CustomComponents instances, so the registry
        // holds the same objects the rest of the code references directly.
        COMPONENTS.register("vision", () -> CustomComponents.VISION);
        COMPONENTS.register("elemental_infusion", () -> CustomComponents.ELEMENTAL_INFUSION);
        // Attaching each register to the mod bus is what makes its queued entries reach the game
        // registries; an unattached register never registers anything.
        TABS.register(bus);
        MENUS.register(bus);
        ENTITY_TYPES.register(bus);
        FEATURES.register(bus);
        SOUNDS.register(bus);
        COMPONENTS.register(bus);
        bus.addListener(GenshinCraftForge::onSetup);
        bus.addListener(GenshinCraftForge::onRegister);
        // Subscribed at lowest priority so that listeners at higher priorities for this event run
        // first.
        bus.addListener(EventPriority.LOWEST, GenshinCraftForge::onAttributeModification);
        // These handlers go on the game event bus rather than the mod bus. The tag handler passes
        // a list of every registered entity type on each tag reload.
        NeoForge.EVENT_BUS.addListener((TagsUpdatedEvent event) -> CommonEvents.onTagsUpdated(BuiltInRegistries.ENTITY_TYPE.stream().toList()));
        NeoForge.EVENT_BUS.addListener((ServerStartedEvent event) -> ServerEvents.onServerStarted(event.getServer()));
        NeoForge.EVENT_BUS.addListener((ServerStoppedEvent event) -> ServerEvents.onServerStopped(event.getServer()));
        NeoForge.EVENT_BUS.addListener(GenshinCraftForge::onRegisterCommands);
        NeoForge.EVENT_BUS.addListener(GenshinCraftForge::onServerTick);
        Networking.register();
        GenshinCraft.init();
    }

    /**
     * RegisterEvent fires once per registry; only the item registry pass acts, routing each item
     * name and supplier into event.register.
     */
    private static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() == Registries.ITEM) {
            RegistryItems.register((location, supplier) -> event.register(Registries.ITEM, location, supplier));
        }
    }

    private static void onSetup(final FMLCommonSetupEvent event) {
        // The work is queued to run on the main thread after parallel setup. By then the menu
        // registry is filled, so get() returns the registered types.
        event.enqueueWork(() -> {
            ElementalInfusionMenu.Type = ElementalInfusionMenuType.get();
            VisionMenu.Type = VisionMenuType.get();
            // Opening a menu builds a provider for the clicked stack and passes its writeData as
            // the extra-data writer for openMenu.
            ElementItem.Menu = (player, stack) -> {
                ElementalInfusionGuiProvider provider = new ElementalInfusionGuiProvider(stack);
                player.openMenu(provider, provider::writeData);
            };
            VisionItem.Menu = (player, stack, index) -> {
                VisionGuiProvider provider = new VisionGuiProvider(stack, index);
                player.openMenu(provider, provider::writeData);
            };
        });
    }

    private static void onServerTick(ServerTickEvent.Post post) {
        ServerEvents.onServerEndTick(post.getServer());
    }

    private static void onRegisterCommands(RegisterCommandsEvent event) {
        Hyperbloom.register(event.getDispatcher());
    }

    /**
     * For every type the event offers, max health is set from its default base value times 32.4,
     * e.g. 20 becomes 648. Attack damage is scaled by 24, e.g. 3 becomes 72, but only for types
     * whose defaults already include it. The base values are read from DefaultAttributes, so other
     * modifications made during this event are not included.
     */
    private static void onAttributeModification(EntityAttributeModificationEvent event) {
        event.getTypes().forEach(type -> {
            event.add(type, Attributes.MAX_HEALTH, DefaultAttributes.getSupplier(type).getBaseValue(Attributes.MAX_HEALTH) * 32.4);
            if (DefaultAttributes.getSupplier(type).hasAttribute(Attributes.ATTACK_DAMAGE))
                event.add(type, Attributes.ATTACK_DAMAGE, DefaultAttributes.getSupplier(type).getBaseValue(Attributes.ATTACK_DAMAGE) * 24);
        });
    }
}
