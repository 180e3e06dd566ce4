/*
 * Defines a wand item with 128 durability and uncommon rarity. On use it drops a 3x3 grid of
 * primed MagicTnt onto the point the player looks at. Outside creative, each use costs one
 * compress_tnt and one durability. Hitting an entity or mining a block also costs one durability.
 * Entities are spawned and items are taken only when isClientSide is false, while both sides
 * return the same success or fail result.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.entity.MagicTnt;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.jetbrains.annotations.NotNull;

public class TntWand extends Item {
    public TntWand() {
        super(new Item.Properties().durability(128).rarity(Rarity.UNCOMMON));
    }

    /**
     * Returning true marks the hit as handled; the durability cost is applied in postHurtEnemy,
     * not here.
     */
    public boolean hurtEnemy(@NotNull ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }

    public void postHurtEnemy(@NotNull ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    /**
     * Any mined block costs one durability, whatever its state or the world it is in.
     */
    public boolean mineBlock(@NotNull ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity miner) {
        stack.hurtAndBreak(1, miner, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> use(Level world, @NotNull Player user, @NotNull InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);
        boolean creative = user.hasInfiniteMaterials();
        // Without creative mode and without any compress_tnt in the inventory, the use fails and
        // nothing is spawned on either side.
        if ((creative || user.getInventory().hasAnyMatching(item -> item.is(MiscItems.compress_tnt)))) {
            if (!world.isClientSide) {
                // Ray-traces up to 60 blocks from the eyes; fluids stop the ray only when the
                // player is not in water.
                Vec3 pos = user.pick(60, 1.f, !user.isInWater()).getLocation();
                // Drop a 3x3 grid of TNT from above the target point
                for (int i = 0; i < 3; ++i) {
                    for (int j = 0; j < 3; ++j) {
                        // (i - 1) * 2 and (j - 1) * 2 give offsets of -2, 0 and 2, so the nine TNT
                        // sit 2 blocks apart around the hit point and 20 blocks above it; e.g. i =
                        // 0 and j = 2 gives x - 2, z + 2.
                        MagicTnt tnt = new MagicTnt(world, pos.x + (i - 1) * 2, pos.y + 20, pos.z + (j - 1) * 2, user);
                        // The fuse is counted in ticks, so each TNT has 50 ticks to fall before it
                        // explodes.
                        tnt.setFuse(50);
                        // Launched straight down at 5 blocks per tick, so the 20-block drop is
                        // covered well within the fuse.
                        tnt.setDeltaMovement(0, -5, 0);
                        world.addFreshEntity(tnt);
                    }
                    // Sits inside the outer loop, so the primed sound plays three times per use,
                    // at volume 5 from the hit point.
                    world.playSound(null, pos.x, pos.y, pos.z, SoundEvents.TNT_PRIMED, SoundSource.PLAYERS, 5, 1);
                }
                if (!creative) {
                    // Removes at most one compress_tnt, also searching the player's crafting grid
                    // slots.
                    user.getInventory().clearOrCountMatchingItems(item -> item.is(MiscItems.compress_tnt), 1, user.inventoryMenu.getCraftSlots());
                    // Damages the stack in whichever hand was used, so an offhand wand breaks from
                    // the offhand slot.
                    stack.hurtAndBreak(1, user, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                }
            }
        } else return InteractionResultHolder.fail(stack);
        // sidedSuccess gives a different result on the client than on the server for the same
        // successful use.
        return InteractionResultHolder.sidedSuccess(stack, world.isClientSide);
    }
}
