package net.galtevik.genshincraft.item;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * Throwable wish item. The thrown entity rolls the wish when it lands.
 */
public class IntertwinedFate extends Item {
    public IntertwinedFate() {
        super(new Properties());
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        ItemStack stack = player.getItemInHand(usedHand);
        // Only the server spawns the entity, plays the sound and shrinks the stack. The client
        // still returns consume.
        if (!level.isClientSide) {
            // The entity keeps a one-item copy of the held stack, so it renders as that stack.
            net.galtevik.genshincraft.entity.IntertwinedFate intertwinedFate = new net.galtevik.genshincraft.entity.IntertwinedFate(level, player);
            intertwinedFate.setItem(stack);
            // Launched along the player's pitch and yaw at speed 1.5 with divergence 1.
            intertwinedFate.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, 1.5F, 1.0F);
            level.addFreshEntity(intertwinedFate);
            // A null player plays the sound to everyone nearby, thrower included. Pitch is 0.4 /
            // (0.8..1.2), about 0.33 to 0.5.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.SNOWBALL_THROW, SoundSource.NEUTRAL, 0.5F, 0.4F / (level.getRandom().nextFloat() * 0.4F + 0.8F));
            // Creative players keep the item.
            if (!player.hasInfiniteMaterials())
                stack.shrink(1);
        }
        return InteractionResultHolder.consume(stack);
    }
}
