// Stand-in for REI's REIPlugin: only the type this project's plugin inherits through.
package me.shedaniel.rei.api.common.plugins;

/**
 * P names the plugin kind, such as the client plugin that RecipeManagerContext and DisplayRegistry
 * are typed by.
 */
public interface REIPlugin<P extends REIPlugin<?>> {
}
