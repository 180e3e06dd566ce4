// Stand-in for Minecraft's ContainerHelper: only the members this project calls.
package net.minecraft.world;

import java.util.List;
import java.util.function.Predicate;
import net.minecraft.world.item.ItemStack;

/**
 * Static slot operations over plain lists of stacks and over containers.
 */
public class ContainerHelper {
    public static ItemStack removeItem(List<ItemStack> stacks, int index, int amount) {
        // An out-of-range index, an empty slot or a non-positive amount yields ItemStack.EMPTY
        // without touching the list; otherwise the stored stack's split produces the result.
        return index >= 0 && index < stacks.size() && !stacks.get(index).isEmpty() && amount > 0 ? stacks.get(index).split(amount) : ItemStack.EMPTY;
    }

    public static ItemStack takeItem(List<ItemStack> stacks, int index) {
        // List.set returns the previous element, so the slot's stack is handed back and EMPTY is
        // left in its place.
        return index >= 0 && index < stacks.size() ? stacks.set(index, ItemStack.EMPTY) : ItemStack.EMPTY;
    }

    public static int clearOrCountMatchingItems(Container container, Predicate<ItemStack> itemPredicate, int maxItems, boolean simulate) {
        int count = 0;
        for (int i = 0; i < container.getContainerSize(); i++) {
            ItemStack stack = container.getItem(i);
            if (itemPredicate.test(stack)) {
                // A negative maxItems means no cap; otherwise the remaining allowance limits each
                // slot. With maxItems 10 and matching slots of 6 and 8, the first gives 6 and the
                // second min(4, 8) = 4, for 10; any later match gives 0.
                int n = maxItems < 0 ? stack.getCount() : Math.min(maxItems - count, stack.getCount());
                count += n;
                // With simulate set, nothing shrinks, so the return value is only a count.
                if (!simulate) {
                    stack.shrink(n);
                }
            }
        }
        return count;
    }
}
