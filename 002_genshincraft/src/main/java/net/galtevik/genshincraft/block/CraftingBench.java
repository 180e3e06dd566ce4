/*
 * A stone-like block with a three-part shape that opens the crafting bench menu when used. On the
 * server, a use opens the menu built by getMenuProvider and then fires the CRAFTING_BENCH
 * advancement trigger for that player.
 */
package net.galtevik.genshincraft.block;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.gui.CraftingBenchGuiProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class CraftingBench extends Block {
    public CraftingBench() {
        super(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).instrument(NoteBlockInstrument.BASEDRUM).requiresCorrectToolForDrops().strength(1.5F, 6.0F));
    }

    @Override
    protected @NotNull VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Union of a 2-high base, a narrower column up to full height, and a cap from 16 to 19
        // that sticks out above the block.
        return Shapes.or(
                box(1, 0, 2, 15, 2, 14),
                box(2.5, 2, 2.5, 13.5, 16, 13.5),
                box(1.4, 16, 1.4, 14.6, 19, 14.6)
        );
    }

    @Override
    protected @NotNull InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client only reports success; the menu is opened and the trigger fired on the server.
        if (level.isClientSide) {
            return InteractionResult.SUCCESS;
        }
        player.openMenu(state.getMenuProvider(level, pos));
        // The cast relies on this line running only on the server side, past the client check
        // above.
        CustomTriggers.CRAFTING_BENCH.trigger((ServerPlayer) player);
        return InteractionResult.CONSUME;
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        // ContainerLevelAccess ties the menu to this level and position; the second argument is
        // always 0 here.
        return new CraftingBenchGuiProvider(ContainerLevelAccess.create(level, pos), 0);
    }
}
