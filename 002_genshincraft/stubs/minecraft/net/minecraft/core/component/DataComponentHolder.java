// Stand-in for Minecraft's DataComponentHolder: only the members this project calls.
package net.minecraft.core.component;

import org.jetbrains.annotations.Nullable;

/**
 * Lets anything that owns a component map answer component queries by forwarding get, getOrDefault
 * and has to that map, so an implementor supplies only getComponents.
 */
public interface DataComponentHolder {
    DataComponentMap getComponents();

    @Nullable
    default <T> T get(DataComponentType<? extends T> component) {
        return this.getComponents().get(component);
    }

    default <T> T getOrDefault(DataComponentType<? extends T> component, T defaultValue) {
        return this.getComponents().getOrDefault(component, defaultValue);
    }

    default boolean has(DataComponentType<?> component) {
        return this.getComponents().has(component);
    }
}
