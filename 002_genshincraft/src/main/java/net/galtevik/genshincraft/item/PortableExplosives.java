/*
 * Throwable explosive item stacking to six: on the server each use spawns a thrown
 * PortableExplosives entity carrying the held stack, plays a throw sound and, outside creative,
 * uses up one item.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.jetbrains.annotations.NotNull;

public class PortableExplosives extends Item {
    public PortableExplosives() {
        super(new Item.Properties().stacksTo(6));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level world, @NotNull Player user, @NotNull InteractionHand hand) {
        if (!world.isClientSide) {
            net.galtevik.genshincraft.entity.PortableExplosives portableExplosivesEntity = new net.galtevik.genshincraft.entity.PortableExplosives(world, user);
            portableExplosivesEntity.setItem(user.getItemInHand(hand));
            // Launched along the player's look direction with speed 1.5 and inaccuracy 1.
            portableExplosivesEntity.shootFromRotation(user, user.getXRot(), user.getYRot(), 0, 1.5f, 1);
            world.addFreshEntity(portableExplosivesEntity);
            // Pitch is 0.4 divided by a value in [0.8, 1.2), so it falls between about 0.33 and
            // 0.5.
            world.playSound(null, user.getX(), user.getY(), user.getZ(), SoundEvents.SPLASH_POTION_THROW, SoundSource.NEUTRAL, 0.5f, 0.4f / (world.getRandom().nextFloat() * 0.4f + 0.8f));
            // instabuild is set in creative, so only other players lose an item.
            if (!user.getAbilities().instabuild)
                user.getItemInHand(hand).shrink(1);
        }
        return InteractionResultHolder.consume(user.getItemInHand(hand));
    }
}
