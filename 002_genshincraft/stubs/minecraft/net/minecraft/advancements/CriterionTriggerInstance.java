// Stand-in for Minecraft's CriterionTriggerInstance: only the members this project calls.
package net.minecraft.advancements;

/**
 * Marker for a criterion's parsed conditions; it declares no members.
 */
public interface CriterionTriggerInstance {
}
