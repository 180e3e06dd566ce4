/*
 * Leaves block that copies every oak leaves property and adds a boolean FRUITED state, false by
 * default. The leaf state from LeavesBlock is kept alongside it.
 */
package net.galtevik.genshincraft.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

import org.jetbrains.annotations.NotNull;

public class GenshinLeaves extends LeavesBlock {
    private static final MapCodec<GenshinLeaves> CODEC = simpleCodec(GenshinLeaves::new);
    public static final BooleanProperty FRUITED = BooleanProperty.create("fruited");

    private GenshinLeaves(Properties properties) {
        super(properties);
        // defaultBlockState already holds the superclass defaults at this point, so only FRUITED
        // is added to them.
        this.registerDefaultState(this.defaultBlockState().setValue(FRUITED, false));
    }

    public GenshinLeaves() {
        this(BlockBehaviour.Properties.ofFullCopy(Blocks.OAK_LEAVES));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps the leaf properties; the superclass constructor sets values
        // for them, and those calls would throw if the properties were absent.
        super.createBlockStateDefinition(builder);
        builder.add(FRUITED);
    }

    @Override
    public @NotNull MapCodec<GenshinLeaves> codec() {
        return CODEC;
    }
}
