/*
 * Implements a wand with 128 durability that spends one fire charge and one point of wear per shot
 * to launch a MagicFireball, and also wears down when used to hit or mine.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.entity.MagicFireball;
import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class FireballWand extends Item {
    public FireballWand() {
        super(new Properties().durability(128).rarity(Rarity.UNCOMMON));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Each hit on an enemy costs one durability from the main-hand stack.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity entity) {
        // Each block mined costs one durability, whatever the block is.
        stack.hurtAndBreak(1, entity, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand usedHand) {
        var stack = player.getItemInHand(usedHand);
        // Players with infinite materials skip the ammo check; otherwise one fire charge anywhere
        // in the inventory is enough. The check runs on both sides, so client and server fail
        // alike.
        boolean runOut = !player.hasInfiniteMaterials() && !player.getInventory().hasAnyMatching(itemStack -> itemStack.is(Items.FIRE_CHARGE));
        if (runOut) return InteractionResultHolder.fail(stack);
        if (!level.isClientSide) {
            Vec3 forward = player.getForward();
            MagicFireball fireball = new MagicFireball(level, player, forward);
            // Places the fireball four times the forward vector ahead on X and half a block above
            // the player's mid-height.
            fireball.setPos(player.getX() + forward.x * 4, player.getY(0.5) + 0.5, fireball.getZ() + forward.z * 4);
            level.addFreshEntity(fireball);
            // A null player means the shooter hears the sound too; volume 5 makes it carry farther
            // than normal.
            level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.GHAST_SHOOT, SoundSource.PLAYERS, 5, 1);
            if (!player.hasInfiniteMaterials()) {
                // Removes at most one fire charge, also searching the 2x2 crafting grid; with
                // ample ammo a fresh wand fires 128 shots.
                player.getInventory().clearOrCountMatchingItems((p) -> p.is(Items.FIRE_CHARGE), 1, player.inventoryMenu.getCraftSlots());
                stack.hurtAndBreak(1, player, usedHand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
            }
        }
        // Returns SUCCESS on the client and CONSUME on the server.
        return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
    }
}
