// Stand-in for NeoForge's IModBusEvent: only the members this project calls.
package net.neoforged.fml.event;

/**
 * Marks events that are posted on a mod's own event bus.
 */
public interface IModBusEvent {
}
