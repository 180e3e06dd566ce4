/*
 * Base for the sands slot: it adds the set's tooltip lines and a yellow slot label, and on use it
 * places the held stack into artifact index 2 if that slot is empty. Concrete set items extend it
 * and return their set.
 */
package net.galtevik.genshincraft.item.artifact;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

/**
 * The non-sealed modifier opens this permitted subclass of the sealed ArtifactItem to set-specific
 * sands items.
 */
public abstract non-sealed class SandsOfEonItem extends ArtifactItem {
    public SandsOfEonItem(Properties properties) {
        super(properties);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> components, TooltipFlag tooltipFlag) {
        // Set tooltip lines come before a blank separator and the yellow slot label.
        getSet().applyTooltips(components);
        components.add(Component.empty());
        components.add(Component.translatable("tooltip.artifact.sands_of_eon").withStyle(ChatFormatting.YELLOW));
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Equipping happens on the server only. The client, or an already filled index 2, defers
        // to the base Item use.
        if (!level.isClientSide) {
            ItemStack stack = player.getItemInHand(hand);
            ItemStack artifact = player.getArtifacts().getItem(2);
            if (artifact.isEmpty()) {
                // The slot takes the held stack first, then the hand gets the empty stack from the
                // slot, so the item is moved rather than copied.
                player.getArtifacts().setItem(2, stack);
                player.setItemInHand(hand, artifact);
                // With no player excluded, the equip sound reaches the user as well as others
                // nearby.
                level.playSeededSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.ARMOR_EQUIP_GENERIC, player.getSoundSource(), 1.0F, 1.0F, level.random.nextLong());
                return InteractionResultHolder.success(stack);
            }
        }
        return super.use(level, player, hand);
    }
}
