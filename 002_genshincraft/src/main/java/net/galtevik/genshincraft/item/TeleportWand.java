/*
 * Teleport wand item whose use path checks for creative mode or an ender pearl, then on the server
 * picks the block looked at up to 200 blocks away and climbs from it to the first spot with two
 * free air blocks. A successful move plays a sound, sends portal particles and, outside creative,
 * removes one pearl and one durability. Hitting mobs and mining blocks each cost one durability as
 * well.
 */
package net.galtevik.genshincraft.item;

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
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.NotNull;

/**
 * Wand with 128 durability. Right-click moves the user on top of the block they look at. Outside
 * creative, each successful use costs one Items.ENDER_PEARL from the inventory and one
 * durability.
 */
public class TeleportWand extends Item {
    public TeleportWand() {
        super(new Item.Properties().durability(128).rarity(Rarity.UNCOMMON));
    }

    /**
     * Always counts the hit. The durability cost for hitting is charged in postHurtEnemy, not here.
     */
    public boolean hurtEnemy(@NotNull ItemStack stack, LivingEntity target, LivingEntity attacker) {
        return true;
    }

    public void postHurtEnemy(@NotNull ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    /**
     * Costs one durability for any broken block, whatever its hardness.
     */
    public boolean mineBlock(@NotNull ItemStack stack, Level world, BlockState state, BlockPos pos, LivingEntity miner) {
        stack.hurtAndBreak(1, miner, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    @NotNull
    public InteractionResultHolder<ItemStack> use(Level world, @NotNull Player user, @NotNull InteractionHand hand) {
        ItemStack stack = user.getItemInHand(hand);
        // One creative check gates both the pearl requirement and the cost.
        boolean creative = user.hasInfiniteMaterials();
        if ((creative || user.getInventory().hasAnyMatching(item -> item.is(Items.ENDER_PEARL)))) {
            // Only the server moves the player; the client falls through to sidedSuccess.
            if (world instanceof ServerLevel serverWorld) {
                // Fluids are not counted as hits.
                if (user.pick(200, 1.0F, false) instanceof BlockHitResult hit) {
                    BlockPosHolder: {
                    }
                    // For example a hit at y=64 with air at 65 and 66 keeps pos at 64 and puts the
                    // player at 65; if 65 is solid, pos climbs to 65 and checks 66 and 67, up to
                    // 1000 steps.
                    BlockPos pos = hit.getBlockPos();
                    boolean checked = false;
                    // Climb upward until there are two free blocks to stand in
                    for (int i = 0; i < 1000; ++i) {
                        BlockPos up = pos.above();
                        BlockPos up2 = pos.above(2);
                        if (world.getBlockState(up).isAir() && world.getBlockState(up2).isAir()) {
                            checked = true;
                            break;
                        }
                        pos = up;
                    }
                    if (checked) {
                        user.resetFallDistance();
                        // Adding 1 puts the feet in the first free block above pos.
                        user.teleportTo(pos.getX(), pos.getY() + 1, pos.getZ());
                        world.playSound(null, user.getX(), user.getY(), user.getZ(), SoundEvents.ENDERMAN_TELEPORT, SoundSource.PLAYERS, 5, 1);
                        serverWorld.sendParticles(ParticleTypes.PORTAL, user.getX(), user.getY(), user.getZ(), 300, 0, 0, 0, 0.4);
                        if (!creative) {
                            // Removes at most one pearl, the crafting slots of the inventory menu
                            // included.
                            user.getInventory().clearOrCountMatchingItems(item -> item.is(Items.ENDER_PEARL), 1, user.inventoryMenu.getCraftSlots());
                            // Charges the hand that holds the wand, so an offhand wand also wears
                            // out.
                            stack.hurtAndBreak(1, user, hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                        }
                    } else return InteractionResultHolder.fail(stack);
                } else return InteractionResultHolder.fail(stack);
            }
        } else return InteractionResultHolder.fail(stack);
        return InteractionResultHolder.sidedSuccess(stack, world.isClientSide);
    }
}
