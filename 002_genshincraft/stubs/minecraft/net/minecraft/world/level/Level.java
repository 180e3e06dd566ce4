// Stand-in for Minecraft's Level: only the members this project calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.entity.EntityTypeTest;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.WritableLevelData;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

public abstract class Level implements LevelAccessor {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
    /**
     * One random source per level, shared by sound seeds, getBlockRandomPos and every getRandom
     * caller, so each use advances the others' sequence.
     */
    public final RandomSource random = RandomSource.create();
    public final boolean isClientSide;
    private final Supplier<ProfilerFiller> profiler;
    protected final WritableLevelData levelData;
    private final Holder<DimensionType> dimensionTypeRegistration;
    private final RegistryAccess registryAccess;
    private final DamageSources damageSources;
    /**
     * Holds only blocks set since the level was made, keyed by immutable positions; any position
     * not in the map falls back to the superflat ground in getBlockState.
     */
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    /**
     * Kept in step with the blocks map by setBlock: an entry exists only where a placed block's
     * newBlockEntity gave one.
     */
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();

    protected Level(WritableLevelData levelData, ResourceKey<Level> dimension, RegistryAccess registryAccess, Holder<DimensionType> dimensionTypeRegistration, Supplier<ProfilerFiller> profiler, boolean isClientSide, boolean isDebug, long biomeZoomSeed, int maxChainedNeighborUpdates) {
        this.levelData = levelData;
        this.dimensionTypeRegistration = dimensionTypeRegistration;
        this.registryAccess = registryAccess;
        this.isClientSide = isClientSide;
        this.profiler = profiler;
        // Built once from the registry access and handed out by damageSources().
        this.damageSources = new DamageSources(registryAccess);
    }

    @Override
    public boolean isClientSide() {
        return this.isClientSide;
    }

    @Nullable
    @Override
    public MinecraftServer getServer() {
        return null;
    }

    public boolean isInWorldBounds(BlockPos pos) {
        // Inside build height and within 30,000,000 blocks on x and z; the upper bounds are
        // exclusive, so x = 30,000,000 is out while x = -30,000,000 is in.
        return !this.isOutsideBuildHeight(pos) && pos.getX() >= -30000000 && pos.getZ() >= -30000000 && pos.getX() < 30000000 && pos.getZ() < 30000000;
    }

    // Blocks live in chunks in the real game; the stand-in keeps the blocks set since the world was
    // made, over the ground of its one superflat level.
    @Override
    public boolean setBlock(BlockPos pos, BlockState state, int flags, int recursionLeft) {
        // Out of bounds: nothing is written and false comes back.
        if (!this.isInWorldBounds(pos)) {
            return false;
        }
        // The old state is read before writing, so the comparisons below see the previous block,
        // which for an untouched position is the superflat ground.
        BlockState old = this.getBlockState(pos);
        // An immutable copy is stored because a mutable position used as a map key could change
        // after the put and be lost.
        this.blocks.put(pos.immutable(), state);
        // A block that has a block entity gets a new one; the one of the block before goes.
        if (old.getBlock() != state.getBlock()) {
            this.blockEntities.remove(pos);
            if (state.getBlock() instanceof EntityBlock entityBlock) {
                BlockEntity blockEntity = entityBlock.newBlockEntity(pos.immutable(), state);
                // newBlockEntity may give null; then the position is left with no block entity.
                if (blockEntity != null) {
                    blockEntity.setLevel(this);
                    this.blockEntities.put(pos.immutable(), blockEntity);
                }
            }
        }
        // The chunk tells a block the server placed that it is there.
        if (!this.isClientSide && old != state) {
            // The test compares state objects, so setting the same state again skips onPlace; a
            // client level never calls it.
            state.onPlace(this, pos, old, false);
        }
        // Bit 2 asks for the update to be sent; on a client, bit 4 holds it back. Flags 3 send on
        // both sides, flags 6 only on the server.
        if ((flags & 2) != 0 && (!this.isClientSide || (flags & 4) == 0)) {
            this.sendBlockUpdated(pos, old, state, flags);
        }
        return true;
    }

    // The server tells the players' clients; a client level has no one to tell.
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    @Override
    public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity entity, int recursionLeft) {
        BlockState state = this.getBlockState(pos);
        // Air counts as nothing to destroy: false, and no drops.
        if (state.isAir()) {
            return false;
        }
        if (dropBlock) {
            // Drops are made while the old state still stands at the position, before it is
            // replaced with air.
            Block.dropResources(state, this, pos, null, entity, ItemStack.EMPTY);
        }
        // Flags 3 include bit 2, so the change is sent; the caller's recursion depth is passed on.
        return this.setBlock(pos, Blocks.AIR.defaultBlockState(), 3, recursionLeft);
    }

    // A random spot of the 16-block cube at x, y, z (its height masked by yMask).
    public BlockPos getBlockRandomPos(int x, int y, int z, int yMask) {
        // Each call draws three ints in x, y, z order; yMask 0 keeps y itself, yMask 15 gives y to
        // y + 15.
        return new BlockPos(x + this.random.nextInt(16), y + (this.random.nextInt(16) & yMask), z + this.random.nextInt(16));
    }

    // The block gives way to its fluid's block (air when it holds none).
    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        // Moving adds bit 64 to flags 3, giving 67.
        return this.setBlock(pos, this.getFluidState(pos).createLegacyBlock(), 3 | (isMoving ? 64 : 0));
    }

    public void addDestroyBlockEffect(BlockPos pos, BlockState state) {
    }

    @Override
    public BlockState getBlockState(BlockPos pos) {
        // A placed block wins over the ground, a placed air included, so a dug-out ground position
        // stays air.
        BlockState state = this.blocks.get(pos);
        if (state != null) {
            return state;
        }
        // Superflat: bedrock at the bottom, two layers of dirt, grass on top, air above.
        int y = pos.getY();
        // y = -64 is bedrock, -63 and -62 dirt, -61 grass; everything else, below -64 included, is
        // air.
        Block ground = y == -64 ? Blocks.BEDROCK : y == -63 || y == -62 ? Blocks.DIRT : y == -61 ? Blocks.GRASS_BLOCK : Blocks.AIR;
        return ground.defaultBlockState();
    }

    @Override
    public FluidState getFluidState(BlockPos pos) {
        // Fluids are read off the block state; there is no separate fluid storage.
        return this.getBlockState(pos).getFluidState();
    }

    // The sky is seen where no block but air stands above (the superflat ground is below).
    public boolean canSeeSky(BlockPos pos) {
        // This scan covers the ground layers above pos, up to -61, through getBlockState, so a
        // placed air there counts as open; from y = -61 upward it has nothing to check. A position
        // at -62 is covered by the grass at -61.
        for (int y = pos.getY() + 1; y <= -61; y++) {
            if (!this.getBlockState(new BlockPos(pos.getX(), y, pos.getZ())).isAir()) {
                return false;
            }
        }
        // The second scan finds placed non-air blocks higher up in the same column at any height;
        // it walks every placed block, so its cost grows with the blocks set.
        for (Map.Entry<BlockPos, BlockState> block : this.blocks.entrySet()) {
            BlockPos other = block.getKey();
            if (other.getX() == pos.getX() && other.getZ() == pos.getZ() && other.getY() > pos.getY() && !block.getValue().isAir()) {
                return false;
            }
        }
        return true;
    }

    // The stand-in has no light engine and no night: full daylight where the sky is seen, dark
    // elsewhere.
    public int getMaxLocalRawBrightness(BlockPos pos) {
        // Only two levels: 15 with open sky, 0 otherwise.
        return this.canSeeSky(pos) ? 15 : 0;
    }

    public boolean isRaining() {
        return false;
    }

    public boolean isRainingAt(BlockPos pos) {
        // isRaining is false here, so this is false unless a subclass overrides isRaining.
        return this.isRaining() && this.canSeeSky(pos);
    }

    @Override
    public boolean isFluidAtPosition(BlockPos pos, Predicate<FluidState> predicate) {
        return predicate.test(this.getFluidState(pos));
    }

    @Nullable
    @Override
    public BlockEntity getBlockEntity(BlockPos pos) {
        // Null wherever no block entity was made.
        return this.blockEntities.get(pos);
    }

    public void playSound(@Nullable Player player, BlockPos pos, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // Plays at the block's centre, half a block in on each axis.
        this.playSound(player, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, category, volume, pitch);
    }

    public void playSound(@Nullable Player player, double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch) {
        // Each call takes a fresh seed from the level's shared random.
        this.playSeededSound(player, x, y, z, Holder.direct(sound), category, volume, pitch, this.random.nextLong());
    }

    public void playSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource category, float volume, float pitch) {
        this.playSeededSound(player, x, y, z, sound, category, volume, pitch, this.random.nextLong());
    }

    public void playSound(@Nullable Player player, Entity entity, SoundEvent event, SoundSource category, float volume, float pitch) {
        // Plays at the entity's position as getX, getY and getZ report it.
        this.playSound(player, entity.getX(), entity.getY(), entity.getZ(), event, category, volume, pitch);
    }

    public abstract void playSeededSound(@Nullable Player player, double x, double y, double z, Holder<SoundEvent> sound, SoundSource category, float volume, float pitch, long seed);

    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource category, float volume, float pitch, boolean distanceDelay) {
    }

    public void playLocalSound(Entity entity, SoundEvent sound, SoundSource category, float volume, float pitch) {
    }

    public Explosion explode(@Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator damageCalculator, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction explosionInteraction) {
        // The real game picks the interaction from the kind and its drop-decay game rule; TNT with
        // the default rule destroys blocks.
        Explosion.BlockInteraction blockInteraction = Explosion.BlockInteraction.DESTROY;
        // The explosion is made, then explode and finalizeExplosion run in that order, the second
        // told which side this level is on, before it is returned.
        Explosion explosion = new Explosion(this, source, damageSource, damageCalculator, x, y, z, radius, fire, blockInteraction, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER, SoundEvents.GENERIC_EXPLODE);
        explosion.explode();
        explosion.finalizeExplosion(this.isClientSide);
        return explosion;
    }

    @Nullable
    public abstract Entity getEntity(int id);

    /** The level's entities, for the lookups below. */
    protected abstract Iterable<Entity> getAllEntities();

    @Override
    public List<Entity> getEntities(@Nullable Entity entity, AABB area, Predicate<? super Entity> predicate) {
        List<Entity> list = new ArrayList<>();
        for (Entity other : this.getAllEntities()) {
            // The given entity is skipped (null skips none); the rest must touch the area and pass
            // the predicate, in the order getAllEntities gives.
            if (other != entity && other.getBoundingBox().intersects(area) && predicate.test(other)) {
                list.add(other);
            }
        }
        return list;
    }

    @Override
    public <T extends Entity> List<T> getEntities(EntityTypeTest<Entity, T> entityTypeTest, AABB bounds, Predicate<? super T> predicate) {
        List<T> list = new ArrayList<>();
        for (Entity other : this.getAllEntities()) {
            // tryCast gives null for entities of another type, which are dropped before the bounds
            // test; the predicate sees the cast value.
            T cast = entityTypeTest.tryCast(other);
            if (cast != null && other.getBoundingBox().intersects(bounds) && predicate.test(cast)) {
                list.add(cast);
            }
        }
        return list;
    }

    @Override
    public RegistryAccess registryAccess() {
        return this.registryAccess;
    }

    @Override
    public DimensionType dimensionType() {
        // The dimension type is read from its holder on each call.
        return this.dimensionTypeRegistration.value();
    }

    public abstract RecipeManager getRecipeManager();

    @Override
    public RandomSource getRandom() {
        return this.random;
    }

    public GameRules getGameRules() {
        // Game rules live in the level data, so every reader of this level shares one GameRules
        // object.
        return this.levelData.getGameRules();
    }

    // The client's sky flashes for these ticks; the stand-in draws no sky.
    public void setSkyFlashTime(int timeFlash) {
    }

    public Supplier<ProfilerFiller> getProfilerSupplier() {
        return this.profiler;
    }

    public DamageSources damageSources() {
        return this.damageSources;
    }

    public enum ExplosionInteraction {
        TNT;
    }
}
