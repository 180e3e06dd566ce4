// Stand-in for Minecraft's BoneMealItem: only the members this project calls. Used on a block that
// bone meal makes grow, it is used up and the block may grow (the game also grows sea grass under
// water; the stand-in has none).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.state.BlockState;

public class BoneMealItem extends Item {
    public BoneMealItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (applyBonemeal(context.getItemInHand(), context.getLevel(), context.getClickedPos(), context.getPlayer())) {
            return InteractionResult.sidedSuccess(context.getLevel().isClientSide);
        }
        // PASS leaves the use to other handlers when the block cannot take bone meal.
        return InteractionResult.PASS;
    }

    public static boolean applyBonemeal(ItemStack stack, Level level, BlockPos pos, Player player) {
        BlockState state = level.getBlockState(pos);
        if (state.getBlock() instanceof BonemealableBlock block && block.isValidBonemealTarget(level, pos, state)) {
            // Growth and use happen only on the server; the client still returns true for a valid
            // target.
            if (level instanceof ServerLevel serverLevel) {
                // A failed growth roll still uses up one item.
                if (block.isBonemealSuccess(level, level.random, pos, state)) {
                    block.performBonemeal(serverLevel, level.random, pos, state);
                }
                stack.shrink(1);
            }
            return true;
        }
        return false;
    }
}
