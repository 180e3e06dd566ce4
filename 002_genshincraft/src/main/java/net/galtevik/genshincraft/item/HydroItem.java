/*
 * Hydro element item: it stacks to 64, shows its name in 0x169FCC and reports the Hydro constant
 * as its element type.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.element.Element;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class HydroItem extends ElementItem {

    public HydroItem() {
        super(new Item.Properties().stacksTo(64));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        return TextColor.fromRgb(0x169FCC);
    }

    @Override
    public int getElementType() {
        // An ordinal depends on where Hydro is declared in the enum, so reordering Element.Type
        // changes this value.
        return Element.Type.Hydro.ordinal();
    }
}
