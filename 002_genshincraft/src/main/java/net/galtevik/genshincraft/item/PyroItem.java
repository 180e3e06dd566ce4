/*
 * Pyro element item: it stacks to 64, shows its name in 0xFEA76C and reports the Pyro constant as
 * its element type.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.element.Element;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class PyroItem extends ElementItem {

    public PyroItem() {
        super(new Item.Properties().stacksTo(64));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        return TextColor.fromRgb(0xFEA76C);
    }

    @Override
    public int getElementType() {
        // An ordinal depends on where Pyro is declared in the enum, so reordering Element.Type
        // changes this value.
        return Element.Type.Pyro.ordinal();
    }
}
