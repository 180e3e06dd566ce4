// Stand-in for Fabric Loader's ClientModInitializer: only the members this project implements.
package net.fabricmc.api;

@FunctionalInterface
public interface ClientModInitializer {
    /**
     * Client-only setup goes here.
     */
    void onInitializeClient();
}
