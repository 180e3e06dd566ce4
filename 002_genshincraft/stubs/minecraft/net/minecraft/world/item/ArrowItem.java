// Stand-in for Minecraft's ArrowItem: only the members this project calls.
package net.minecraft.world.item;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.core.Position;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

/**
 * Item subtype for arrows with one factory for an arrow fired by a shooter, optionally from a
 * weapon stack, and one for a projectile launched from a position in a direction; both factories
 * return null, so callers receive no entity from them.
 */
public class ArrowItem extends Item {
    public ArrowItem(Item.Properties properties) {
        super(properties);
    }

    public AbstractArrow createArrow(Level level, ItemStack ammo, LivingEntity shooter, @Nullable ItemStack weapon) {
        return null;
    }

    public Projectile asProjectile(Level level, Position pos, ItemStack stack, Direction direction) {
        return null;
    }
}
