/*
 * Primogem currency item: it stacks to 64, has EPIC rarity and shows its name in 0xFFB915, the
 * same gold used for primogems_stick.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.minecraft.network.chat.TextColor;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;

public class PrimogemsItem extends Item implements ICustomNameColor {

    public PrimogemsItem() {
        super(new Properties().stacksTo(64).rarity(Rarity.EPIC));
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        // Supplies the name color through ICustomNameColor, separately from the color that EPIC
        // rarity would give.
        return TextColor.fromRgb(0xFFB915);
    }
}
