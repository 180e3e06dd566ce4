// Stand-in for Minecraft's BlockItem: only the members this project calls. Used on a block, it places
// its block at the clicked face (or in the clicked block, if that gives way) where the block can
// stand, and one item is used up unless the player has infinite materials (the game also refuses a
// spot an entity stands in, and plays the block's place sound; the stand-in does neither).
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    // A block item that is food (the mod's wolfhook) is eaten where it cannot be placed.
    @Override
    public InteractionResult useOn(UseOnContext context) {
        InteractionResult result = this.place(new BlockPlaceContext(context));
        // Only a placement that did not consume the action falls back to eating, so a placed block
        // is never also eaten.
        if (!result.consumesAction() && context.getItemInHand().has(DataComponents.FOOD)) {
            return super.use(context.getLevel(), context.getPlayer(), context.getHand()).getResult();
        }
        return result;
    }

    public InteractionResult place(BlockPlaceContext context) {
        // Fails without touching the world when the spot cannot take a block.
        if (!context.canPlace()) {
            return InteractionResult.FAIL;
        }
        BlockState state = this.getPlacementState(context);
        if (state == null || !this.placeBlock(context, state)) {
            return InteractionResult.FAIL;
        }
        BlockPos pos = context.getClickedPos();
        Level level = context.getLevel();
        Player player = context.getPlayer();
        ItemStack stack = context.getItemInHand();
        BlockState placed = level.getBlockState(pos);
        // The state is read back, so setPlacedBy runs only if the placed block is still there.
        if (placed.is(state.getBlock())) {
            placed.getBlock().setPlacedBy(level, pos, placed, player, stack);
        }
        // The stack shrinks only after a successful set, so a refused spot costs nothing.
        stack.consume(1, player);
        return InteractionResult.sidedSuccess(level.isClientSide);
    }

    protected BlockState getPlacementState(BlockPlaceContext context) {
        BlockState state = this.getBlock().getStateForPlacement(context);
        // Null when the block gives no state or that state cannot stand at the clicked spot.
        return state != null && this.canPlace(context, state) ? state : null;
    }

    protected boolean canPlace(BlockPlaceContext context, BlockState state) {
        return state.canSurvive(context.getLevel(), context.getClickedPos());
    }

    protected boolean placeBlock(BlockPlaceContext context, BlockState state) {
        return context.getLevel().setBlock(context.getClickedPos(), state, 11);
    }

    public Block getBlock() {
        return this.block;
    }
}
