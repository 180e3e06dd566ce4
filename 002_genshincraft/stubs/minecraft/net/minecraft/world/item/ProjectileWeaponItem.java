// Stand-in for Minecraft's ProjectileWeaponItem: only the members this project calls. A bow draws
// its ammunition from the inventory and shoots it as projectiles.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;
import javax.annotation.Nullable;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public abstract class ProjectileWeaponItem extends Item {
    /**
     * Accepts any stack in the ARROWS item tag.
     */
    public static final Predicate<ItemStack> ARROW_ONLY = stack -> stack.is(ItemTags.ARROWS);

    public ProjectileWeaponItem(Item.Properties properties) {
        super(properties);
    }

    /**
     * By default, the ammunition accepted in hand is the same as all supported ammunition.
     */
    public Predicate<ItemStack> getSupportedHeldProjectiles() {
        return this.getAllSupportedProjectiles();
    }

    public abstract Predicate<ItemStack> getAllSupportedProjectiles();

    /** Ammunition held in either hand, the off hand first. */
    public static ItemStack getHeldProjectile(LivingEntity shooter, Predicate<ItemStack> isAmmo) {
        // The off hand wins even if the main hand also holds ammunition; if neither hand matches,
        // EMPTY is returned.
        if (isAmmo.test(shooter.getItemInHand(InteractionHand.OFF_HAND))) {
            return shooter.getItemInHand(InteractionHand.OFF_HAND);
        }
        return isAmmo.test(shooter.getItemInHand(InteractionHand.MAIN_HAND)) ? shooter.getItemInHand(InteractionHand.MAIN_HAND) : ItemStack.EMPTY;
    }

    public abstract int getDefaultProjectileRange();

    /** Each drawn item becomes a projectile, shot fanning out by the spread; each costs the weapon a point of wear. */
    protected void shoot(ServerLevel level, LivingEntity shooter, InteractionHand hand, ItemStack weapon, List<ItemStack> projectileItems, float velocity, float inaccuracy, boolean isCrit, @Nullable LivingEntity target) {
        // The real spread comes from the weapon's enchantments (multishot); the stand-in's have none.
        float spread = 0.0F;
        float angle = 1.0F;
        for (int i = 0; i < projectileItems.size(); i++) {
            ItemStack ammo = projectileItems.get(i);
            if (!ammo.isEmpty()) {
                // Yaw fans out around the centre: for spread s, indices 0-4 get 0, -s, +s, -2s,
                // +2s.
                float yaw = angle * (float) ((i + 1) / 2) * spread;
                // The sign flips only for non-empty items, so an empty entry leaves no gap in the
                // fan.
                angle = -angle;
                Projectile projectile = this.createProjectile(level, shooter, weapon, ammo, isCrit);
                this.shootProjectile(shooter, projectile, i, velocity, inaccuracy, yaw, target);
                level.addFreshEntity(projectile);
                weapon.hurtAndBreak(1, shooter, LivingEntity.getSlotForHand(hand));
                // Once the weapon breaks, the remaining items are not shot.
                if (weapon.isEmpty()) {
                    break;
                }
            }
        }
    }

    protected Projectile createProjectile(Level level, LivingEntity shooter, ItemStack weapon, ItemStack ammo, boolean isCrit) {
        // Ammunition that is not an ArrowItem is shot as a plain arrow.
        ArrowItem arrowItem = ammo.getItem() instanceof ArrowItem arrow ? arrow : (ArrowItem) Items.ARROW;
        AbstractArrow projectile = arrowItem.createArrow(level, ammo, shooter, weapon);
        if (isCrit) {
            projectile.setCritArrow(true);
        }
        return projectile;
    }

    protected abstract void shootProjectile(LivingEntity shooter, Projectile projectile, int index, float velocity, float inaccuracy, float angle, @Nullable LivingEntity target);

    // The real weapon draws more with multishot; the stand-in's enchantments have none.
    protected static List<ItemStack> draw(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        // With no ammunition, nothing is drawn and shoot fires nothing.
        if (ammo.isEmpty()) {
            return List.of();
        }
        List<ItemStack> list = new ArrayList<>(1);
        ItemStack drawn = useAmmo(weapon, ammo, shooter);
        if (!drawn.isEmpty()) {
            list.add(drawn);
        }
        return list;
    }

    /** One item of the ammunition is taken (a creative player takes a copy). */
    protected static ItemStack useAmmo(ItemStack weapon, ItemStack ammo, LivingEntity shooter) {
        // The count is 1 only for a shooter without infinite materials, and only on the server; 0
        // means nothing is taken.
        int count = !shooter.hasInfiniteMaterials() && shooter.level() instanceof ServerLevel ? 1 : 0;
        // Since count is at most 1, this holds only for a stack with 0 items.
        if (count > ammo.getCount()) {
            return ItemStack.EMPTY;
        }
        if (count == 0) {
            // A free shot: a one-item copy, and the stack keeps its count.
            return ammo.copyWithCount(1);
        }
        ItemStack drawn = ammo.split(count);
        // A stack that is now empty is also taken out of the player's inventory.
        if (ammo.isEmpty() && shooter instanceof Player player) {
            player.getInventory().removeItem(ammo);
        }
        return drawn;
    }
}
