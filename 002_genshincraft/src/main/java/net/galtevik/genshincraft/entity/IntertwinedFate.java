/*
 * A thrown projectile that performs a wish roll where it lands. On hit, if on the server and a
 * player threw it, it rolls a rarity and spawns a colored light entity and a rolled item for that
 * rarity. It then adds wish points and fires the golden advancement trigger for the top rarity.
 * The projectile is discarded on every hit.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.misc.WishSystem;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;

public class IntertwinedFate extends ThrowableItemProjectile implements BypassEntity {
    private static final EntityType<IntertwinedFate> Type = EntityType.Builder.<IntertwinedFate>of(IntertwinedFate::new, MobCategory.MISC)
            .sized(0.25f, 0.25f).clientTrackingRange(4).updateInterval(10).noSummon()
            .build("intertwined_fate");

    public IntertwinedFate(EntityType<? extends ThrowableItemProjectile> type, Level level) {
        super(type, level);
    }

    public IntertwinedFate(Level level, LivingEntity shooter) {
        super(Type, shooter, level);
    }

    protected @NotNull Item getDefaultItem() {
        return GenshinItems.intertwined_fate;
    }

    @Override
    public void onHit(@NotNull HitResult result) {
        super.onHit(result);
        if (!level().isClientSide && getOwner() instanceof ServerPlayer player) {
            // 0 = blue, 1 = purple, 2 = golden
            double random = player.getRandom().nextDouble();
            // The thresholds give golden 5.6% of the time (below 0.056), purple 14.4% (0.056 up to
            // 0.2), and blue the remaining 80%. A roll of 0.1 gives purple.
            int state = 0;
            if (random < 0.056) {
                state = 2;
            } else if (random < 0.2) {
                state = 1;
            }
            // The light and the item both use the rolled rarity and appear at the projectile's
            // position.
            ColorLight color = new ColorLight(level(), player, switch (state) {
                case 0 -> ColorLight.Color.BLUE;
                case 1 -> ColorLight.Color.PURPLE;
                case 2 -> ColorLight.Color.GOLDEN;
                default -> ColorLight.Color.BLUE;
            });
            color.setPos(position());
            color.attach();
            level().addFreshEntity(new ItemEntity(level(), getX(), getY(), getZ(), WishSystem.rollItem(state, level().random)));
            player.addWishPoints();
            if (state == 2)
                CustomTriggers.WISH_GOLDEN.trigger(player);
        }
        // Runs outside the server branch too, so a hit on the client or one with a non-player
        // owner only removes the projectile.
        discard();
    }

    public static EntityType<IntertwinedFate> getEntityType() {
        return Type;
    }
}
