// Stand-in for Fabric API's CommonLifecycleEvents: only the members this project calls.
package net.fabricmc.fabric.api.event.lifecycle.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.core.RegistryAccess;

/**
 * Holds the tags-loaded event. The private constructor keeps the class from being instantiated.
 */
public final class CommonLifecycleEvents {
    private CommonLifecycleEvents() {
    }

    /**
     * Each callback gets the registries and the flag in registration order. The server mixin fires
     * this after reloadResources returns.
     */
    public static final Event<TagsLoaded> TAGS_LOADED = EventFactory.createArrayBacked(TagsLoaded.class, callbacks -> (registries, client) -> {
        for (TagsLoaded callback : callbacks) {
            callback.onTagsLoaded(registries, client);
        }
    });

    @FunctionalInterface
    public interface TagsLoaded {
        /**
         * The server mixin in this document always passes false for client.
         */
        void onTagsLoaded(RegistryAccess registries, boolean client);
    }
}
