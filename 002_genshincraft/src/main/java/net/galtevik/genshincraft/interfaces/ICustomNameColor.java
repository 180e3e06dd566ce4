/*
 * Maps an ItemStack to the TextColor used for its custom name.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;

public interface ICustomNameColor {
    TextColor getCustomNameColor(ItemStack stack);
}
