// Stand-in for Minecraft's CriterionTrigger: only the members this project calls.
package net.minecraft.advancements;

public interface CriterionTrigger<T extends CriterionTriggerInstance> {
}
