/*
 * Implements an anvil-like block that faces a horizontal direction, falls like sand, hurts
 * entities it lands on and opens the mod's anvil screen when used. FACING is declared in the state
 * definition, defaults to NORTH, is set at placement and is turned by rotate. getShape picks one
 * of two prebuilt outlines by the axis of FACING. While falling, the entity is set to deal damage,
 * landing and breaking play level events unless it is silent, and hits use a custom damage type.
 * On the server, use opens a menu bound to this world and position.
 */
package net.galtevik.genshincraft.block;

import com.mojang.serialization.MapCodec;

import net.galtevik.genshincraft.gui.PrimogemsAnvilGuiProvider;
import net.galtevik.genshincraft.interfaces.ICustomNameColor;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.FallingBlock;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.network.chat.TextColor;

import org.jetbrains.annotations.NotNull;

public class PrimogemsAnvil extends FallingBlock implements ICustomNameColor {

    private static final MapCodec<PrimogemsAnvil> CODEC = simpleCodec(PrimogemsAnvil::new);
    private static final VoxelShape BASE = Block.box(2.0D, 0.0D, 2.0D, 14.0D, 4.0D, 14.0D);
    private static final VoxelShape X_LEG1 = Block.box(3.0D, 4.0D, 4.0D, 13.0D, 5.0D, 12.0D);
    private static final VoxelShape X_LEG2 = Block.box(4.0D, 5.0D, 6.0D, 12.0D, 10.0D, 10.0D);
    private static final VoxelShape X_TOP = Block.box(0.0D, 10.0D, 3.0D, 16.0D, 16.0D, 13.0D);
    private static final VoxelShape Z_LEG1 = Block.box(4.0D, 4.0D, 3.0D, 12.0D, 5.0D, 13.0D);
    private static final VoxelShape Z_LEG2 = Block.box(6.0D, 5.0D, 4.0D, 10.0D, 10.0D, 12.0D);
    private static final VoxelShape Z_TOP = Block.box(3.0D, 10.0D, 0.0D, 13.0D, 16.0D, 16.0D);
    /**
     * Shapes.or merges the base and the three pieces into one outline. The Z pieces are the X
     * pieces with x and z swapped, so getShape only has to choose between the two unions.
     */
    private static final VoxelShape X_AXIS_AABB = Shapes.or(BASE, new VoxelShape[]{X_LEG1, X_LEG2, X_TOP});
    private static final VoxelShape Z_AXIS_AABB = Shapes.or(BASE, new VoxelShape[]{Z_LEG1, Z_LEG2, Z_TOP});

    /**
     * Outside this class only the no-argument constructor is visible. CODEC reaches this one
     * through its method reference.
     */
    private PrimogemsAnvil(BlockBehaviour.Properties settings) {
        super(settings);
        // The Block constructor has already built stateDefinition through
        // createBlockStateDefinition, so FACING exists by the time this line sets it.
        registerDefaultState(stateDefinition.any().setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH));
    }

    public PrimogemsAnvil() {
        // Sets hardness 5 and blast resistance 1200. requiresCorrectToolForDrops means breaking it
        // with the wrong tool drops nothing.
        this(BlockBehaviour.Properties.of()
                .mapColor(MapColor.METAL)
                .requiresCorrectToolForDrops()
                .strength(5.0F, 1200.0F)
                .sound(SoundType.ANVIL)
                .pushReaction(PushReaction.BLOCK));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(new Property[]{HorizontalDirectionalBlock.FACING});
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Faces clockwise of the player's horizontal direction. A player looking NORTH places it
        // facing EAST, whose axis is X, so the 16-pixel-long top runs along X.
        return defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, ctx.getHorizontalDirection().getClockWise());
    }

    @Override
    @NotNull
    protected VoxelShape getShape(BlockState state, BlockGetter world, BlockPos pos, CollisionContext context) {
        // NORTH and SOUTH select the Z union; EAST and WEST select the X union.
        return state.getValue(HorizontalDirectionalBlock.FACING).getAxis() == Direction.Axis.X ? X_AXIS_AABB : Z_AXIS_AABB;
    }

    @Override
    @NotNull
    protected BlockState rotate(BlockState state, Rotation rotation) {
        // Only FACING changes. The outline follows through getShape because it is derived from the
        // axis of FACING.
        return state.setValue(HorizontalDirectionalBlock.FACING, rotation.rotate(state.getValue(HorizontalDirectionalBlock.FACING)));
    }

    @Override
    protected void falling(FallingBlockEntity fallingBlockEntity) {
        // Turns on entity damage for the falling anvil. The first argument is damage per block
        // fallen and the second caps the total, so 1296 is the most one landing can deal.
        fallingBlockEntity.setHurtsEntities(64.8F, 1296);
    }

    @Override
    public void onLand(Level world, BlockPos pos, BlockState fallingBlockState, BlockState currentStateInPos, FallingBlockEntity fallingBlockEntity) {
        if (!fallingBlockEntity.isSilent()) {
            // anvil landing event
            world.levelEvent(1031, pos, 0);
        }
    }

    @Override
    public void onBrokenAfterFall(Level world, BlockPos pos, FallingBlockEntity fallingBlockEntity) {
        if (!fallingBlockEntity.isSilent()) {
            // anvil destroyed event
            world.levelEvent(1029, pos, 0);
        }
    }

    @Override
    @NotNull
    public DamageSource getFallDamageSource(Entity attacker) {
        // Looks up FallingPrimogemsAnvil in the damage type registry. getHolderOrThrow fails if
        // the loaded data lacks that type.
        return new DamageSource(attacker.damageSources().damageTypes.getHolderOrThrow(DamageTypes.FallingPrimogemsAnvil), attacker);
    }

    @Override
    @NotNull
    protected InteractionResult useWithoutItem(BlockState state, Level world, BlockPos pos, Player player, BlockHitResult hit) {
        // The client reports SUCCESS without opening anything. Only the server opens the menu,
        // which the game then syncs to the client.
        if (world.isClientSide) {
            return InteractionResult.SUCCESS;
        } else {
            // state.getMenuProvider routes back to the getMenuProvider override below.
            player.openMenu(state.getMenuProvider(world, pos));
            return InteractionResult.CONSUME;
        }
    }

    @Override
    protected MenuProvider getMenuProvider(BlockState state, Level world, BlockPos pos) {
        // ContainerLevelAccess carries this world and position into the provider.
        return new PrimogemsAnvilGuiProvider(ContainerLevelAccess.create(world, pos));
    }

    @Override
    protected boolean isPathfindable(BlockState state, PathComputationType navigationType) {
        // Mobs never treat the anvil as passable when they plan paths.
        return false;
    }

    @Override
    public int getDustColor(BlockState state, BlockGetter world, BlockPos pos) {
        // Falling dust uses the block's map color, which is METAL from the properties.
        return state.getMapColor(world, pos).col;
    }

    @Override
    public TextColor getCustomNameColor(ItemStack stack) {
        // A fixed RGB value given as a decimal int. The stack argument is ignored, so every anvil
        // item name shows the same color.
        return TextColor.fromRgb(16759061);
    }

    @Override
    @NotNull
    protected MapCodec<? extends FallingBlock> codec() {
        // simpleCodec records only the properties, which matches the single-argument private
        // constructor.
        return CODEC;
    }
}
