// Stand-in for NeoForge's DeferredRegister: only the members this project calls.
package net.neoforged.neoforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<? extends Registry<T>> registryKey;
    private final String namespace;
    /**
     * Insertion-ordered, so addEntries registers values in the order register was called; keys are
     * holders, which compare by key, so putIfAbsent detects a repeated name.
     */
    private final Map<DeferredHolder<T, ? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();
    private boolean registeredEventBus;
    /**
     * Set once this register's own registry event has run; from then on register refuses new
     * entries.
     */
    private boolean seenRegisterEvent;

    protected DeferredRegister(ResourceKey<? extends Registry<T>> registryKey, String namespace) {
        this.registryKey = registryKey;
        this.namespace = namespace;
    }

    public static <R> DeferredRegister<R> create(Registry<R> registry, String namespace) {
        return new DeferredRegister<>(registry.key(), namespace);
    }

    public static <R> DeferredRegister<R> create(ResourceKey<? extends Registry<R>> key, String namespace) {
        return new DeferredRegister<>(key, namespace);
    }

    /**
     * Must be called before the matching RegisterEvent, otherwise it throws; a name already used
     * here throws IllegalArgumentException. The supplier is stored and not called until the event.
     */
    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> sup) {
        if (seenRegisterEvent)
            throw new IllegalStateException("Cannot register new entries to DeferredRegister after RegisterEvent has been fired.");
        // For example namespace ns and name foo give the id ns:foo.
        ResourceLocation key = ResourceLocation.fromNamespaceAndPath(namespace, name);
        DeferredHolder<T, I> holder = DeferredHolder.create(registryKey, key);
        if (entries.putIfAbsent(holder, sup) != null)
            throw new IllegalArgumentException("Duplicate registration " + name);
        return holder;
    }

    public void register(IEventBus bus) {
        // Allowed only once; a second call throws, so entries cannot be registered twice through
        // two buses.
        if (registeredEventBus)
            throw new IllegalStateException("Cannot register DeferredRegister to more than one event bus.");
        registeredEventBus = true;
        bus.addListener(RegisterEvent.class, this::addEntries);
    }

    private void addEntries(RegisterEvent event) {
        // The listener receives the event for every registry; events for other registries are
        // ignored, and only a matching one sets seenRegisterEvent.
        if (!event.getRegistryKey().equals(registryKey))
            return;
        seenRegisterEvent = true;
        Registry<T> registry = event.getRegistry(registryKey);
        entries.forEach((holder, supplier) -> {
            // The stored supplier builds the value here. bind runs right after, so the holder
            // points at the entry just added; binding before registration would fail in
            // getHolderOrThrow.
            event.register(registryKey, holder.getId(), () -> supplier.get());
            holder.bind(registry);
        });
    }
}
