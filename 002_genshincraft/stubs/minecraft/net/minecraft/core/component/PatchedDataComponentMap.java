// Stand-in for Minecraft's PatchedDataComponentMap: only the members this project calls.
package net.minecraft.core.component;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;
import it.unimi.dsi.fastutil.objects.Reference2ObjectMap;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import org.jetbrains.annotations.Nullable;

/**
 * Presents a prototype map overlaid with a patch, and edits change only the patch. A present
 * Optional overrides the prototype's value, an empty Optional hides the prototype's entry, and a
 * type missing from the patch falls back to the prototype.
 */
public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    /**
     * Starts empty in the public constructor. It is copied, never shared, by copy() and asPatch().
     */
    private Reference2ObjectMap<DataComponentType<?>, Optional<?>> patch;

    public PatchedDataComponentMap(DataComponentMap prototype) {
        this(prototype, new Reference2ObjectArrayMap<>());
    }

    private PatchedDataComponentMap(DataComponentMap prototype, Reference2ObjectMap<DataComponentType<?>, Optional<?>> patch) {
        this.prototype = prototype;
        this.patch = patch;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> component) {
        // A null here means the type has no patch entry, so the lookup falls through to the
        // prototype. An empty Optional instead yields null without asking the prototype.
        Optional<?> value = this.patch.get(component);
        return value != null ? (T) value.orElse(null) : this.prototype.get(component);
    }

    @Nullable
    public <T> T set(DataComponentType<? super T> component, @Nullable T value) {
        // The previous value is read before the change so it can be returned. A value equal to the
        // prototype's drops the override, which keeps the patch minimal. Example: with prototype
        // DAMAGE = 0, set(DAMAGE, 5) stores Optional[5], and a later set(DAMAGE, 0) removes that
        // entry.
        Object previous = this.get(component);
        if (Objects.equals(this.prototype.get(component), value)) {
            this.patch.remove(component);
        } else {
            this.patch.put(component, Optional.ofNullable(value));
        }
        @SuppressWarnings("unchecked")
        T result = (T) previous;
        return result;
    }

    @Nullable
    public <T> T remove(DataComponentType<? extends T> component) {
        // If the prototype has the type, an empty Optional is stored to hide it. Otherwise only
        // the override is dropped, because there is nothing beneath it to hide.
        T previous = this.get(component);
        if (this.prototype.has(component)) {
            this.patch.put(component, Optional.empty());
        } else {
            this.patch.remove(component);
        }
        return previous;
    }

    /**
     * Replays each patch entry: a present value goes through set and an empty one through remove.
     * The patch's map is read directly through package access.
     */
    public void applyPatch(DataComponentPatch patch) {
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : patch.map.entrySet()) {
            if (entry.getValue().isPresent()) {
                this.set((DataComponentType<Object>) entry.getKey(), entry.getValue().get());
            } else {
                this.remove(entry.getKey());
            }
        }
    }

    /**
     * Copies every key of the given map through set, so values equal to the prototype's add no
     * entries. Keys that the given map lacks are left untouched.
     */
    public void setAll(DataComponentMap components) {
        for (DataComponentType<?> component : components.keySet()) {
            this.set((DataComponentType<Object>) component, components.get(component));
        }
    }

    /**
     * The returned patch holds its own copy of the overrides, so later edits to this map do not
     * change it. copy() does the same and shares only the prototype.
     */
    public DataComponentPatch asPatch() {
        return new DataComponentPatch(new Reference2ObjectArrayMap<>(this.patch));
    }

    public PatchedDataComponentMap copy() {
        return new PatchedDataComponentMap(this.prototype, new Reference2ObjectArrayMap<>(this.patch));
    }

    @Override
    public Set<DataComponentType<?>> keySet() {
        // Starts from the prototype's keys, adds overridden types and drops hidden ones. The
        // result is a fresh HashSet, so changing it does not write back.
        Set<DataComponentType<?>> keys = new HashSet<>(this.prototype.keySet());
        for (Map.Entry<DataComponentType<?>, Optional<?>> entry : this.patch.entrySet()) {
            if (entry.getValue().isPresent()) {
                keys.add(entry.getKey());
            } else {
                keys.remove(entry.getKey());
            }
        }
        return keys;
    }

    @Override
    public boolean equals(Object other) {
        // Compares the prototype and the raw patch, not the visible contents. Two maps that show
        // the same values over different prototypes are unequal.
        return this == other || other instanceof PatchedDataComponentMap map && this.prototype.equals(map.prototype) && this.patch.equals(map.patch);
    }

    @Override
    public int hashCode() {
        return this.prototype.hashCode() + this.patch.hashCode() * 31;
    }
}
