/*
 * Two-slot class_1278 that mirrors the skill and burst stacks stored in a stack's
 * CustomComponents.VISION component. The constructor fills the slots from the component. Slot
 * methods only touch the local list, so changes reach the stack only when method_5431 builds a new
 * VisionContent from the list. Every side exposes both slots, and both insertion and extraction
 * are always allowed.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.minecraft.class_1262;
import net.minecraft.class_1278;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2350;
import net.minecraft.class_2371;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VisionContainer implements class_1278 {
    private final class_1799 stack;
    /**
     * The list is fixed at size 2, and both entries start as class_1799.field_8037.
     */
    private final class_2371<class_1799> items = class_2371.method_10213(2, class_1799.field_8037);

    public VisionContainer(class_1799 stack) {
        this.stack = stack;
        var content = stack.method_57824(CustomComponents.VISION);
        if (content != null) {
            // Slot 0 holds the skill stack and slot 1 the burst stack. Without the component both
            // stay field_8037.
            items.set(0, content.skill.method_7972());
            items.set(1, content.burst.method_7972());
        }
    }

    @Override
    public int @NotNull [] method_5494(@NotNull class_2350 side) {
        return new int[]{0, 1};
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
        return 2;
    }

    @Override
    public boolean method_5442() {
        // This is true only when both slots pass method_7960.
        return items.get(0).method_7960() && items.get(1).method_7960();
    }

    @Override
    @NotNull
    public class_1799 method_5438(int slot) {
        return items.get(slot);
    }

    @Override
    @NotNull
    public class_1799 method_5434(int slot, int amount) {
        return class_1262.method_5430(items, slot, amount);
    }

    @Override
    @NotNull
    public class_1799 method_5441(int slot) {
        return class_1262.method_5428(items, slot);
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 stack) {
        items.set(slot, stack);
        // A stack larger than method_5444 is cut down to it after being stored, so the stored
        // object is the clamped one.
        if (stack.method_7947() > this.method_5444()) stack.method_7939(this.method_5444());
    }

    @Override
    public void method_5431() {
        // VisionContent.EMPTY stands in when the stack has no component, so the scd, bcd and gen
        // values come from it.
        VisionContent content = stack.method_57825(CustomComponents.VISION, VisionContent.EMPTY);
        // getFirst and getLast are slots 0 and 1. scd, bcd and gen are carried over unchanged.
        stack.method_57379(CustomComponents.VISION, new VisionContent(items.getFirst(), items.getLast(), content.scd, content.bcd, content.gen));
    }

    @Override
    public boolean method_5443(@NotNull class_1657 player) {
        return true;
    }

    @Override
    public void method_5448() {
        // The clear reaches the stack only after a later method_5431 call.
        items.clear();
    }
}
