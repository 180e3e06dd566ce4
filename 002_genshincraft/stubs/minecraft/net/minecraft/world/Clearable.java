// Stand-in for Minecraft's Clearable: only the members this project calls.
package net.minecraft.world;

public interface Clearable {
    /**
     * Empties the object. What "empty" means is up to each implementation.
     */
    void clearContent();
}
