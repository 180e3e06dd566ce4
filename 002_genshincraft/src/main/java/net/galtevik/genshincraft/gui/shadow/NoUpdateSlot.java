/*
 * A slot that keeps its own item stack in a field instead of reading a container. Every instance
 * is bound to index 0 of one shared stub container, which has size 1, reports empty, returns empty
 * stacks and ignores writes. Reads, writes and takes all act on the field.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1735;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class NoUpdateSlot extends class_1735 {
    /**
     * One shared instance serves all slots. Since none of its methods store anything, it never
     * holds items.
     */
    private static final class_1263 CONTAINER;
    /**
     * Starts empty, and each slot instance holds its own stack.
     */
    private class_1799 stack = class_1799.field_8037;

    static {
        class EmptyContainer implements class_1263 {
            @Override
            public int method_5439() {
                return 1;
            }

            public boolean method_5442() {
                return true;
            }

            @Override
            @NotNull
            public class_1799 method_5438(int slot) {
                return class_1799.field_8037;
            }

            @Override
            @NotNull
            public class_1799 method_5434(int slot, int amount) {
                return class_1799.field_8037;
            }

            @NotNull
            public class_1799 method_5441(int slot) {
                return class_1799.field_8037;
            }

            @Override
            public void method_5447(int slot, class_1799 stack) {

            }

            @Override
            public void method_5431() {

            }

            public boolean method_5443(class_1657 player) {
                return true;
            }

            @Override
            public void method_5448() {

            }
        }
        CONTAINER = new EmptyContainer();
    }

    public NoUpdateSlot(int i, int j) {
        super(CONTAINER, 0, i, j);
    }

    @NotNull
    @Override
    public class_1799 method_7677() {
        return stack;
    }

    @Override
    public void method_7673(class_1799 arg) {
        // Stores the given reference as it is and notifies nothing.
        stack = arg;
    }

    @Override
    public void method_7668() {
    }

    @NotNull
    @Override
    public class_1799 method_7671(int i) {
        // Splits up to i items off the held stack in place and returns them. For example, holding
        // 10 and taking 4 returns 4 and leaves 6.
        return stack.method_7971(i);
    }
}
