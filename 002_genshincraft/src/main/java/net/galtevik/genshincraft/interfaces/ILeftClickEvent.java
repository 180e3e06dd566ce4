/*
 * Callback given the local player, an ItemStack and the Level when a left click happens.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public interface ILeftClickEvent {
    void onClick(LocalPlayer player, ItemStack stack, Level level);
}
