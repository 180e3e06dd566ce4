/*
 * Holds named damage modifiers and applies those whose predicate accepts the attacker and target,
 * grouped by operation: field_6328 entries add to the base, field_6330 entries are summed into one
 * factor starting at 1, and field_6331 entries each multiply by 1 plus their value. Adding under
 * an existing name replaces that entry.
 */
package net.galtevik.genshincraft.misc.shadow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;

import net.minecraft.class_1309;
import net.minecraft.class_1322;

public class DamageModifier {
    private final Map<String, Entry> modifiers = new HashMap<>();

    public void add(String name, float value, class_1322.class_1323 operation, BiPredicate<class_1309, class_1309> predicate) {
        modifiers.put(name, new Entry(value, operation, predicate));
    }

    public void remove(String name) {
        modifiers.remove(name);
    }

    public float apply(class_1309 entity, class_1309 target, float initial) {
        // Grouping first fixes the order of the three stages whatever the map order, and an
        // operation outside the three is ignored. Example: initial 10, one +2, multiTotal 0.5 and
        // 0.25, multiply 0.2 gives 12, then 12 * 1.75 = 21, then 21 * 1.2 = 25.2.
        List<Entry> added = new ArrayList<>(), multiTotal = new ArrayList<>(), multiply = new ArrayList<>();
        float result = initial, total = 1.0F;
        for (Entry entry : modifiers.values()) {
            if (entry.operation.equals(class_1322.class_1323.field_6328))
                added.add(entry);
            else if (entry.operation.equals(class_1322.class_1323.field_6330))
                multiTotal.add(entry);
            else if (entry.operation.equals(class_1322.class_1323.field_6331))
                multiply.add(entry);
        }
        for (Entry entry : added) {
            if (entry.predicate.test(entity, target)) {
                result += entry.value;
            }
        }
        for (Entry entry : multiTotal) {
            if (entry.predicate.test(entity, target)) {
                total += entry.value;
            }
        }
        result *= total;
        for (Entry entry : multiply) {
            if (entry.predicate.test(entity, target)) {
                result *= 1.0F + entry.value;
            }
        }
        return result;
    }

    private record Entry(float value, class_1322.class_1323 operation, BiPredicate<class_1309, class_1309> predicate) {

    }
}
