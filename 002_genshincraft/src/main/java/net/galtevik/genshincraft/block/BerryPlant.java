/*
 * A bush that grows up to three berries and hands them out one at a time. While COUNT is below 3,
 * each random tick has a one-in-five chance to add one berry. A server-side use with berries
 * present gives one berry to the player, or drops it at the block, then plays a sound and lowers
 * COUNT. With no berries, the bush's default interaction runs instead.
 */
package net.galtevik.genshincraft.block;

import com.mojang.serialization.MapCodec;

import net.galtevik.genshincraft.item.Materials;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class BerryPlant extends BushBlock {
    private static final MapCodec<BerryPlant> CODEC = simpleCodec(BerryPlant::new);
    /**
     * Spans pixels 4 to 13 on x and 4 to 10 on z, and rises from 0 to 18, two pixels above the
     * block.
     */
    private static final VoxelShape SHAPE = Block.box(4, 0, 4, 13, 18, 10);
    /**
     * Berries currently on the bush, 0 to 3; growth raises it and harvesting lowers it.
     */
    public static final IntegerProperty COUNT = IntegerProperty.create("count", 0, 3);

    private BerryPlant(Properties properties) {
        super(properties);
    }

    public BerryPlant() {
        this(Properties.of().mapColor(MapColor.PLANT).noCollission().randomTicks().instabreak().sound(SoundType.CROP).pushReaction(PushReaction.DESTROY));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(COUNT);
    }

    @Override
    protected boolean isRandomlyTicking(BlockState state) {
        // Stops random ticks on full bushes, so randomTick never asks setValue for 4, which is
        // outside the property's range.
        return state.getValue(COUNT) < 3;
    }

    @Override
    public @NotNull ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state) {
        return new ItemStack(Materials.berry);
    }

    @Override
    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
        // Four of five ticks do nothing, so each growth step takes five random ticks on average.
        if (random.nextInt(5) != 0) return;
        BlockState newState = state.setValue(COUNT, state.getValue(COUNT) + 1);
        // Flag 2 sends the new state to clients without notifying neighbours.
        level.setBlock(pos, newState, 2);
        level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(newState));
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        int count = state.getValue(COUNT);
        if (count > 0) {
            // Only the server changes the inventory and the block; the client just reports success
            // below.
            if (player instanceof ServerPlayer serverPlayer) {
                ItemStack stack = new ItemStack(Materials.berry, 1);
                // A dead or disconnected player cannot receive the berry, so it drops at the bush
                // instead.
                if (!serverPlayer.isAlive() || serverPlayer.hasDisconnected()) {
                    popResource(level, pos, stack);
                } else {
                    Inventory inventory = serverPlayer.getInventory();
                    // Drops the berry when no stack can take it and no slot is empty, for example
                    // a full inventory with no partial berry stack.
                    if (inventory.getSlotWithRemainingSpace(stack) == -1 && inventory.getFreeSlot() == -1) {
                        popResource(level, pos, stack);
                    } else {
                        inventory.placeItemBackInInventory(stack);
                    }
                }
                // Pitch is picked at random between 0.8 and 1.2.
                level.playSound(null, pos, SoundEvents.CHICKEN_EGG, SoundSource.BLOCKS, 1, 0.8F + level.random.nextFloat() * 0.4F);
                BlockState newState = state.setValue(COUNT, count - 1);
                level.setBlock(pos, newState, 2);
                level.gameEvent(GameEvent.BLOCK_CHANGE, pos, GameEvent.Context.of(player, newState));
            }
            // sidedSuccess gives SUCCESS on the client and CONSUME on the server, so both sides
            // treat the click as handled.
            return InteractionResult.sidedSuccess(level.isClientSide);
        } else {
            return super.useWithoutItem(state, level, pos, player, hitResult);
        }
    }

    @Override
    protected @NotNull VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    protected @NotNull MapCodec<? extends BushBlock> codec() {
        return CODEC;
    }
}
