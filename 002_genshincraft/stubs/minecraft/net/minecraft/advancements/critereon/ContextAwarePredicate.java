// Stand-in for Minecraft's ContextAwarePredicate: only the members this project calls.
package net.minecraft.advancements.critereon;

/**
 * Carries no state; held only as the optional "player" condition.
 */
public class ContextAwarePredicate {
}
