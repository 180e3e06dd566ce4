/*
 * One call that quick-moves an ItemStack on behalf of a Player.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface IArtifactLink {
    void quickMove(Player player, ItemStack stack);
}
