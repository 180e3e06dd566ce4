/*
 * Defines an item that stacks to one, has a fixed name color and is blocked from the infusion
 * menu. Its activate method turns it into the paired VisionItem. activate builds a new stack of
 * that item and copies the old stack's data (method_57353) onto it through method_57365.
 */
package net.galtevik.genshincraft.item.shadow;

import net.galtevik.genshincraft.gui.shadow.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_5251;

public class MasterlessVisionItem extends class_1792 implements ICustomNameColor, ElementalInfusionMenu.BlockedItem {
    private final VisionItem active;

    public MasterlessVisionItem(VisionItem active) {
        super(new class_1792.class_1793().method_7889(1));
        this.active = active;
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(0xDECDE3);
    }

    public class_1799 activate(class_1799 stack) {
        class_1799 newStack = new class_1799(active);
        newStack.method_57365(stack.method_57353());
        return newStack;
    }
}
