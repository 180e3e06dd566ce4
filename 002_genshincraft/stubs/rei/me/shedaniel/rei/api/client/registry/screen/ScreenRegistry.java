// Stand-in for REI's ScreenRegistry: only the members this project calls.
package me.shedaniel.rei.api.client.registry.screen;

public interface ScreenRegistry {
    /**
     * Providers are asked in the order they were registered.
     */
    void registerFocusedStack(FocusedStackProvider provider);
}
