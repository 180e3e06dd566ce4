// Stand-in for Minecraft's HoeItem: only the members this project calls. It tills grass and dirt
// into farmland where the block above is free (the real hoe also makes coarse dirt and rooted dirt
// into dirt).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class HoeItem extends DiggerItem {
    public HoeItem(Tier tier, Item.Properties properties) {
        super(tier, BlockTags.MINEABLE_WITH_HOE, properties);
    }

    public InteractionResult useOn(UseOnContext context) {
        Level level = context.getLevel();
        BlockPos pos = context.getClickedPos();
        BlockState state = level.getBlockState(pos);
        // Only grass or dirt, clicked on any face but the bottom, with air directly above, can be
        // tilled; anything else passes to other handlers.
        if (context.getClickedFace() == Direction.DOWN || !(state.is(Blocks.GRASS_BLOCK) || state.is(Blocks.DIRT)) || !level.getBlockState(pos.above()).isAir()) {
            return InteractionResult.PASS;
        }
        // Only the server replaces the block and wears the hoe; the client still reports success.
        if (!level.isClientSide) {
            level.setBlock(pos, Blocks.FARMLAND.defaultBlockState(), 11);
            // With no player behind the use, the block is tilled but the hoe takes no wear.
            if (context.getPlayer() != null) {
                context.getItemInHand().hurtAndBreak(1, context.getPlayer(), LivingEntity.getSlotForHand(context.getHand()));
            }
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
