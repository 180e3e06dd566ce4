// Stand-in for Minecraft's MinecraftServer: only the members this project and the game stand-in
// call. One flat overworld, ticked only when asked; in a NeoForge start, NeoForge's hooks are
// called where NeoForge patches them in (Fabric API's events come from its mixins).
package net.minecraft.server;

import com.mojang.logging.LogUtils;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import com.mojang.serialization.Lifecycle;

import launcher.game.Patches;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.RegistrationInfo;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ChatDecorator;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.structure.templatesystem.StructureTemplateManager;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.CommonHooks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.EventHooks;
import net.neoforged.neoforge.event.TagsUpdatedEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;
import org.slf4j.Logger;

/**
 * The server whose single thread builds it, ticks it and runs its commands. Levels tick in the
 * order they were added to the levels map.
 */
public abstract class MinecraftServer implements CommandSource {
    private static final Logger LOGGER = LogUtils.getLogger();
    protected final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    /**
     * This is the thread that constructs the server, so isSameThread is true only on that thread.
     */
    private final Thread serverThread = Thread.currentThread();
    private Commands commands;
    private final PlayerList playerList = new PlayerList(this);
    private final RegistryAccess registryAccess;
    private ReloadableServerResources resources;
    private final StructureTemplateManager structureTemplateManager = new StructureTemplateManager();

    protected MinecraftServer() {
        // The world's data registries begin with the game's own entries. Damage types and
        // enchantments come from their bootstrap methods; the feature, biome and structure
        // registries start empty.
        List<Registry<?>> data = new ArrayList<>(List.of(builtInData(Registries.DAMAGE_TYPE, DamageTypes::bootstrap), builtInData(Registries.ENCHANTMENT, Enchantments::bootstrap), builtInData(Registries.CONFIGURED_FEATURE, context -> {
        }), builtInData(Registries.PLACED_FEATURE, context -> {
        }), builtInData(Registries.BIOME, context -> {
        }), builtInData(Registries.STRUCTURE, context -> {
        })));
        // NeoForge's patch: its biome modifiers are data of the world too.
        if (Patches.neoForge) {
            data.add(builtInData(NeoForgeRegistries.Keys.BIOME_MODIFIERS, context -> {
            }));
        }
        this.registryAccess = new RegistryAccess.ImmutableRegistryAccess(data);
        // The data packs' entries are added after the built-in ones. Their ids may name built-in
        // entries, which must therefore already be registered.
        ReloadableServerResources.loadRegistryContents(this.registryAccess);
        // The world's data is loaded with its tags before the server starts (biome tags are used
        // when the biomes are modified at start); /reload reads the tags again.
        ReloadableServerResources.updateRegistryTags(this.registryAccess);
    }

    /** A registry of the world's data, filled with the game's own entries. */
    private static <T> Registry<T> builtInData(ResourceKey<? extends Registry<T>> key, java.util.function.Consumer<net.minecraft.data.worldgen.BootstrapContext<T>> bootstrap) {
        // Every entry, built-in or from data, is registered as RegistrationInfo.BUILT_IN.
        MappedRegistry<T> registry = new MappedRegistry<>(key, Lifecycle.stable());
        bootstrap.accept((entry, value) -> registry.register(entry, value, RegistrationInfo.BUILT_IN));
        return registry;
    }

    /** Makes the levels and the command dispatcher; NeoForge's start events go out around it. */
    protected boolean initServer() {
        if (Patches.neoForge) {
            // NeoForge's about-to-start hook runs before the commands and resources exist.
            ServerLifecycleHooks.handleServerAboutToStart(this);
        }
        this.commands = new Commands(Commands.CommandSelection.INTEGRATED, CommandBuildContext.simple(this.registryAccess, FeatureFlags.DEFAULT_FLAGS));
        // The resources (recipes, tags, advancements) are loaded before loadLevel, so the level
        // can use them. No players are online yet, so the player list's reload reaches no one.
        this.reloadResources(List.of());
        this.loadLevel();
        return true;
    }

    protected abstract void loadLevel();

    /** Starts the server, as its thread does before its first tick. */
    public void start() {
        // The started hook runs only after initServer has made the commands, resources and levels.
        this.initServer();
        if (Patches.neoForge) {
            ServerLifecycleHooks.handleServerStarted(this);
        }
    }

    public void tickServer(BooleanSupplier hasTimeLeft) {
        // NeoForge's post-tick event fires after every level and connection has ticked.
        this.tickChildren(hasTimeLeft);
        if (Patches.neoForge) {
            EventHooks.fireServerTickPost(hasTimeLeft, this);
        }
    }

    public void tickChildren(BooleanSupplier hasTimeLeft) {
        // The order within a tick: every level ticks, then every player's connection ticks, then
        // each level sends its entity changes. The sent changes therefore include what this tick's
        // packets caused.
        for (ServerLevel level : this.getAllLevels()) {
            level.tick(hasTimeLeft);
        }
        for (ServerPlayer player : this.playerList.getPlayers()) {
            player.connection.tick();
        }
        for (ServerLevel level : this.getAllLevels()) {
            level.sendEntityChanges();
        }
    }

    public void stopServer() {
        // Players are removed before NeoForge's stopped hook runs, so the hook sees an empty
        // player list.
        this.playerList.removeAll();
        if (Patches.neoForge) {
            ServerLifecycleHooks.handleServerStopped(this);
        }
    }

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public ServerLevel overworld() {
        // This is null until loadLevel has put a level under Level.OVERWORLD.
        return levels.get(Level.OVERWORLD);
    }

    public Iterable<ServerLevel> getAllLevels() {
        return levels.values();
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public StructureTemplateManager getStructureManager() {
        return this.structureTemplateManager;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    /** The server console's commands: at the world's spawn, with every permission. */
    public CommandSourceStack createCommandSourceStack() {
        ServerLevel level = this.overworld();
        // The source has permission level 4, the highest, and sits at the block-centred point
        // (0.5, -60, 0.5) of the overworld. The overworld must already be loaded.
        return new CommandSourceStack(this, new Vec3(0.5, -60.0, 0.5), Vec2.ZERO, level, 4, "Server", Component.literal("Server"), this, null);
    }

    // The server console's messages go to the game's log.
    @Override
    public void sendSystemMessage(Component component) {
        LOGGER.info(component.getString());
    }

    @Override
    public boolean acceptsSuccess() {
        return true;
    }

    @Override
    public boolean acceptsFailure() {
        return true;
    }

    /** Reloads the data packs (tags, recipes, advancements, loot tables); NeoForge (or Fabric API) then tells the mods that the tags are new. */
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        // The reload runs on the calling thread and has finished when this returns; selectedIds is
        // not used. The returned future is always already complete.
        this.resources = ReloadableServerResources.loadResources(this.registryAccess);
        // The tags are bound before TagsUpdatedEvent is posted, so the event's listeners see the
        // new tags.
        ReloadableServerResources.updateRegistryTags(this.registryAccess);
        if (Patches.neoForge) {
            NeoForge.EVENT_BUS.post(new TagsUpdatedEvent(this.registryAccess, false, false));
        }
        this.playerList.reloadResources();
        return CompletableFuture.completedFuture(null);
    }

    public RecipeManager getRecipeManager() {
        // These three accessors work only after initServer's first reload has set the resources.
        return resources.getRecipeManager();
    }

    public ServerAdvancementManager getAdvancements() {
        return resources.getAdvancements();
    }

    public ReloadableServerRegistries.Holder reloadableRegistries() {
        return resources.fullRegistries();
    }

    // NeoForge's patch: chat goes through ServerChatEvent (vanilla returns ChatDecorator.PLAIN).
    public ChatDecorator getChatDecorator() {
        return Patches.neoForge ? CommonHooks.getServerChatSubmittedDecorator() : ChatDecorator.PLAIN;
    }
}
