// Stand-in for REI's REIClientPlugin: only the members this project overrides.
package me.shedaniel.rei.api.client.plugins;

import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.common.plugins.REIPlugin;

/**
 * Hooks through which a client plugin hands REI its categories, displays, screen handlers and
 * exclusion zones; each does nothing by default, so a plugin overrides only the ones it needs.
 */
public interface REIClientPlugin extends REIPlugin<REIClientPlugin> {
    default void registerCategories(CategoryRegistry registry) {
    }

    default void registerDisplays(DisplayRegistry registry) {
    }

    default void registerScreens(ScreenRegistry registry) {
    }

    default void registerExclusionZones(ExclusionZones zones) {
    }
}
