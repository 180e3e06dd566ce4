/*
 * Applies named damage modifiers in three passes. Entries are keyed by name, so adding an existing
 * name replaces the old entry. apply first adds each ADD_VALUE entry to the damage, then
 * multiplies by 1 plus the sum of the ADD_MULTIPLIED_BASE values, then multiplies by 1 + value for
 * each ADD_MULTIPLIED_TOTAL entry. An entry counts only when its predicate accepts the attacker
 * and defender. For example, damage 10 with +2, +0.5 and +0.2 gives 12 × 1.5 × 1.2 = 21.6.
 */
package net.galtevik.genshincraft.misc;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class DamageModifier {
	
	private final Map<String, Entry> modifiers;
	
	public DamageModifier() {
		modifiers = new HashMap<>();
	}
	
	public void add(String name, float value, AttributeModifier.Operation operation, BiPredicate<LivingEntity, LivingEntity> predicate) {
		modifiers.put(name, new Entry(value, operation, predicate));
	}
	
	public void remove(String name) {
		modifiers.remove(name);
	}
	
	public float apply(LivingEntity attacker, LivingEntity defender, float damage) {
		ArrayList<Entry> operation1 = new ArrayList<>();
		ArrayList<Entry> operation2 = new ArrayList<>();
		ArrayList<Entry> operation3 = new ArrayList<>();
		float base = 1.0f, damageDealt;
		for (Entry entry : modifiers.values()) {
			switch (entry.operation) {
				case ADD_VALUE -> operation1.add(entry);
				case ADD_MULTIPLIED_BASE -> operation2.add(entry);
				case ADD_MULTIPLIED_TOTAL -> operation3.add(entry);
			}
		}
		for (Entry entry : operation1)
			if (entry.predicate.test(attacker, defender))
				damage += entry.value;
		for (Entry entry : operation2)
			if (entry.predicate.test(attacker, defender))
				base += entry.value;
		damageDealt = damage * base;
		for (Entry entry : operation3)
			if (entry.predicate.test(attacker, defender))
				damageDealt *= 1 + entry.value;
		return damageDealt;
	}
	
	private record Entry(float value, AttributeModifier.Operation operation, BiPredicate<LivingEntity, LivingEntity> predicate) {
	}
	
}
