// Stand-in for NeoForge's ModContainer: only the members this project calls.
package net.neoforged.fml;

/**
 * Has no members; it is only passed along as an event's container.
 */
public abstract class ModContainer {
}
