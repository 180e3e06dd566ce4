/*
 * Dendro element item stacking to 64, its name drawn in a fixed RGB color.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.element.Element;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;

public class DendroItem extends ElementItem {

	public DendroItem() {
		super(new Properties().stacksTo(64));
	}

	@Override
	public TextColor getCustomNameColor(ItemStack stack) {
		return TextColor.fromRgb(0x94CC12);
	}

	@Override
	public int getElementType() {
		// Returns an ordinal, so reordering Element.Type constants changes this number.
		return Element.Type.Dendro.ordinal();
	}
}
