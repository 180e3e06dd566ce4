// Stand-in for Minecraft's AbstractContainerEventHandler: only the members this project needs.
package net.minecraft.client.gui.components.events;

/**
 * Adds nothing. Subclasses get the child-routing defaults of ContainerEventHandler.
 */
public abstract class AbstractContainerEventHandler implements ContainerEventHandler {
}
