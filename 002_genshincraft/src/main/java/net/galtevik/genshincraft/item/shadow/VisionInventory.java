/*
 * Single-stack class_1263 that ignores the slot argument in every method. Changes live only in the
 * item field, and method_5431 does nothing. valid() reports whether the held stack is a VisionItem
 * with a complete skill and burst pair.
 */
package net.galtevik.genshincraft.item.shadow;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1799;

import org.jetbrains.annotations.NotNull;

public class VisionInventory implements class_1263 {
    private class_1799 item = class_1799.field_8037;

    @Override
    public int method_5439() {
        return 1;
    }

    @Override
    public boolean method_5442() {
        return item.method_7960();
    }

    @Override
    @NotNull
    public class_1799 method_5438(int slot) {
        return item;
    }

    @Override
    @NotNull
    public class_1799 method_5434(int slot, int amount) {
        // This splits amount off the held stack through method_7971 and leaves the rest in place.
        return item.method_7971(amount);
    }

    @Override
    @NotNull
    public class_1799 method_5441(int slot) {
        class_1799 item = this.item;
        this.item = class_1799.field_8037;
        // The held stack is returned, and the field is reset to field_8037.
        return item;
    }

    @Override
    public void method_5447(int slot, @NotNull class_1799 item) {
        this.item = item;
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
        item = class_1799.field_8037;
    }

    public boolean valid() {
        // This delegates to VisionItem.valid(stack), which checks the skill and burst item types
        // in the VISION component.
        return item.method_7909() instanceof VisionItem i && i.valid(item);
    }
}
