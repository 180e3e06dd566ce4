/*
 * Plain item whose name color is fixed by its constructor argument for every stack.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class ColoredItem extends Item implements ICustomNameColor {

	/**
	 * Set once in the constructor; getCustomNameColor ignores its stack argument.
	 */
	private final TextColor color;

	public ColoredItem(TextColor color, Properties properties) {
		super(properties);
		this.color = color;
	}

	@Override
	public TextColor getCustomNameColor(ItemStack stack) {
		return this.color;
	}
}
