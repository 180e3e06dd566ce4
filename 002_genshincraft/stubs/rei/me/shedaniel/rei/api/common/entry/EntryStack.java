// Stand-in for REI's EntryStack: only the members this project and REI's stand-in use. An entry holds its value (an item stack, or a renderer) and draws it.
package me.shedaniel.rei.api.common.entry;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;

public interface EntryStack<T> extends Renderer {
    // Not in REI (whose entry types each have a definition): the stand-in's one kind of entry.
    record Of<T>(T value) implements EntryStack<T> {
        @Override
        public void render(GuiGraphics graphics, Rectangle bounds, int mouseX, int mouseY, float delta) {
            // Only item stacks and renderers are drawn; an entry holding anything else draws
            // nothing.
            if (this.value instanceof ItemStack stack) {
                graphics.renderItem(stack, bounds.x, bounds.y);
            } else if (this.value instanceof Renderer renderer) {
                renderer.render(graphics, bounds, mouseX, mouseY, delta);
            }
        }

        @Override
        public String toString() {
            // An item prints as its registry key, with " xN" only when the count is not 1, such as
            // "minecraft:stone x3"; other values print their class name after the last dot, so a
            // nested class keeps its "Outer$Inner" form.
            return this.value instanceof ItemStack stack ? BuiltInRegistries.ITEM.getKey(stack.getItem()) + (stack.getCount() == 1 ? "" : " x" + stack.getCount()) : this.value.getClass().getName().substring(this.value.getClass().getName().lastIndexOf('.') + 1);
        }
    }
}
