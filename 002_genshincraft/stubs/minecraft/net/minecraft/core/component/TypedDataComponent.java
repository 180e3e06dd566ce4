// Stand-in for Minecraft's TypedDataComponent: only the members this project calls.
package net.minecraft.core.component;

/**
 * Pairs a component type with a value of that type. Equality and hash use both fields.
 */
public record TypedDataComponent<T>(DataComponentType<T> type, T value) {
}
