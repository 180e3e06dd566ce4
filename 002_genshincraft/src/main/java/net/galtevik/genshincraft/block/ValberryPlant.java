/*
 * Defines the valberry bush: a non-colliding plant with crop sounds and a fixed 6x10-pixel outline
 * that never shifts. Its pick-block result is the valberry item. The no-argument constructor
 * supplies the properties, and the private one serves the codec.
 */
package net.galtevik.genshincraft.block;

import com.mojang.serialization.MapCodec;

import net.galtevik.genshincraft.item.Materials;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

/**
 * Valberry bush. Unlike BerryPlant it has no berry count, so it is placed and kept in its default
 * state.
 */
public class ValberryPlant extends BushBlock {
    private static final MapCodec<ValberryPlant> CODEC = simpleCodec(ValberryPlant::new);
    /**
     * This is the same box as PlantBlock. No offset type is set here, so the plant stays centered
     * and getShape returns the box unmoved.
     */
    private static final VoxelShape SHAPE = Block.box(5, 0, 5, 11, 10, 11);

    private ValberryPlant(Properties properties) {
        super(properties);
    }

    public ValberryPlant() {
        // PushReaction.DESTROY breaks the plant when a piston pushes it, and noCollission lets
        // entities walk through it.
        this(Properties.of().mapColor(MapColor.PLANT).noCollission().instabreak().sound(SoundType.CROP).pushReaction(PushReaction.DESTROY));
    }

    @Override
    public @NotNull ItemStack getCloneItemStack(LevelReader world, BlockPos pos, BlockState state) {
        // The plant has no item of its own.
        return new ItemStack(Materials.valberry);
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
