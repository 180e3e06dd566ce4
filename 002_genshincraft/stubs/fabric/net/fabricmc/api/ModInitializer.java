// Stand-in for Fabric Loader's ModInitializer: only the members this project implements.
package net.fabricmc.api;

@FunctionalInterface
public interface ModInitializer {
    /**
     * Setup shared by client and server goes here.
     */
    void onInitialize();
}
