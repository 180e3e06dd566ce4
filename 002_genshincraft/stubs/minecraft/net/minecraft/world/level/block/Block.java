// Stand-in for Minecraft's Block: only the members this project calls.
package net.minecraft.world.level.block;

import com.mojang.serialization.MapCodec;

import java.util.List;

import net.minecraft.Util;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Base for every block: the constructor builds the state definition through the overridable
 * createBlockStateDefinition and makes the definition's any() state the default. Static helpers
 * number block states by walking the block registry, roll loot tables and drop the resulting
 * stacks as item entities, and box turns pixel coordinates into a shape. The description id and
 * the item form are looked up on first use and cached. createBlockStateDefinition runs inside the
 * constructor, before subclass fields are initialised, so overrides may only use the builder they
 * receive.
 */
public class Block extends BlockBehaviour implements ItemLike {
    public static final MapCodec<Block> CODEC = simpleCodec(Block::new);
    /**
     * Each instance creates its own intrusive holder while its fields are initialised, before the
     * constructor body runs.
     */
    private final Holder.Reference<Block> builtInRegistryHolder = BuiltInRegistries.BLOCK.createIntrusiveHolder(this);
    protected final StateDefinition<Block, BlockState> stateDefinition;
    /**
     * Set by the constructor to the definition's any() state; a subclass may call
     * registerDefaultState again to choose another.
     */
    private BlockState defaultBlockState;
    @Nullable
    private Item item;
    @Nullable
    private String descriptionId;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        this.createBlockStateDefinition(builder);
        // defaultBlockState is passed as a function rather than a value, since no default state
        // exists yet at this point.
        this.stateDefinition = builder.create(Block::defaultBlockState, BlockState::new);
        this.registerDefaultState(this.stateDefinition.any());
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    // The game numbers every block state for the network (its block state registry); the stand-in
    // numbers them in the order of the block registry and each block's states.
    public static int getId(@Nullable BlockState state) {
        // Counts every possible state of every block in registry order until it meets this exact
        // instance: if air has one state and stone one, stone's state gets id 1. A null or unknown
        // state also yields 0, the same id as the first state.
        int id = 0;
        for (Block block : BuiltInRegistries.BLOCK) {
            for (BlockState possible : block.getStateDefinition().getPossibleStates()) {
                if (possible == state) {
                    return id;
                }
                id++;
            }
        }
        return 0;
    }

    /**
     * Reverses getId by subtracting each block's state count: with air and stone one state each,
     * id 1 skips air (left becomes 0) and returns stone's state 0. An id beyond the last state
     * yields air's default state.
     */
    public static BlockState stateById(int id) {
        int left = id;
        for (Block block : BuiltInRegistries.BLOCK) {
            List<BlockState> states = block.getStateDefinition().getPossibleStates();
            if (left < states.size()) {
                return states.get(left);
            }
            left -= states.size();
        }
        return Blocks.AIR.defaultBlockState();
    }

    /**
     * Takes coordinates in sixteenths of a block: box(0, 0, 0, 16, 8, 16) is the lower half, 0 to
     * 0.5 in height.
     */
    public static VoxelShape box(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.box(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    @Nullable
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // Places the default state unless a subclass overrides this.
        return this.defaultBlockState();
    }

    // The block's loot table, rolled (the stand-in's loot reads no tool or entity).
    public static List<ItemStack> getDrops(BlockState state, ServerLevel level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        // Ignores position, block entity, entity and tool, and rolls with a fixed seed of 0.
        return level.getServer().reloadableRegistries().getLootTable(state.getBlock().getLootTable()).getRandomItems(new LootParams(level), 0L);
    }

    public static void dropResources(BlockState state, Level level, BlockPos pos, @Nullable BlockEntity blockEntity, @Nullable Entity entity, ItemStack tool) {
        // On a client level nothing drops, because loot comes only from the server's registries.
        if (level instanceof ServerLevel serverLevel) {
            getDrops(state, serverLevel, pos, blockEntity, entity, tool).forEach(stack -> popResource(level, pos, stack));
        }
    }

    public static void popResource(Level level, BlockPos pos, ItemStack stack) {
        // Skips the client and empty stacks, and spawns each stack at the centre of the block.
        if (!level.isClientSide && !stack.isEmpty()) {
            level.addFreshEntity(new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack));
        }
    }

    // A player broke the block with the tool, which could harvest it.
    public void playerDestroy(Level level, Player player, BlockPos pos, BlockState state, @Nullable BlockEntity blockEntity, ItemStack tool) {
        // Costs the player 0.005 exhaustion, then drops the loot with the player as the breaking
        // entity.
        player.causeFoodExhaustion(0.005F);
        dropResources(state, level, pos, blockEntity, player, tool);
    }

    /**
     * No-op hook for subclasses reacting to placement.
     */
    public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
    }

    public ItemStack getCloneItemStack(LevelReader level, BlockPos pos, BlockState state) {
        // Gives one item of this block, found through asItem.
        return new ItemStack(this);
    }

    public MutableComponent getName() {
        return Component.translatable(this.getDescriptionId());
    }

    /**
     * Built from the block's registry key on first call and cached, so later calls skip the
     * registry lookup.
     */
    public String getDescriptionId() {
        if (this.descriptionId == null) {
            this.descriptionId = Util.makeDescriptionId("block", BuiltInRegistries.BLOCK.getKey(this));
        }
        return this.descriptionId;
    }

    /**
     * Default adds no properties, so such a block has a single state.
     */
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void registerDefaultState(BlockState state) {
        this.defaultBlockState = state;
    }

    public Holder.Reference<Block> builtInRegistryHolder() {
        return this.builtInRegistryHolder;
    }

    public StateDefinition<Block, BlockState> getStateDefinition() {
        return this.stateDefinition;
    }

    public final BlockState defaultBlockState() {
        return this.defaultBlockState;
    }

    @Override
    public Item asItem() {
        // Cached after the first lookup, so later calls skip Item.byBlock.
        if (this.item == null) {
            this.item = Item.byBlock(this);
        }
        return this.item;
    }
}
