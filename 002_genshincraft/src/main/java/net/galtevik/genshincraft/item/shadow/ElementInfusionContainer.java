/*
 * Two-slot container tied to one stack, which is kept in the public item field. Every side exposes
 * both slots, and any stack may be inserted into or taken from any slot. Writes store the stack
 * and then cap its count at method_5444(). method_5431 does nothing, so changes raise no follow-up
 * work here.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2371;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ElementInfusionContainer implements class_1278 {
    public final class_1799 item;
    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);

    public ElementInfusionContainer(class_1799 item) {
        // The given stack object itself is kept; the constructor makes no copy.
        this.item = item;
    }

    @Override
    public int @NotNull [] method_5494(@NotNull class_2350 side) {
        // The slot list is rebuilt on every call from items.size(), so it is always {0, 1}
        // whatever the side.
        final int[] slots = new int[items.size()];
        for (int i = 0; i < slots.length; i++) {
            slots[i] = i;
        }
        return slots;
    }

    @Override
    public boolean method_5492(int slot, @NotNull class_1799 stack, @Nullable class_2350 dir) {
        return true;
    }

    @Override
    public boolean method_5493(int slot, @NotNull class_1799 stack, @NotNull class_2350 dir) {
        return true;
    }

    @Override
    public int method_5439() {
        return items.size();
    }

    @Override
    public boolean method_5442() {
        for (int i = 0; i < method_5439(); i++)
            if (!method_5438(i).method_7960()) return false;
        return true;
    }

    @Override
    public @NotNull class_1799 method_5438(int slot) {
        // No bounds check is made here: slot must be 0 or 1.
        return items.get(slot);
    }

    @Override
    public @NotNull class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(items, slot, amount);
    }

    @Override
    public @NotNull class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 stack) {
        // The stack is stored first and then trimmed in place, so the stored object ends at the
        // capped count. For example, if method_5444() returned 64, a 70-count stack would be kept
        // as 64.
        this.items.set(slot, stack);
        if (stack.method_7947() > method_5444()) {
            stack.method_7939(method_5444());
        }
    }

    @Override
    public void method_5431() {
    }

    @Override
    public boolean method_5443(@NotNull class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        items.clear();
    }
}
