/*
 * Holds an item, a count and components; create builds a new class_1799 from them and applies the
 * components through method_57366.
 */
package net.galtevik.genshincraft.recipe.shadow;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_9329;

public record CraftItem(class_1792 item, int count, class_9329 components) {

    public class_1799 create() {
        var stack = new class_1799(item, count);
        stack.method_57366(components.method_57870());
        return stack;
    }
}
