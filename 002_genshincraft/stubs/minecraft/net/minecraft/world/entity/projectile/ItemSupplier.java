// Stand-in for Minecraft's ItemSupplier: only the members this project calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.item.ItemStack;

public interface ItemSupplier {
    /**
     * The item the projectile stands for; ThrownPotion reads its effects from it.
     */
    ItemStack getItem();
}
