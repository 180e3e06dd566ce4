/*
 * Runs an explosion that hurts each entity in range by one fixed amount, whatever its distance. It
 * reports each entity actually hurt to a callback. The static explode builds the explosion and
 * runs the overridden explode, which collects blocks and hurts and pushes entities. It then calls
 * finalizeExplosion(false) and sends an explode packet to each player within 64 blocks. Blocks are
 * gathered by rays cast from the surface cells of a 16×16×16 grid, and entities are searched in a
 * box reaching twice the radius.
 */
package net.galtevik.genshincraft.misc;

import com.google.common.collect.Sets;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.galtevik.genshincraft.entity.mob.BossMonster;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ExplosionDamageCalculator;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

public class CustomExplosion extends Explosion {
	
	/**
	 * Amount passed to hurt for every entity reached, with no change for distance or exposure.
	 */
	private final float damage;
	private final Callback callback;

	public CustomExplosion(Level level, @Nullable Entity entity, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator context, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction, float damage, Callback callback) {
		super(level, entity, damageSource, context, x, y, z, radius, fire, blockInteraction, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER, SoundEvents.GENERIC_EXPLODE);
		this.damage = damage;
		this.callback = callback;
	}
	
	public static void explode(ServerLevel level, @Nullable Entity entity, @Nullable DamageSource damageSource, @Nullable ExplosionDamageCalculator context, double x, double y, double z, float radius, boolean fire, BlockInteraction blockInteraction, float damage, Callback callback) {
		// A null callback is replaced with EMPTY, so the overridden explode can call onHit and
		// finish without checks.
		CustomExplosion explosion = new CustomExplosion(level, entity, damageSource, context, x, y, z, radius, fire, blockInteraction, damage, callback != null ? callback : Callback.EMPTY);
		explosion.explode();
		explosion.finalizeExplosion(false);
		
		// Clearing after finalizeExplosion means the packets below list no block positions when
		// the explosion does not interact with blocks.
		if (!explosion.interactsWithBlocks())
			explosion.clearToBlow();
		
		for (ServerPlayer player : level.players()) {
			// 4096 is 64 squared, so only players within 64 blocks of the centre get the packet.
			if (player.distanceToSqr(x, y, z) < 4096) {
				// Sends the knockback vector explode recorded for this player in hitPlayers.
				player.connection.send(new ClientboundExplodePacket(x, y, z, radius, explosion.getToBlow(), explosion.getHitPlayers().get(player), explosion.getBlockInteraction(), explosion.getLargeExplosionParticles(), explosion.getLargeExplosionParticles(), explosion.getExplosionSound()));
			}
		}
	}
	
	@Override
	public void explode() {
		this.level.gameEvent(source, GameEvent.EXPLODE, new Vec3(this.x, this.y, this.z));
		Set<BlockPos> set = Sets.newHashSet();
		for (int j = 0; j < 16; ++j) {
			for (int k = 0; k < 16; ++k) {
				for (int l = 0; l < 16; ++l) {
					// Only cells on the cube's surface cast rays: 16³ − 14³ = 1352 directions.
					if (j != 0 && j != 15 && k != 0 && k != 15 && l != 0 && l != 15)
						continue;
					// Maps 0..15 onto −1..1, so 0 gives −1 and 15 gives 1; the three values are
					// then scaled to a unit direction.
					double d = (float) j / 15.0f * 2.0f - 1.0f;
					double e = (float) k / 15.0f * 2.0f - 1.0f;
					double f = (float) l / 15.0f * 2.0f - 1.0f;
					double g = Math.sqrt(d * d + e * e + f * f);
					d /= g;
					e /= g;
					f /= g;
					// Each ray starts with 0.7 to 1.3 times the radius, so rays reach different
					// distances.
					float blockPower = radius * (0.7f + this.level.random.nextFloat() * 0.6f);
					double n = this.x;
					double o = this.y;
					double p = this.z;
					// Each step moves 0.3 blocks and costs 0.225 power. With radius 4, factor 1.0
					// and no resistance, the ray takes ceil(4 / 0.225) = 18 steps.
					for (; blockPower > 0.0f; blockPower -= 0.22500001f) {
						BlockPos blockPos = BlockPos.containing(n, o, p);
						BlockState blockState = this.level.getBlockState(blockPos);
						FluidState fluidState = this.level.getFluidState(blockPos);
						// The ray stops once it leaves the world bounds.
						if (!this.level.isInWorldBounds(blockPos))
							break;
						Optional<Float> optional = this.damageCalculator.getBlockExplosionResistance(this, this.level, blockPos, blockState, fluidState);
						if (optional.isPresent()) {
							// A resistance r costs (r + 0.3) × 0.3, so a resistance of 6 removes
							// 1.89 power.
							blockPower -= (optional.get() + 0.3f) * 0.3f;
						}
						// A block is added only while power is still positive and the calculator
						// allows it; the set merges blocks hit by several rays.
						if (blockPower > 0.0f && this.damageCalculator.shouldBlockExplode(this, this.level, blockPos, blockState, blockPower)) {
							set.add(blockPos);
						}
						n += d * (double) 0.3f;
						o += e * (double) 0.3f;
						p += f * (double) 0.3f;
					}
				}
			}
		}
		this.toBlow.addAll(set);
		// Entities are searched out to twice the radius, in a box padded by one more block on each
		// side.
		float h = this.radius * 2.0f;
		int k1 = Mth.floor(this.x - (double) h - 1.0);
		int l1 = Mth.floor(this.x + (double) h + 1.0);
		int i2 = Mth.floor(this.y - (double) h - 1.0);
		int i1 = Mth.floor(this.y + (double) h + 1.0);
		int j2 = Mth.floor(this.z - (double) h - 1.0);
		int j1 = Mth.floor(this.z + (double) h + 1.0);
		// Leaves out the source entity and every BypassEntity.
		List<Entity> list = this.level.getEntities(this.source, new AABB(k1, i2, j2, l1, i1, j1), (e) -> !(e instanceof BypassEntity));
		Vec3 vec3 = new Vec3(this.x, this.y, this.z);
		for (Entity entity : list) {
			if (entity.ignoreExplosion(this))
				continue;
			// q is 0 at the centre and 1 at distance h; entities beyond h are skipped. q affects
			// only knockback.
			double q = Math.sqrt(entity.distanceToSqr(vec3)) / (double) h;
			if (q > 1.0) continue;
			double rx = entity.getX() - this.x;
			// The direction points at eye height, except for PrimedTnt, which uses its feet
			// position.
			double ry = (entity instanceof PrimedTnt ? entity.getY() : entity.getEyeY()) - this.y;
			double rz = entity.getZ() - this.z;
			double rd = Math.sqrt(rx * rx + ry * ry + rz * rz);
			// Entities at the exact centre, items and experience orbs get neither damage nor
			// knockback.
			if (rd == 0.0 || entity instanceof ItemEntity || entity instanceof ExperienceOrb) continue;
			rx /= rd;
			ry /= rd;
			rz /= rd;
			// The callback runs only when hurt reports that damage was applied.
			if (entity.hurt(damageSource, damage))
				callback.onHit(entity);
			// Knockback strength is (1 − q) × exposure × the calculator's multiplier, reduced by
			// knockback resistance for living entities. For example, q = 0.5 with full exposure,
			// multiplier 1 and no resistance adds 0.5 along the unit direction.
			double z2 = (1.0 - q) * (double) Explosion.getSeenPercent(vec3, entity) * this.damageCalculator.getKnockbackMultiplier(entity);
			double f2 = entity instanceof LivingEntity living ? z2 * (1 - living.getAttributeValue(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE)) : z2;
			Vec3 vec32 = new Vec3(rx * f2, ry * f2, rz * f2);
			// Skips knockback only when the damage source is a SpecialDamageSource whose knockback
			// flag is false.
			if (!(this.damageSource instanceof SpecialDamageSource) || ((SpecialDamageSource) this.damageSource).knockback) {
				// A BossMonster gets no velocity change.
				if (!(entity instanceof BossMonster))
					entity.setDeltaMovement(entity.getDeltaMovement().add(vec32));
				// The vector is recorded for the packet unless the player is a spectator or a
				// flying creative player.
				if (entity instanceof Player player)
					if (!(player.isSpectator() || player.isCreative() && player.getAbilities().flying))
						this.hitPlayers.put(player, vec32);
			}
			entity.onExplosionHit(source);
		}
		
		// Runs once per explosion, after all entities, even when none were hurt.
		callback.finish();
	}
	
	/**
	 * onHit runs for each entity hurt, and finish runs once after the entity pass.
	 */
	public static abstract class Callback {
		
		public static final Callback EMPTY = new Callback() {
			
			@Override
			public void onHit(Entity entity) {}
			
			@Override
			public void finish() {}
			
		};
		
		public abstract void onHit(Entity target);
		public abstract void finish();
		
	}

}
