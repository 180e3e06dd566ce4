// Stand-in for Minecraft's WritableRegistry: only the members this project calls.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

public interface WritableRegistry<T> extends Registry<T> {
    /**
     * Returns the holder now bound to both the key and the value.
     */
    Holder.Reference<T> register(ResourceKey<T> key, T value, RegistrationInfo registrationInfo);
}
