// Stand-in for Minecraft's PotionItem: a potion is drunk over 32 ticks; its effects go to the drinker,
// who keeps the empty bottle.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.level.Level;

/**
 * Drinking starts in use and is completed by finishUsingItem after the use duration.
 */
public class PotionItem extends Item {
    public PotionItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level level, LivingEntity livingEntity) {
        // Only a player loses the potion or gets a bottle; other entities keep the stack
        // unchanged.
        Player player = livingEntity instanceof Player p ? p : null;
        // Effects are applied only on the server side.
        if (!level.isClientSide) {
            stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY).forEachEffect(livingEntity::addEffect);
        }
        if (player != null) {
            stack.consume(1, player);
        }
        // A player with infinite materials gets no bottle.
        if (player == null || !player.hasInfiniteMaterials()) {
            // If the last potion was used, the bottle takes its place as the returned stack.
            if (stack.isEmpty()) {
                return new ItemStack(Items.GLASS_BOTTLE);
            }
            if (player != null) {
                // Otherwise the bottle goes into the inventory, and the remaining potions are
                // returned.
                player.getInventory().add(new ItemStack(Items.GLASS_BOTTLE));
            }
        }
        return stack;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 32;
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Only begins using the item; nothing is consumed until finishUsingItem.
        player.startUsingItem(hand);
        return InteractionResultHolder.consume(player.getItemInHand(hand));
    }
}
