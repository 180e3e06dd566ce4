// Stand-in for REI's REIRuntime: only the members this project calls.
package me.shedaniel.rei.api.client;

import me.shedaniel.rei.impl.client.REIRuntimeImpl;

public interface REIRuntime {
    static REIRuntime getInstance() {
        // Every call returns the same shared instance.
        return REIRuntimeImpl.INSTANCE;
    }

    boolean isDarkThemeEnabled();
}
