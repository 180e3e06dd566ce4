// Stand-in for Minecraft's ChestBlock: only what the project's treasure chests need (no facing,
// no double chests); a right click opens the chest's menu.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jetbrains.annotations.Nullable;

/**
 * Treasure chest block that gives each placed chest a ChestBlockEntity and, when used without an
 * item, opens the menu of whatever block entity at that position implements MenuProvider. Clicks
 * are handled only on the server side; the client just reports success.
 */
public class ChestBlock extends Block implements EntityBlock {
    public static final MapCodec<ChestBlock> CODEC = simpleCodec(ChestBlock::new);

    public ChestBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends ChestBlock> codec() {
        return CODEC;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // A fresh block entity for each position where a chest is placed.
        return new ChestBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        // The client stops here with SUCCESS and opens nothing; the menu is opened only by the
        // server's call.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        MenuProvider menuProvider = this.getMenuProvider(state, level, pos);
        // With no block entity, or one that is no MenuProvider, nothing opens, but the click still
        // returns CONSUME.
        if (menuProvider != null) {
            player.openMenu(menuProvider);
        }
        return InteractionResult.CONSUME;
    }

    @Nullable
    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // Any block entity at the position that implements MenuProvider serves as the menu,
        // otherwise null.
        return level.getBlockEntity(pos) instanceof MenuProvider provider ? provider : null;
    }
}
