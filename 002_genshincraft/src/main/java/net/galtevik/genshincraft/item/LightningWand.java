/*
 * Wand that spends one diamond per use to spawn a MagicLightningBolt where the player is looking,
 * at either the nearest block or the nearest entity along the view ray. It has 128 durability and
 * loses one point per use, per enemy hit and per block mined. Players with infinite materials need
 * no diamond and take no wear.
 */
package net.galtevik.genshincraft.item;

import net.galtevik.genshincraft.entity.MagicLightningBolt;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

public class LightningWand extends Item {

    public LightningWand() {
        super(new Properties().durability(128).rarity(Rarity.UNCOMMON));
    }

    @Override
    public boolean hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Returning true counts the hit as valid; the durability cost is charged in postHurtEnemy
        // instead.
        return true;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    @Override
    public boolean mineBlock(ItemStack stack, Level level, BlockState state, BlockPos pos, LivingEntity miningEntity) {
        // Costs one durability point for every block broken with the wand, whatever the block.
        stack.hurtAndBreak(1, miningEntity, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    public @NotNull InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        boolean expected = player.hasInfiniteMaterials();
        // This check runs on both sides, so the client fails the use without a diamond just as the
        // server does.
        if (expected || player.getInventory().hasAnyMatching(s -> s.is(Items.DIAMOND))) {
            if (!level.isClientSide) {
                // Search range is 5 * 16 = 80 blocks, so the squared limit is 6400.
                double pickRange = 5.0 * 16;
                final double maxRangeSqr = pickRange * pickRange;
                Vec3 eyePos = player.getEyePosition();
                HitResult hitResult = player.pick(pickRange, 1.0F, false);
                double d2 = hitResult.getLocation().distanceToSqr(eyePos);
                double d3 = maxRangeSqr;
                // On a block hit, the entity search is cut to that distance. Example: a block 30
                // blocks away gives d2 = 900 and pickRange = 30, so only entities within 30 blocks
                // are considered. On a miss, d2 is about 6400, the end of the ray.
                if (hitResult.getType() != HitResult.Type.MISS) {
                    d3 = d2;
                    pickRange = Math.sqrt(d2);
                }
                Vec3 viewVec = player.getViewVector(1.0F);
                Vec3 endVec = eyePos.add(viewVec.x * pickRange, viewVec.y * pickRange, viewVec.z * pickRange);
                // Entity search sweeps the player's box stretched along the view and widened by 1.
                // It skips spectators and entities that cannot be picked, and keeps the nearest
                // one within d3.
                EntityHitResult entityResult = ProjectileUtil.getEntityHitResult(player, eyePos, endVec, player.getBoundingBox().expandTowards(viewVec.scale(pickRange)).inflate(1.0D), e -> !e.isSpectator() && e.isPickable(), d3);
                // An entity wins only when it is strictly closer than the block or miss point.
                // Otherwise the bolt lands on the block, or in mid-air 80 blocks out.
                HitResult hit = entityResult != null && entityResult.getLocation().distanceToSqr(eyePos) < d2 ? entityResult : hitResult;
                var entity = new MagicLightningBolt(level, player);
                entity.setPos(hit.getLocation());
                level.addFreshEntity(entity);
                if (!expected) {
                    // Removes exactly one diamond, searching the player's crafting grid slots as
                    // well as the inventory. The wand in the hand used then loses one durability
                    // point and can break.
                    player.getInventory().clearOrCountMatchingItems(
                            e -> e.is(Items.DIAMOND), 1, player.inventoryMenu.getCraftSlots()
                    );
                    stack.hurtAndBreak(1, player, (hand == InteractionHand.MAIN_HAND) ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
                }
            }
            // Success is returned on the client too, so the hand swings, even though only the
            // server spawns the bolt and charges the cost.
            return InteractionResultHolder.sidedSuccess(stack, level.isClientSide);
        }
        return InteractionResultHolder.fail(stack);
    }

}
