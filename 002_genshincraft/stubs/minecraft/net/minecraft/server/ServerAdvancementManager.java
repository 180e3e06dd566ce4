// Stand-in for Minecraft's ServerAdvancementManager: the advancements the data packs define.
package net.minecraft.server;

import java.util.Collection;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

/**
 * Holds a fixed set of advancements, taken at construction.
 */
public class ServerAdvancementManager {
    private final Map<ResourceLocation, AdvancementHolder> advancements;

    public ServerAdvancementManager(Map<ResourceLocation, AdvancementHolder> advancements) {
        // Map.copyOf makes an unmodifiable copy, so later changes to the caller's map do not show
        // here; it rejects null keys and values.
        this.advancements = Map.copyOf(advancements);
    }

    public Collection<AdvancementHolder> getAllAdvancements() {
        // Map.copyOf gives no fixed order, so the order of these values is unspecified.
        return this.advancements.values();
    }
}
