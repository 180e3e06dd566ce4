// Stand-in for NeoForge's ServerLifecycleHooks: only the members this project and the game stand-in call.
package net.neoforged.neoforge.server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.biome.Biome;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * Holds the running server from about-to-start until stopped, and applies biome modifiers just
 * before the server starts.
 */
public class ServerLifecycleHooks {
    /**
     * Null before the first start and after each stop.
     */
    private static MinecraftServer currentServer;

    public static MinecraftServer getCurrentServer() {
        return currentServer;
    }
    public static void handleServerAboutToStart(MinecraftServer server) {
        // Set before the modifiers run, so any code they reach can already read the current
        // server.
        currentServer = server;
        runModifiers(server);
    }

    public static void handleServerStarted(MinecraftServer server) {
        NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
    }

    public static void handleServerStopped(MinecraftServer server) {
        // The server stays current while ServerStoppedEvent handlers run; it is cleared only after
        // they return.
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent(server));
        currentServer = null;
    }

    /**
     * Every biome is offered every modifier, and the modifiers keep the holder order of their
     * registry.
     */
    private static void runModifiers(MinecraftServer server) {
        RegistryAccess registries = server.registryAccess();
        // Load order of the modifiers is the order of the registry's holders.
        List<BiomeModifier> biomeModifiers = registries.registryOrThrow(NeoForgeRegistries.Keys.BIOME_MODIFIERS).holders().map(Holder::value).toList();
        Registry<Biome> biomeRegistry = registries.registryOrThrow(Registries.BIOME);
        // NeoForge rebuilds the chunk generators' feature lists for these; the stand-in has none.
        Set<ResourceLocation> modifiedBiomes = new HashSet<>();
        // Iterates over a list taken from the registry's holders.
        for (Holder.Reference<Biome> biomeHolder : biomeRegistry.holders().toList())
            lambda$runModifiers$4(biomeModifiers, registries, biomeRegistry, modifiedBiomes, biomeHolder);
    }

    /**
     * The per-biome step of runModifiers, under the name and descriptor javac gave the lambda in
     * NeoForge's build (mixins target it by that name).
     */
    private static void lambda$runModifiers$4(List<BiomeModifier> biomeModifiers, RegistryAccess registries, Registry<Biome> biomeRegistry, Set<ResourceLocation> modifiedBiomes, Holder.Reference<Biome> biomeHolder) {
        // A biome's key is recorded only when applyBiomeModifiers reports that it changed the
        // biome.
        if (biomeHolder.value().modifiableBiomeInfo().applyBiomeModifiers(biomeHolder, biomeModifiers, registries))
            modifiedBiomes.add(biomeRegistry.getKey(biomeHolder.value()));
    }
}
