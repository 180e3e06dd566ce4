// Stand-in for Minecraft's Explosion: only the members this project calls.
package net.minecraft.world.level;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

// The mod reads the fields below from a subclass; the real fields are private, so the mod relies
// on an access transformer that widens them.
public class Explosion {
    /**
     * Used when the constructor is given no calculator.
     */
    private static final ExplosionDamageCalculator EXPLOSION_DAMAGE_CALCULATOR = new ExplosionDamageCalculator();
    /**
     * KEEP leaves blocks standing; any other value lets finalizeExplosion clear them.
     */
    private final Explosion.BlockInteraction blockInteraction;
    protected final Level level;
    protected final double x;
    protected final double y;
    protected final double z;
    @Nullable
    protected final Entity source;
    protected final float radius;
    protected final DamageSource damageSource;
    protected final ExplosionDamageCalculator damageCalculator;
    private final ParticleOptions smallExplosionParticles;
    private final ParticleOptions largeExplosionParticles;
    private final Holder<SoundEvent> explosionSound;
    /**
     * Filled by explode, emptied by clearToBlow, and turned to air by finalizeExplosion.
     */
    protected final ObjectArrayList<BlockPos> toBlow = new ObjectArrayList<>();
    /**
     * Filled by explode with each pushed player and the motion added to them.
     */
    protected final Map<Player, Vec3> hitPlayers = new HashMap<>();

    /**
     * Centre, radius and source are fixed here. explode must run before finalizeExplosion, since
     * finalizeExplosion only clears what explode collected.
     */
    public Explosion(Level level, @Nullable Entity source, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator damageCalculator, double x, double y, double z, float radius, boolean fire, Explosion.BlockInteraction blockInteraction, ParticleOptions smallExplosionParticles, ParticleOptions largeExplosionParticles, Holder<SoundEvent> explosionSound) {
        this.level = level;
        this.source = source;
        this.radius = radius;
        this.x = x;
        this.y = y;
        this.z = z;
        this.blockInteraction = blockInteraction;
        // With no damage source given, the default explosion source names the source entity as
        // both direct and causing entity.
        this.damageSource = damageSource == null ? getDefaultDamageSource(level, source) : damageSource;
        this.damageCalculator = damageCalculator == null ? EXPLOSION_DAMAGE_CALCULATOR : damageCalculator;
        this.smallExplosionParticles = smallExplosionParticles;
        this.largeExplosionParticles = largeExplosionParticles;
        this.explosionSound = explosionSound;
    }

    public static DamageSource getDefaultDamageSource(Level level, @Nullable Entity source) {
        return level.damageSources().explosion(source, source);
    }

    /** The part of a grid of points over the entity's box from which the centre is in sight (no block between). */
    public static float getSeenPercent(Vec3 explosionVector, Entity entity) {
        AABB box = entity.getBoundingBox();
        // Sample spacing as a fraction of the box: a 0.6-wide box gives 1 / 2.2 ≈ 0.4545, so x
        // takes 0, 0.4545 and 0.909.
        double stepX = 1.0 / ((box.maxX - box.minX) * 2.0 + 1.0);
        double stepY = 1.0 / ((box.maxY - box.minY) * 2.0 + 1.0);
        double stepZ = 1.0 / ((box.maxZ - box.minZ) * 2.0 + 1.0);
        // Centres the grid: floor(2.2) = 2 steps span 0.909, leaving (1 − 0.909) / 2 ≈ 0.045,
        // which is added to the world x; y gets no shift.
        double offsetX = (1.0 - Math.floor(1.0 / stepX) * stepX) / 2.0;
        double offsetZ = (1.0 - Math.floor(1.0 / stepZ) * stepZ) / 2.0;
        int seen = 0;
        int all = 0;
        for (double x = 0.0; x <= 1.0; x += stepX) {
            for (double y = 0.0; y <= 1.0; y += stepY) {
                for (double z = 0.0; z <= 1.0; z += stepZ) {
                    Vec3 point = new Vec3(Mth.lerp(x, box.minX, box.maxX) + offsetX, Mth.lerp(y, box.minY, box.maxY), Mth.lerp(z, box.minZ, box.maxZ) + offsetZ);
                    // Each point casts a ray to the centre against collision shapes, ignoring
                    // fluids; a miss means nothing solid lies in between.
                    if (entity.level().clip(new ClipContext(point, explosionVector, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity)).getType() == HitResult.Type.MISS) {
                        seen++;
                    }
                    all++;
                }
            }
        }
        // all is at least 1, since every loop runs its first pass at 0.
        return (float) seen / (float) all;
    }

    /**
     * Casts 1352 rays from the centre, each with 0.7 to 1.3 times the radius in power, losing 0.225
     * a 0.3-block step and more in each block by its blast resistance: the blocks a ray still has
     * power in are to blow. Entities within twice the radius are hurt and pushed by how near and
     * how much in sight they are.
     */
    public void explode() {
        this.level.gameEvent(this.source, GameEvent.EXPLODE, new Vec3(this.x, this.y, this.z));
        // Many rays cross the same block, so a set keeps each position once.
        Set<BlockPos> blocks = new HashSet<>();
        for (int j = 0; j < 16; j++) {
            for (int k = 0; k < 16; k++) {
                for (int l = 0; l < 16; l++) {
                    // Only the outer shell of the 16-cube makes rays: 16³ − 14³ = 4096 − 2744 =
                    // 1352.
                    if (j != 0 && j != 15 && k != 0 && k != 15 && l != 0 && l != 15) {
                        continue;
                    }
                    // Maps 0..15 onto −1..1, then the vector is scaled to length 1; j = 15 and k =
                    // l = 0 give (1, −1, −1) / √3.
                    double dx = (double) ((float) j / 15.0F * 2.0F - 1.0F);
                    double dy = (double) ((float) k / 15.0F * 2.0F - 1.0F);
                    double dz = (double) ((float) l / 15.0F * 2.0F - 1.0F);
                    double length = Math.sqrt(dx * dx + dy * dy + dz * dz);
                    dx /= length;
                    dy /= length;
                    dz /= length;
                    // Radius 4 gives a power between 2.8 and 5.2.
                    float power = this.radius * (0.7F + this.level.random.nextFloat() * 0.6F);
                    double x = this.x;
                    double y = this.y;
                    double z = this.z;
                    // Each 0.3-block step costs 0.225, on top of what the block at that spot
                    // costs.
                    for (; power > 0.0F; power -= 0.22500001F) {
                        BlockPos pos = BlockPos.containing(x, y, z);
                        BlockState state = this.level.getBlockState(pos);
                        FluidState fluid = this.level.getFluidState(pos);
                        // The state and fluid are read first, but a ray stops as soon as it leaves
                        // the world's bounds, even with power left.
                        if (!this.level.isInWorldBounds(pos)) {
                            break;
                        }
                        Optional<Float> resistance = this.damageCalculator.getBlockExplosionResistance(this, this.level, pos, state, fluid);
                        if (resistance.isPresent()) {
                            // Resistance 6 costs (6 + 0.3) × 0.3 = 1.89; when no resistance is
                            // reported, only the step cost applies.
                            power -= (resistance.get() + 0.3F) * 0.3F;
                        }
                        // A block counts only if power remains after paying for it and the
                        // calculator allows it.
                        if (power > 0.0F && this.damageCalculator.shouldBlockExplode(this, this.level, pos, state, power)) {
                            blocks.add(pos);
                        }
                        x += dx * 0.3F;
                        y += dy * 0.3F;
                        z += dz * 0.3F;
                    }
                }
            }
        }
        this.toBlow.addAll(blocks);
        // Entities within twice the radius are affected; the search box is floored and widened by
        // one block each way.
        float diameter = this.radius * 2.0F;
        AABB area = new AABB(Mth.floor(this.x - diameter - 1.0), Mth.floor(this.y - diameter - 1.0), Mth.floor(this.z - diameter - 1.0), Mth.floor(this.x + diameter + 1.0), Mth.floor(this.y + diameter + 1.0), Mth.floor(this.z + diameter + 1.0));
        Vec3 center = new Vec3(this.x, this.y, this.z);
        for (Entity entity : this.level.getEntities(this.source, area, entity -> true)) {
            if (entity.ignoreExplosion(this)) {
                continue;
            }
            // Distance is taken as a fraction of the reach: 2 blocks from a radius-4 blast gives 2
            // / 8 = 0.25, and anything over 1 is skipped.
            double distance = Math.sqrt(entity.distanceToSqr(center)) / (double) diameter;
            if (distance > 1.0) {
                continue;
            }
            double px = entity.getX() - this.x;
            // The direction aims at the eyes, except for primed TNT, which uses its feet.
            double py = (entity instanceof PrimedTnt ? entity.getY() : entity.getEyeY()) - this.y;
            double pz = entity.getZ() - this.z;
            double length = Math.sqrt(px * px + py * py + pz * pz);
            // An entity exactly at the aim point has no direction and is skipped, which avoids a
            // division by zero.
            if (length == 0.0) {
                continue;
            }
            px /= length;
            py /= length;
            pz /= length;
            // Damage is decided separately, so an entity the calculator spares is still pushed.
            if (this.damageCalculator.shouldDamageEntity(this, entity)) {
                entity.hurt(this.damageSource, this.damageCalculator.getEntityDamageAmount(this, entity));
            }
            // Push = (1 − distance) × part seen × knockback multiplier; the 0.25 example fully in
            // sight gives 0.75 times the multiplier.
            double push = (1.0 - distance) * (double) getSeenPercent(center, entity) * (double) this.damageCalculator.getKnockbackMultiplier(entity);
            if (entity instanceof LivingEntity living) {
                // A knockback resistance of 1 cancels the push entirely.
                push *= 1.0 - living.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE);
            }
            Vec3 motion = new Vec3(px * push, py * push, pz * push);
            entity.setDeltaMovement(entity.getDeltaMovement().add(motion));
            // Spectators and flying creative players are pushed but not recorded.
            if (entity instanceof Player player && !player.isSpectator() && (!player.isCreative() || !player.getAbilities().flying)) {
                this.hitPlayers.put(player, motion);
            }
            // Runs for every entity reached, whether damaged or not.
            entity.onExplosionHit(this.source);
        }
    }

    // The real method also sets fire on some blown-up spots when the explosion makes fire, drops the
    // blocks' loot, and plays the sound and particles; the stand-in drops no loot and sets no
    // fire.
    /** The blocks to blow become air (not when the explosion keeps blocks). */
    public void finalizeExplosion(boolean spawnParticles) {
        // With KEEP nothing is removed, though toBlow keeps its positions.
        if (this.interactsWithBlocks()) {
            for (BlockPos pos : this.toBlow) {
                // Air is skipped; flag 3 is the usual update-neighbours-and-send-to-clients
                // combination.
                if (!this.level.getBlockState(pos).isAir()) {
                    this.level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                }
            }
        }
    }

    /**
     * Returns a new vector on each call.
     */
    public Vec3 center() {
        return new Vec3(this.x, this.y, this.z);
    }

    public float radius() {
        return this.radius;
    }

    public boolean interactsWithBlocks() {
        // DESTROY and DESTROY_WITH_DECAY both clear blocks.
        return this.blockInteraction != Explosion.BlockInteraction.KEEP;
    }

    public Map<Player, Vec3> getHitPlayers() {
        // The live map, not a copy, so changes show in the explosion.
        return this.hitPlayers;
    }

    /**
     * Clearing before finalizeExplosion leaves every block standing.
     */
    public void clearToBlow() {
        this.toBlow.clear();
    }

    public List<BlockPos> getToBlow() {
        // The live list: entries removed through it are not turned to air by finalizeExplosion.
        return this.toBlow;
    }

    public Explosion.BlockInteraction getBlockInteraction() {
        return this.blockInteraction;
    }

    public ParticleOptions getSmallExplosionParticles() {
        return this.smallExplosionParticles;
    }

    public ParticleOptions getLargeExplosionParticles() {
        return this.largeExplosionParticles;
    }

    public Holder<SoundEvent> getExplosionSound() {
        return this.explosionSound;
    }

    public enum BlockInteraction {
        KEEP,
        DESTROY,
        DESTROY_WITH_DECAY;
    }
}
