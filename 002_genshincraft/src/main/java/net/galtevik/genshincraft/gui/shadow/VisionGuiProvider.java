/*
 * Supplies the vision menu for one stack. It gives the title key, builds a server-side VisionMenu
 * over a VisionContainer wrapping that stack with the stored colour and the element type of the
 * stack's VisionItem, and writes the colour and type for the client in the order that VisionMenu
 * reads them back.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.interfaces.shadow.IExtendMenuProvider;
import net.galtevik.genshincraft.item.shadow.VisionContainer;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3908;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VisionGuiProvider implements class_3908, IExtendMenuProvider {

    private final int color;
    private final class_1799 stack;
    private final Element.Type type;

    public VisionGuiProvider(class_1799 stack, int color) {
        this.stack = stack;
        this.color = color;
        // The cast throws ClassCastException unless the stack's item is a VisionItem.
        type = ((VisionItem) stack.method_7909()).type;
    }

    @NotNull
    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("menu.genshincraft.vision");
    }

    @Nullable
    @Override
    public class_1703 createMenu(int containerId, @NotNull class_1661 playerInventory, @NotNull class_1657 player) {
        return new VisionMenu(containerId, playerInventory, new VisionContainer(stack), color, type);
    }

    @Override
    public void writeData(class_9129 buf) {
        // The order must match VisionMenu's readers, which take readInt first and then
        // method_10818 for Element.Type.
        buf.method_53002(color);
        buf.method_10817(type);
    }
}
