/*
 * A non-colliding, faintly lit block that gives a reward in exchange for resin. On the server,
 * using 20 or more original_resin on it spends 20 and hands out a fixed set of items, three random
 * artifacts and chance-based extras from a static table, then removes the block. The static
 * initializer and the public addLoot fill the table. forEach lists the fixed items and the table's
 * stacks.
 */
package net.galtevik.genshincraft.block;

import it.unimi.dsi.fastutil.objects.ObjectBooleanPair;
import it.unimi.dsi.fastutil.objects.ObjectDoublePair;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.galtevik.genshincraft.item.GenshinItems;
import net.galtevik.genshincraft.item.Materials;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.NotNull;

public class TrounceBlossom extends Block {
    /**
     * Each entry is ((stack, uncounted), chance). Chance is the probability per pass, and an
     * uncounted drop counts toward neither the cap of six nor the at-least-one rule.
     */
    private static final List<ObjectDoublePair<ObjectBooleanPair<ItemStack>>> loots = new ArrayList<>();

    static {
        // Each has a 15% chance per pass.
        addLoot(new ItemStack(Items.DIAMOND, 2), 0.15);
        addLoot(new ItemStack(Items.EMERALD, 4), 0.15);
    }

    public TrounceBlossom() {
        super(Properties.of().sound(SoundType.GRASS).strength(-2, Float.POSITIVE_INFINITY).lightLevel(s -> 1).noCollission().noOcclusion());
        // FACING is the only property, so the default state faces north.
        registerDefaultState(stateDefinition.any().setValue(HorizontalDirectionalBlock.FACING, Direction.NORTH));
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        // A client-side call, or fewer than 20 resin, falls through to the default item
        // interaction.
        if ((player instanceof ServerPlayer serverPlayer) && (stack.is(GenshinItems.original_resin) && stack.getCount() >= 20)) {
            stack.shrink(20);
            loot(level, serverPlayer);
            level.destroyBlock(pos, false);
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), 2);
            return ItemInteractionResult.SUCCESS;
        } else {
            return super.useItemOn(stack, state, level, pos, player, hand, hitResult);
        }
    }

    /**
     * Sky light passes straight through, and getLightBlock returns 0, so the block dims no light.
     */
    public boolean propagatesSkylightDown(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return true;
    }

    public int getLightBlock(BlockState blockState, BlockGetter blockGetter, BlockPos blockPos) {
        return 0;
    }

    @Override
    protected @NotNull VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.empty();
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(HorizontalDirectionalBlock.FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext ctx) {
        // Faces back toward the placer, for example a player looking north places it facing south.
        return defaultBlockState().setValue(HorizontalDirectionalBlock.FACING, ctx.getHorizontalDirection().getOpposite());
    }

    @Override
    public @NotNull BlockState rotate(BlockState state, Rotation rotation) {
        return state.setValue(HorizontalDirectionalBlock.FACING, rotation.rotate(state.getValue(HorizontalDirectionalBlock.FACING)));
    }

    @Override
    public @NotNull BlockState mirror(BlockState state, Mirror mirror) {
        // Mirroring is done as the rotation that the mirror gives for the current facing.
        return state.rotate(mirror.getRotation(state.getValue(HorizontalDirectionalBlock.FACING)));
    }

    /**
     * A dead or disconnected player drops the stack at their position; otherwise
     * placeItemBackInInventory inserts it and drops any overflow.
     */
    private static void add(ServerPlayer player, ItemStack stack) {
        if (!player.isAlive() || player.hasDisconnected()) {
            player.drop(stack, false);
        } else {
            player.getInventory().placeItemBackInInventory(stack);
        }
    }

    /**
     * Guaranteed rewards, shared by loot and forEach so the listing includes what is always given.
     */
    private static void fixedLoot(Consumer<ItemStack> consumer) {
        consumer.accept(new ItemStack(GenshinItems.primogems, 10));
        consumer.accept(new ItemStack(Materials.lightning_prism));
        consumer.accept(new ItemStack(Materials.vajrada_amethyst_gemstone));
    }

    private static void loot(Level level, ServerPlayer player) {
        RandomSource random = level.random;
        fixedLoot(s -> add(player, s));
        // Three artifacts, each generated separately from the level's random source.
        for (int i = 0; i < 3; i++) {
            add(player, ArtifactItem.createRandom(random));
        }
        // Repeats full passes over the table until a pass yields a counted drop, and drops already
        // given in a repeated pass are kept. With the two 15% entries, a pass gives nothing with
        // probability 0.85 × 0.85 = 0.7225, so about 72% of passes lead to another pass.
        int count;
        do {
            count = 0;
            for (var entry : loots) {
                // Checked before each entry, so a pass stops once six counted drops have been
                // given.
                if (count >= 6) {
                    break;
                }
                if (random.nextDouble() < entry.rightDouble()) {
                    var drop = entry.left();
                    // Hands out a copy, so the stored template is not changed by being given.
                    add(player, drop.left().copy());
                    // entries flagged as uncounted do not count toward the drop limit
                    if (!drop.rightBoolean()) {
                        count++;
                    }
                }
            }
        } while (count == 0);
    }

    /**
     * Adds a counted entry. Chance is compared against nextDouble, so 0 never drops and 1 or more
     * always drops.
     */
    public static void addLoot(ItemStack stack, double chance) {
        addLoot(stack, chance, false);
    }

    public static void addLoot(ItemStack stack, double chance, boolean uncounted) {
        loots.add(ObjectDoublePair.of(ObjectBooleanPair.of(stack, uncounted), chance));
    }

    /**
     * Gives the consumer the fixed items and then each table entry's stored stack itself, not a
     * copy, so changes made by the consumer alter future drops; artifacts are not included.
     */
    public static void forEach(Consumer<ItemStack> consumer) {
        fixedLoot(consumer);
        for (ObjectDoublePair<ObjectBooleanPair<ItemStack>> loot : loots) {
            consumer.accept(loot.left().left());
        }
    }
}
