// Stand-in for Minecraft's MinecraftServer: only the members this project calls.
package net.minecraft.server;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.ChatDecorator;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.CommonHooks;

import org.jetbrains.annotations.Nullable;

public abstract class MinecraftServer {
    private final Map<ResourceKey<Level>, ServerLevel> levels = new HashMap<>();
    private final Thread serverThread = Thread.currentThread();
    private final Commands commands = new Commands(Commands.CommandSelection.INTEGRATED, CommandBuildContext.simple(RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY), FeatureFlags.DEFAULT_FLAGS));
    private final PlayerList playerList = new PlayerList();
    @Nullable
    private RegistryAccess registryAccess;
    @Nullable
    private RecipeManager recipeManager;

    public boolean isSameThread() {
        return Thread.currentThread() == serverThread;
    }

    @Nullable
    public ServerLevel getLevel(ResourceKey<Level> dimension) {
        return levels.get(dimension);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public PlayerList getPlayerList() {
        return playerList;
    }

    public Commands getCommands() {
        return commands;
    }

    // A command source needs a running world; the stand-in has none.
    public CommandSourceStack createCommandSourceStack() {
        return null;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    // NeoForge's patch: chat goes through ServerChatEvent (vanilla returns ChatDecorator.PLAIN).
    public ChatDecorator getChatDecorator() {
        return CommonHooks.getServerChatSubmittedDecorator();
    }

    // The game reloads its data packs here; the stand-in reads its data once, so there is nothing to reload yet.
    public CompletableFuture<Void> reloadResources(Collection<String> selectedIds) {
        return CompletableFuture.completedFuture(null);
    }
}
