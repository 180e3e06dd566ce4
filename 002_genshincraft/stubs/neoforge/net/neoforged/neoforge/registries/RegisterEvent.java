// Stand-in for NeoForge's RegisterEvent: only the members this project calls.
package net.neoforged.neoforge.registries;

import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

import org.jetbrains.annotations.Nullable;

public class RegisterEvent extends Event implements IModBusEvent {
    private final ResourceKey<? extends Registry<?>> registryKey;
    /**
     * Each event carries a single registry, so a separate event is posted for each registry key.
     */
    private final Registry<?> registry;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey, Registry<?> registry) {
        this.registryKey = registryKey;
        this.registry = registry;
    }

    @SuppressWarnings("unchecked")
    public <T> void register(ResourceKey<? extends Registry<T>> registryKey, ResourceLocation name, Supplier<T> valueSupplier) {
        // A call naming another registry is ignored without error, and its supplier is not
        // invoked, so no value is built for the wrong registry.
        if (this.registryKey.equals(registryKey))
            Registry.register((Registry<T>) registry, name, valueSupplier.get());
    }

    @Nullable
    @SuppressWarnings("unchecked")
    public <T> Registry<T> getRegistry(ResourceKey<? extends Registry<T>> key) {
        // Returns null for any other key; DeferredRegister.addEntries calls this only after its
        // key has matched.
        return this.registryKey.equals(key) ? (Registry<T>) registry : null;
    }

    public ResourceKey<? extends Registry<?>> getRegistryKey() {
        return registryKey;
    }
}
