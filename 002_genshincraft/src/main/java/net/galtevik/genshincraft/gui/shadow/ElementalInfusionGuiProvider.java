/*
 * Supplies the elemental infusion menu for one item stack. createMenu wraps the stack in a new
 * ElementInfusionContainer for an ElementalInfusionMenu, and the title comes from the stack's
 * method_7954. writeData encodes that same stack into the buffer with class_1799.field_49268.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IExtendMenuProvider;
import net.galtevik.genshincraft.item.shadow.ElementInfusionContainer;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;

public class ElementalInfusionGuiProvider implements class_3908, IExtendMenuProvider {
    private final class_1799 itemStack;

    public ElementalInfusionGuiProvider(class_1799 itemStack) {
        this.itemStack = itemStack;
    }

    @Override
    public class_1703 createMenu(int containerId, @NotNull class_1661 inventory, @NotNull class_1657 player) {
        // Each call builds a fresh container around the one stack held by this provider.
        return new ElementalInfusionMenu(containerId, inventory, new ElementInfusionContainer(itemStack));
    }

    @Override
    public @NotNull class_2561 method_5476() {
        return itemStack.method_7954();
    }

    @Override
    public void writeData(class_9129 buffer) {
        class_1799.field_49268.encode(buffer, itemStack);
    }
}
