/*
 * Returns one fixed RGB TextColor from getCustomNameColor for every stack, so all implementing
 * items share the same color.
 */
package net.galtevik.genshincraft.item.skill;

import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.ItemStack;

public interface PyroSkill extends ICustomNameColor {
    @Override
    default TextColor getCustomNameColor(ItemStack stack) {
        return TextColor.fromRgb(16689004);
    }
}
