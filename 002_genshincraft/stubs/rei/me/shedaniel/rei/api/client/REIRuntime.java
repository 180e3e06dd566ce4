// Stand-in for REI's REIRuntime: only the members this project calls.
package me.shedaniel.rei.api.client;

public interface REIRuntime {
    static REIRuntime getInstance() {
        // The real instance comes from REI's plugin manager at run time.
        return null;
    }

    boolean isDarkThemeEnabled();
}
