// Stand-in for NeoForge's FML mod loading: registers the mod's @EventBusSubscriber classes,
// constructs its @Mod class with its mod bus, and posts the loading events in NeoForge's order.
package launcher.neoforge;

import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.mojang.logging.LogUtils;

import dev.architectury.event.neoforge.EventHandlerImplClient;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;
import launcher.ModScan;
import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;
import launcher.game.Console;
import launcher.game.Patches;
import launcher.game.Registries;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.Connection;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.DeferredWorkQueue;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ClientTooltipComponentManager;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.NetworkInitialization;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.NetworkRegistry;
import net.neoforged.neoforge.registries.RegisterEvent;
import snownee.jade.addon.harvest.HarvestToolProvider;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.util.ClientProxy;

/**
 * Drives a NeoForge client start with no FML. It fills the game's registries, attributes,
 * payloads, key mappings, GUI layers and screens by posting NeoForge's events. It then starts
 * Architectury, REI and Jade as they would start on the client.
 */
public final class ModLoader {
    /** The plugins REI and Jade found, by their annotations. */
    public static final List<Object> reiPlugins = new ArrayList<>();
    public static final List<Object> jadePlugins = new ArrayList<>();

    private ModLoader() {
    }

    /**
     * Returns the console that drives the started game. The Minecraft instance is made before any
     * event is posted, because the key mapping and GUI layer events write straight into its
     * options and its GUI's layer list.
     */
    public static Consumer<String> start(PrintStream out) {
        // Must come before Bootstrap and the Minecraft constructor, so that the game's classes see
        // a NeoForge start from their first use.
        Patches.neoForge = true;
        Bootstrap.bootStrap();
        ModScan scan = new ModScan("META-INF/neoforge.mods.toml");
        Minecraft minecraft = new Minecraft();
        // Built like FML's mod bus: markerType makes it accept only events that implement
        // IModBusEvent.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).allowPerPhasePost().build();
        // One container, shared by every @Mod class and by both setup events.
        ModContainer container = new ModContainer() {
        };
        // Subscribers go on their buses before any @Mod class is constructed, so they already hear
        // what the constructors post. A subscriber whose value() lacks Dist.CLIENT, such as a
        // server-only one, is skipped.
        for (String name : scan.annotatedWith(EventBusSubscriber.class.getName())) {
            Class<?> subscriber = load(name);
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (Arrays.asList(annotation.value()).contains(Dist.CLIENT))
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(subscriber);
        }
        // Each @Mod class is offered the mod bus and the container, and Dist comes from construct
        // itself.
        for (String name : scan.annotatedWith(Mod.class.getName()))
            construct(load(name), modBus, container);

        // One RegisterEvent per registry, in the order BuiltInRegistries.REGISTRY lists them, so
        // every entry exists before attributes and setup refer to it.
        for (Registry<?> registry : BuiltInRegistries.REGISTRY)
            modBus.post(new RegisterEvent(registry.key(), registry));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> created = new HashMap<>();
        modBus.post(new EntityAttributeCreationEvent(created));
        // A type that already had a supplier is replaced by the created one.
        DefaultAttributes.SUPPLIERS.putAll(created);
        // Keyed by the identity of each entity type, as the event's map is.
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> modified = new IdentityHashMap<>();
        modBus.post(new EntityAttributeModificationEvent(modified));
        // Runs after creation, so a modification can extend attributes that a mod has just
        // created. It starts from the existing supplier or an empty builder, adds the mod's
        // changes, and stores the rebuilt supplier.
        modified.forEach((type, builder) -> {
            AttributeSupplier old = DefaultAttributes.getSupplier(type);
            AttributeSupplier.Builder combined = old != null ? new AttributeSupplier.Builder(old) : new AttributeSupplier.Builder();
            combined.combine(builder);
            DefaultAttributes.SUPPLIERS.put(type, combined.build());
        });
        // NeoForge's own payloads (menus opened with extra data) register like a mod's.
        modBus.register(NetworkInitialization.class);
        modBus.post(new RegisterPayloadHandlersEvent());
        // Set only after the payload handlers are registered.
        Connection.payloadCodec = NetworkRegistry::copyPayload;
        modBus.post(new RegisterSpawnPlacementsEvent(new HashMap<>()));
        DeferredWorkQueue workQueue = new DeferredWorkQueue();
        // Work that mods enqueue during common setup runs right after the post. The same queue is
        // used again for client setup.
        modBus.post(new FMLCommonSetupEvent(container, workQueue));
        workQueue.runTasks();

        modBus.post(new RegisterKeyMappingsEvent(minecraft.options));
        modBus.post(new RegisterClientTooltipComponentFactoriesEvent(ClientTooltipComponentManager.FACTORIES));
        modBus.post(new RegisterGuiLayersEvent(minecraft.gui.layers));
        modBus.post(new FMLClientSetupEvent(container, workQueue));
        workQueue.runTasks();
        // Keeps the order in which mods registered screens, so MenuScreens.register is called in
        // that order.
        Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> screens = new LinkedHashMap<>();
        modBus.post(new RegisterMenuScreensEvent(screens));
        // Goes through registerScreen, because the map's wildcard types cannot be passed to
        // MenuScreens.register as they stand.
        screens.forEach(ModLoader::registerScreen);
        // Must come before the reload below, which builds the renderers registered here.
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // The first resource reload, once the mods are loaded, makes the entity renderers.
        minecraft.getEntityRenderDispatcher().onResourceManagerReload(minecraft.getResourceManager());
        // playerAnimator reads its animations at each client resource reload.
        PlayerAnimationRegistry.resourceLoaderCallback(minecraft.getResourceManager(), LogUtils.getLogger());

        // Architectury, as it starts on NeoForge: its client event handlers (REI's recipe reload needs one).
        NeoForge.EVENT_BUS.register(EventHandlerImplClient.class);
        // REI, as it starts on the client: it finds its plugins, and reloads them when the player logs in.
        for (String name : scan.annotatedWith("me.shedaniel.rei.forge.REIPluginClient"))
            reiPlugins.add(construct(load(name)));
        // The cast to REIClientPlugin happens when toList runs. A scanned class that is not one
        // fails the start here.
        REIRuntimeImpl.INSTANCE.init(reiPlugins.stream().map(plugin -> (REIClientPlugin) plugin).toList());
        // Jade, as it starts on the client: its plugins register, then its overlay hooks the HUD.
        for (String name : scan.annotatedWith("snownee.jade.api.WailaPlugin"))
            jadePlugins.add(construct(load(name)));
        // Jade's plugins register in scan order, before ClientProxy.init hooks the overlay.
        for (Object plugin : jadePlugins)
            ((IWailaPlugin) plugin).registerClient(WailaClientRegistration.INSTANCE);
        ClientProxy.init();

        Registries.print(out, "genshincraft");
        out.println("menu screens: " + screens.size() + ", key mappings: " + minecraft.options.keyMappings.length + ", gui layers: " + minecraft.gui.layers.size() + ", tooltip factories: " + ClientTooltipComponentManager.FACTORIES.size());
        out.println("REI plugins: " + reiPlugins.size() + ", Jade plugins: " + jadePlugins.size());
        out.println("Jade: " + WailaClientRegistration.INSTANCE.hideEntities.size() + " hidden entity types, harvest tool handlers " + HarvestToolProvider.TOOL_HANDLERS.keySet());
        // The caller feeds commands to this console.
        return new Console(out, minecraft);
    }

    /**
     * Raw types erase the pair's unrelated wildcards. Nothing is checked at run time.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void registerScreen(MenuType<?> type, MenuScreens.ScreenConstructor<?, ?> constructor) {
        MenuScreens.register((MenuType) type, (MenuScreens.ScreenConstructor) constructor);
    }

    private static Class<?> load(String name) {
        try {
            // The true argument initializes the class, so its static initializers run at load.
            return Class.forName(name, true, ModLoader.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Constructs with the arguments FML offers a mod's constructor: its mod bus, container and side. */
    private static Object construct(Class<?> type, Object... offered) {
        // Any exception a constructor throws reaches here wrapped in an InvocationTargetException
        // and is rethrown as IllegalStateException.
        try {
            // Constructors are tried in the order getDeclaredConstructors returns them, and the
            // first one whose every parameter can be filled is used. A Dist parameter gets
            // Dist.CLIENT. Any other parameter gets the last offered object that is an instance of
            // its type.
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Object[] args = new Object[constructor.getParameterCount()];
                for (int i = 0; i < args.length; i++) {
                    Class<?> parameter = constructor.getParameterTypes()[i];
                    if (parameter == Dist.class)
                        args[i] = Dist.CLIENT;
                    for (Object o : offered)
                        if (parameter.isInstance(o))
                            args[i] = o;
                    // The first parameter that cannot be filled stops the scan, leaving it and
                    // every later argument null.
                    if (args[i] == null)
                        break;
                }
                // Because of the break above, a non-null last argument means every argument was
                // filled. For example, with (modBus, container) offered, a constructor (IEventBus,
                // ModContainer) is used and a (String) one is skipped. With nothing offered, as
                // for REI and Jade plugins, only constructors with no parameters or only Dist ones
                // qualify.
                if (args.length == 0 || args[args.length - 1] != null) {
                    // Lets private constructors be used too.
                    constructor.setAccessible(true);
                    return constructor.newInstance(args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not construct " + type.getName(), e);
        }
        throw new IllegalStateException("No constructor FML can call in " + type.getName());
    }
}
