// Stand-in for Minecraft's ContainerListener: only the members this project calls.
package net.minecraft.world;

/**
 * Told by SimpleContainer.setChanged, with the container that changed.
 */
public interface ContainerListener {
    void containerChanged(Container container);
}
