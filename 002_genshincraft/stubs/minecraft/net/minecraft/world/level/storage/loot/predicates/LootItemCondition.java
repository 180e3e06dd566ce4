// Stand-in for Minecraft's LootItemCondition: only the members this project calls.
package net.minecraft.world.level.storage.loot.predicates;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;

/**
 * A test on a LootContext, with no members beyond Predicate.
 */
public interface LootItemCondition extends Predicate<LootContext> {
}
