// Stand-in for Minecraft's BlockBehaviour: only the members this project calls.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.Reference2ObjectArrayMap;

import java.util.function.Function;
import java.util.function.ToIntFunction;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.NoteBlockInstrument;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.level.material.PushReaction;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.pathfinder.PathComputationType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * Shared base of every block. It holds the block's Properties and gives default answers for shape,
 * collision, interaction, ticking, mining, replacement and loot that subclasses override.
 * BlockStateBase forwards each call to its owner block with itself as the state, so code holding a
 * state reaches the block's overrides. Properties is a chained builder whose setters record only
 * the values these methods read, such as collision, strength, random ticking, air and replaceable.
 */
public abstract class BlockBehaviour {
    /**
     * Set once in the constructor and read by the defaults below and by states through
     * getBlock().properties. It is the same object that was passed in, so later setter calls on it
     * still show through.
     */
    protected final BlockBehaviour.Properties properties;

    public BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
    }

    protected abstract MapCodec<? extends Block> codec();

    public abstract Item asItem();

    /**
     * Writes under the field name properties. Properties.CODEC is a unit codec, so reading always
     * gives fresh default Properties, and settings made in code are not restored.
     */
    public static <B extends Block> RecordCodecBuilder<B, BlockBehaviour.Properties> propertiesCodec() {
        return BlockBehaviour.Properties.CODEC.fieldOf("properties").forGetter(BlockBehaviour::properties);
    }

    /**
     * For blocks whose only constructor argument is Properties, such as GrassBlock::new. Decoding
     * builds the block with default properties.
     */
    protected static <B extends Block> MapCodec<B> simpleCodec(Function<BlockBehaviour.Properties, B> factory) {
        return RecordCodecBuilder.mapCodec(instance -> instance.group(propertiesCodec()).apply(instance, factory));
    }

    /**
     * Rotation and mirroring default to the state unchanged, so only blocks that override them
     * react.
     */
    protected BlockState rotate(BlockState state, Rotation rotation) {
        return state;
    }

    protected BlockState mirror(BlockState state, Mirror mirror) {
        return state;
    }

    /**
     * PASS_TO_DEFAULT_BLOCK_INTERACTION hands the use on to the no-item interaction, whose own
     * default, PASS, means nothing happened.
     */
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hitResult) {
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hitResult) {
        return InteractionResult.PASS;
    }

    /**
     * Null means the block opens no menu.
     */
    @Nullable
    protected MenuProvider getMenuProvider(BlockState state, Level level, BlockPos pos) {
        return null;
    }

    protected boolean canSurvive(BlockState state, LevelReader level, BlockPos pos) {
        return true;
    }

    /**
     * A full cube by default. getCollisionShape and getVisualShape both build on it unless
     * overridden.
     */
    protected VoxelShape getShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return Shapes.block();
    }

    // A block made with noCollission() has an empty collision shape.
    protected VoxelShape getCollisionShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // Reads the shape through the state, so a block that overrides getShape gets the same
        // collision shape. The collision context is not passed on.
        return this.properties.hasCollision ? state.getShape(level, pos) : Shapes.empty();
    }

    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {
    }

    protected net.minecraft.world.level.material.FluidState getFluidState(BlockState state) {
        // Blocks hold no fluid unless they override this, as LiquidBlock does.
        return net.minecraft.world.level.material.Fluids.EMPTY.defaultFluidState();
    }

    protected VoxelShape getVisualShape(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return this.getShape(state, level, pos, context);
    }

    // What one tick of mining does (the block breaks at 1): the player's speed with the held tool
    // over the block's destroy time, 30% as fast without the correct tool.
    protected float getDestroyProgress(BlockState state, Player player, BlockGetter level, BlockPos pos) {
        float speed = state.getDestroySpeed(level, pos);
        // -1 marks an unbreakable block, so no tick makes any progress.
        if (speed == -1.0F) {
            return 0.0F;
        }
        // With destroy time 1.5 and player speed 1, the right tool gives 1 / 1.5 / 30 ≈ 0.022 per
        // tick (45 ticks to break), and without it 1 / 1.5 / 100 ≈ 0.0067 (150 ticks).
        int divisor = player.hasCorrectToolForDrops(state) ? 30 : 100;
        return player.getDestroySpeed(state) / speed / (float) divisor;
    }

    // Air, liquids, fire and plants like short grass give way to a placed block, unless it is one
    // of their own.
    protected boolean canBeReplaced(BlockState state, BlockPlaceContext context) {
        // Blocks without replaceable() never give way. An empty hand counts as not holding this
        // block's item, and holding this block's own item makes it not replaceable.
        return this.properties.replaceable && (context.getItemInHand().isEmpty() || !context.getItemInHand().is(this.asItem()));
    }

    // The block's drops: its id under "blocks/" in the loot tables.
    public final ResourceKey<LootTable> getLootTable() {
        // Derived from the block's registry key: a block registered as example:ore gets the table
        // example:blocks/ore.
        return ResourceKey.create(Registries.LOOT_TABLE, BuiltInRegistries.BLOCK.getKey((Block) this).withPrefix("blocks/"));
    }

    protected void onPlace(BlockState state, Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
    }

    protected void tick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {
    }

    protected boolean isPathfindable(BlockState state, PathComputationType pathComputationType) {
        return false;
    }

    /**
     * Only the randomTicks() property decides this; the state is not consulted.
     */
    protected boolean isRandomlyTicking(BlockState state) {
        return this.properties.isRandomlyTicking;
    }

    /**
     * The value set by strength, never below 0.
     */
    public float getExplosionResistance() {
        return this.properties.explosionResistance;
    }

    /**
     * 0.6 unless the Properties were copied from a block with another friction; no setter here
     * changes it.
     */
    public float getFriction() {
        return this.properties.friction;
    }

    /**
     * Returns the stored object itself, which propertiesCodec uses as its field getter.
     */
    public BlockBehaviour.Properties properties() {
        return this.properties;
    }

    /**
     * The state side of a block. Each call looks up the owner block and hands it this state
     * through asState, so per-state behaviour lives in the block's methods.
     */
    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Reference2ObjectArrayMap<Property<?>, Comparable<?>> values, MapCodec<BlockState> propertiesCodec) {
            super(owner, values, propertiesCodec);
        }

        public Block getBlock() {
            return this.owner;
        }

        public boolean is(Block block) {
            // Compares by identity, so a state matches only its exact Block instance.
            return this.getBlock() == block;
        }

        public boolean is(TagKey<Block> tag) {
            // Tag and holder-set checks go through the block's built-in registry holder.
            return this.getBlock().builtInRegistryHolder().is(tag);
        }

        public boolean is(HolderSet<Block> holders) {
            return holders.contains(this.getBlock().builtInRegistryHolder());
        }

        public boolean requiresCorrectToolForDrops() {
            return this.getBlock().properties.requiresCorrectToolForDrops;
        }

        public boolean isAir() {
            // Whether a state is air comes only from Properties.air(), not from its shape.
            return this.getBlock().properties.isAir;
        }

        // The game's default: a block that blocks motion with a full-block collision shape (every such block blocks motion here).
        public boolean isSuffocating(BlockGetter level, BlockPos pos) {
            // A collision box must cover the whole unit cube from 0 to 1 on every axis. A slab box
            // reaching only to y 0.5 fails, and a block made with noCollission has no boxes, so it
            // never suffocates.
            return this.getCollisionShape(level, pos).toAabbs().stream().anyMatch(box -> box.minX <= 0.0 && box.minY <= 0.0 && box.minZ <= 0.0 && box.maxX >= 1.0 && box.maxY >= 1.0 && box.maxZ >= 1.0);
        }

        public float getDestroySpeed(BlockGetter level, BlockPos pos) {
            // The first strength argument, the same at every level and position; 0 if no strength
            // setter was called.
            return this.getBlock().properties.destroyTime;
        }

        public float getDestroyProgress(Player player, BlockGetter level, BlockPos pos) {
            // Forwards, so a block that overrides getDestroyProgress is used.
            return this.getBlock().getDestroyProgress(this.asState(), player, level, pos);
        }

        public boolean canBeReplaced(BlockPlaceContext context) {
            return this.getBlock().canBeReplaced(this.asState(), context);
        }

        public boolean isRandomlyTicking() {
            return this.getBlock().isRandomlyTicking(this.asState());
        }

        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) {
            this.getBlock().randomTick(this.asState(), level, pos, random);
        }

        public BlockState rotate(Rotation rotation) {
            return this.getBlock().rotate(this.asState(), rotation);
        }

        public MapColor getMapColor(BlockGetter level, BlockPos pos) {
            // The same colour at every position; MapColor.NONE unless mapColor was set.
            return this.getBlock().properties.mapColor;
        }

        // The real offset is drawn from the position's hash; the stand-in keeps blocks unshifted.
        public Vec3 getOffset(BlockGetter level, BlockPos pos) {
            // No block here is shifted, whatever offset type its properties were given.
            return Vec3.ZERO;
        }

        public boolean canSurvive(LevelReader level, BlockPos pos) {
            return this.getBlock().canSurvive(this.asState(), level, pos);
        }

        @Nullable
        public MenuProvider getMenuProvider(Level level, BlockPos pos) {
            return this.getBlock().getMenuProvider(this.asState(), level, pos);
        }

        public ItemInteractionResult useItemOn(ItemStack stack, Level level, Player player, InteractionHand hand, BlockHitResult hitResult) {
            return this.getBlock().useItemOn(stack, this.asState(), level, hitResult.getBlockPos(), player, hand, hitResult);
        }

        public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hitResult) {
            return this.getBlock().useWithoutItem(this.asState(), level, hitResult.getBlockPos(), player, hitResult);
        }

        public VoxelShape getShape(BlockGetter level, BlockPos pos) {
            // Passes an empty collision context, so the shape cannot depend on which entity asks;
            // getCollisionShape does the same.
            return this.getBlock().getShape(this.asState(), level, pos, CollisionContext.empty());
        }

        public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) {
            return this.getBlock().getCollisionShape(this.asState(), level, pos, CollisionContext.empty());
        }

        public void entityInside(Level level, BlockPos pos, Entity entity) {
            this.getBlock().entityInside(this.asState(), level, pos, entity);
        }

        public net.minecraft.world.level.material.FluidState getFluidState() {
            return this.getBlock().getFluidState(this.asState());
        }

        public void onPlace(Level level, BlockPos pos, BlockState oldState, boolean movedByPiston) {
            this.getBlock().onPlace(this.asState(), level, pos, oldState, movedByPiston);
        }

        public void tick(ServerLevel level, BlockPos pos, RandomSource random) {
            this.getBlock().tick(this.asState(), level, pos, random);
        }

        /**
         * Subclasses return themselves, letting these methods pass the concrete BlockState to the
         * block.
         */
        protected abstract BlockState asState();
    }

    /**
     * A mutable builder: each setter changes this object and returns it for chaining. The
     * package-private fields are read directly by BlockBehaviour and BlockStateBase.
     */
    public static class Properties {
        /**
         * Decoding yields a new default Properties each time, whatever was written.
         */
        public static final Codec<BlockBehaviour.Properties> CODEC = Codec.unit(BlockBehaviour.Properties::of);
        // Only the properties something reads are kept; the other setters take their value and drop it.
        MapColor mapColor = MapColor.NONE;
        /**
         * True by default; only noCollission clears it.
         */
        boolean hasCollision = true;
        float explosionResistance;
        float destroyTime;
        boolean requiresCorrectToolForDrops;
        float friction = 0.6F;
        boolean isRandomlyTicking;
        boolean isAir;
        boolean replaceable;

        private Properties() {
        }

        public static BlockBehaviour.Properties of() {
            return new BlockBehaviour.Properties();
        }

        /**
         * Copies each kept field into a new object, so later setters on the copy leave the source
         * block alone. A new field needs its own copy line here.
         */
        public static BlockBehaviour.Properties ofFullCopy(BlockBehaviour blockBehaviour) {
            BlockBehaviour.Properties source = blockBehaviour.properties;
            BlockBehaviour.Properties copy = new BlockBehaviour.Properties();
            copy.mapColor = source.mapColor;
            copy.hasCollision = source.hasCollision;
            copy.explosionResistance = source.explosionResistance;
            copy.destroyTime = source.destroyTime;
            copy.requiresCorrectToolForDrops = source.requiresCorrectToolForDrops;
            copy.friction = source.friction;
            copy.isRandomlyTicking = source.isRandomlyTicking;
            copy.isAir = source.isAir;
            copy.replaceable = source.replaceable;
            return copy;
        }

        public BlockBehaviour.Properties mapColor(MapColor mapColor) {
            this.mapColor = mapColor;
            return this;
        }

        public BlockBehaviour.Properties noCollission() {
            // Through getCollisionShape, this empties the collision shape and so also makes
            // isSuffocating false.
            this.hasCollision = false;
            return this;
        }

        public BlockBehaviour.Properties noOcclusion() {
            return this;
        }

        public BlockBehaviour.Properties sound(SoundType soundType) {
            return this;
        }

        public BlockBehaviour.Properties lightLevel(ToIntFunction<BlockState> lightEmission) {
            return this;
        }

        public BlockBehaviour.Properties strength(float destroyTime, float explosionResistance) {
            this.destroyTime = destroyTime;
            // Negative resistances are clamped: strength(2, -5) stores destroy time 2 and
            // resistance 0. The destroy time is stored as given, negative included.
            this.explosionResistance = Math.max(0.0F, explosionResistance);
            return this;
        }

        public BlockBehaviour.Properties strength(float strength) {
            // Uses one value for both, so strength(3) gives destroy time 3 and resistance 3.
            return this.strength(strength, strength);
        }

        public BlockBehaviour.Properties ignitedByLava() {
            return this;
        }

        public BlockBehaviour.Properties offsetType(BlockBehaviour.OffsetType offsetType) {
            return this;
        }

        public BlockBehaviour.Properties instabreak() {
            // A destroy time of 0 makes getDestroyProgress divide by zero. For a player speed
            // above 0 the result is infinite progress, past 1 on the first tick.
            return this.strength(0.0F, 0.0F);
        }

        public BlockBehaviour.Properties randomTicks() {
            // isRandomlyTicking reports false unless this is called, even for a block that
            // overrides randomTick.
            this.isRandomlyTicking = true;
            return this;
        }

        public BlockBehaviour.Properties air() {
            // GrassBlock's bone meal looks for air through isAir, so only blocks built with this
            // setter count as air there.
            this.isAir = true;
            return this;
        }

        public BlockBehaviour.Properties replaceable() {
            // canBeReplaced is false for every block without this flag.
            this.replaceable = true;
            return this;
        }

        public BlockBehaviour.Properties noLootTable() {
            return this;
        }

        public BlockBehaviour.Properties requiresCorrectToolForDrops() {
            this.requiresCorrectToolForDrops = true;
            return this;
        }

        public BlockBehaviour.Properties pushReaction(PushReaction pushReaction) {
            return this;
        }

        public BlockBehaviour.Properties instrument(NoteBlockInstrument instrument) {
            return this;
        }
    }

    /**
     * offsetType accepts this value without storing it, and getOffset returns zero for every
     * block.
     */
    public enum OffsetType {
        XZ;
    }
}
