// Stand-in for Fabric API's ModificationPhase: only the members this project uses.
package net.fabricmc.fabric.api.biome.v1;

public enum ModificationPhase {
    /**
     * The only phase, and the one every add here uses.
     */
    ADDITIONS
}
