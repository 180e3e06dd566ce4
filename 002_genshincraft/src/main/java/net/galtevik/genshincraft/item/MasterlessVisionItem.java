/*
 * Unique, single-stack vision item bound to one regular VisionItem. activate() converts a stack of
 * it into that vision while keeping the stack's data components.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.gui.ElementalInfusionMenu;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class MasterlessVisionItem extends Item implements ICustomNameColor, ElementalInfusionMenu.BlockedItem {
    private final VisionItem active;

    public MasterlessVisionItem(VisionItem active) {
        super(new Properties().stacksTo(1));
        this.active = active;
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        // Every masterless vision shares this one name color, whichever vision it is bound to.
        return TextColor.fromRgb(0xdecde3);
    }

    /**
     * Builds a fresh count-1 stack of the bound vision and applies the source stack's component
     * patch to it. The source stack is not modified, so the caller must remove or replace it.
     */
    public ItemStack activate(ItemStack stack) {
        ItemStack stack1 = new ItemStack(active);
        stack1.applyComponents(stack.getComponents());
        return stack1;
    }
}
