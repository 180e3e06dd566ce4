/*
 * A fireball that, on impact, deals the owner's attack damage to any entity it hits, then sets off
 * a radius-3 pyro explosion at its position and removes itself. The explosion is built and run
 * directly instead of through the level, so this class sends the explosion packet to nearby
 * players itself. Fire and block damage follow the mobGriefing rule.
 */
package net.galtevik.genshincraft.entity;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Fireball;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class MagicFireball extends Fireball {
    private static final EntityType<MagicFireball> TYPE = EntityType.Builder.<MagicFireball>of(MagicFireball::new, MobCategory.MISC)
            .noSummon().sized(1, 1).clientTrackingRange(4).updateInterval(10).build("magic_fireball");

    public MagicFireball(EntityType<? extends MagicFireball> type, Level level) {
        super(type, level);
    }

    public MagicFireball(Level level, LivingEntity owner, Vec3 direction) {
        super(TYPE, owner, direction, level);
        // The same direction also becomes the starting velocity.
        setDeltaMovement(direction);
    }

    @Override
    public void onHit(HitResult result) {
        // For an entity hit, the superclass dispatches to onHitEntity, so the direct damage lands
        // before the explosion below.
        super.onHit(result);
        if (!level().isClientSide) {
            boolean flag = level().getGameRules().getBoolean(GameRules.RULE_MOBGRIEFING);
            // With mobGriefing off there is no fire and blocks are kept; otherwise blocks break
            // per getDestroyType. The pyro element source is marked non-critical.
            Explosion explosion = new Explosion(level(), getOwner(), new ElementDamageSource(this.damageSources().damageTypes.getHolderOrThrow(DamageTypes.MagicFireball), this, getOwner(), Element.fromType(Element.Type.Pyro, 1.0F, Element.getDelta(1.0F))).setCritical(false), null, getX(), getY(), getZ(), 3f, flag, flag ? getDestroyType() : Explosion.BlockInteraction.KEEP, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER, SoundEvents.GENERIC_EXPLODE);
            explosion.explode();
            explosion.finalizeExplosion(true);
            // When blocks are kept, the block list is emptied so no block positions go out in the
            // packets.
            if (!explosion.interactsWithBlocks()) {
                explosion.clearToBlow();
            }
            for (ServerPlayer serverplayer : ((ServerLevel) this.level()).players()) {
                // Only players within 64 blocks (squared distance under 4096) get the packet, each
                // with the knockback recorded for them.
                if (serverplayer.distanceToSqr(this.position()) < 64 * 64) {
                    serverplayer.connection.send(new ClientboundExplodePacket(this.getX(), this.getY(), this.getZ(), 3f, explosion.getToBlow(), explosion.getHitPlayers().get(serverplayer), explosion.getBlockInteraction(), explosion.getSmallExplosionParticles(), explosion.getLargeExplosionParticles(), explosion.getExplosionSound()));
                }
            }
            // Removed after any hit, entity or block.
            discard();
        }
    }

    private Explosion.BlockInteraction getDestroyType() {
        // Picks the decaying variant when the mobExplosionDropDecay game rule is on.
        return this.level().getGameRules().getBoolean(GameRules.RULE_MOB_EXPLOSION_DROP_DECAY) ? Explosion.BlockInteraction.DESTROY_WITH_DECAY : Explosion.BlockInteraction.DESTROY;
    }

    @Override
    protected void onHitEntity(EntityHitResult pResult) {
        super.onHitEntity(pResult);
        if (this.level() instanceof ServerLevel serverlevel) {
            Entity entity = pResult.getEntity();
            Entity entity1 = this.getOwner();
            DamageSource damagesource = this.damageSources().fireball(this, entity1);
            // Direct damage uses the vanilla fireball source and the owner's ATTACK_DAMAGE
            // attribute when the owner is living, otherwise a flat 128.
            entity.hurt(damagesource, (float) (entity1 instanceof LivingEntity livingEntity ? livingEntity.getAttributeValue(Attributes.ATTACK_DAMAGE) : 128));

            EnchantmentHelper.doPostAttackEffects(serverlevel, entity, damagesource);
        }
    }

    public static EntityType<MagicFireball> getEntityType() {
        return TYPE;
    }
}
