// Stand-in for Fabric API's FabricScreenHandlerFactory (injected into MenuProvider): only the members this project overrides.
package net.fabricmc.fabric.api.screenhandler.v1;

public interface FabricScreenHandlerFactory {
    /**
     * Defaults to true for every provider that does not override it.
     */
    default boolean shouldCloseCurrentScreen() {
        return true;
    }
}
