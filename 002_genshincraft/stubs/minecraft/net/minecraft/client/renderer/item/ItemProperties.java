// Stand-in for Minecraft's ItemProperties: only the members this project calls.
package net.minecraft.client.renderer.item;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class ItemProperties {
    /**
     * Keeps one inner map of named property functions per item; computeIfAbsent creates the inner
     * map the first time an item is registered.
     */
    private static final Map<Item, Map<ResourceLocation, ClampedItemPropertyFunction>> PROPERTIES = Maps.newHashMap();

    public static void register(Item item, ResourceLocation name, ClampedItemPropertyFunction property) {
        // Registering the same name again for the same item replaces the earlier function rather
        // than keeping both.
        PROPERTIES.computeIfAbsent(item, key -> Maps.newHashMap()).put(name, property);
    }
}
