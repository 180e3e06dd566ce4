/*
 * Implements a thrown explosive that blows up where it first hits anything and then removes
 * itself. The server builds an Explosion by hand with a Pyro-element explosion damage source,
 * power 3, fire and block destruction, and runs both explosion phases. It then sends an explode
 * packet to each player within 64 blocks, so clients show the blast and apply knockback. Clients
 * only run the parent's hit handling.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.interfaces.BypassEntity;
import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundExplodePacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.projectile.ThrowableItemProjectile;

import org.jetbrains.annotations.NotNull;

public class PortableExplosives extends ThrowableItemProjectile implements BypassEntity {
    private static final EntityType<PortableExplosives> TYPE = EntityType.Builder.<PortableExplosives>of(PortableExplosives::new, MobCategory.MISC)
            .sized(0.25f, 0.25f).clientTrackingRange(4).updateInterval(10).noSummon().build("portable_explosives");

    public PortableExplosives(EntityType<? extends ThrowableItemProjectile> type, Level world) {
        super(type, world);
    }

    public PortableExplosives(Level world, LivingEntity owner) {
        super(TYPE, owner, world);
    }

    @Override
    @NotNull
    protected Item getDefaultItem() {
        // intertwined_fate is the item shown for the projectile when no other item is set.
        return GenshinItems.intertwined_fate;
    }

    @Override
    public void onHit(@NotNull HitResult result) {
        super.onHit(result);
        // Clients stop after the parent's handling. The explosion and its packets come only from
        // the server.
        if (level().isClientSide) return;
        // The arguments, in order: the Pyro, non-critical damage source; no damage calculator; the
        // projectile's position as center; radius 3; fire on; block destruction; and the particles
        // and sound later sent in the packet.
        Explosion explosion = new Explosion(level(), this, new ElementDamageSource(damageSources().explosion(this, this.getOwner()), Element.fromType(Element.Type.Pyro, 1, Element.getDelta(1))).setCritical(false), null, getX(), getY(), getZ(), 3, true, Explosion.BlockInteraction.DESTROY, ParticleTypes.EXPLOSION, ParticleTypes.EXPLOSION_EMITTER, SoundEvents.GENERIC_EXPLODE);
        explosion.explode();
        // finalizeExplosion(true) destroys the blocks collected by explode() and spawns the local
        // effects.
        explosion.finalizeExplosion(true);
        if (!explosion.interactsWithBlocks()) {
            explosion.clearToBlow();
        }

        // The explosion was not created through the level's own explode call, so clients learn of
        // it only from these packets. Players farther than 64 blocks (squared distance 4096) get
        // none.
        for (ServerPlayer serverPlayerEntity : ((ServerLevel) level()).players()) {
            if (serverPlayerEntity.distanceToSqr(position()) < 64 * 64) {
                // getHitPlayers gives the knockback for each player the blast pushed. Players it
                // did not reach get null there.
                serverPlayerEntity.connection.send(new ClientboundExplodePacket(getX(), getY(), getZ(), 3, explosion.getToBlow(), explosion.getHitPlayers().get(serverPlayerEntity), explosion.getBlockInteraction(), explosion.getSmallExplosionParticles(), explosion.getLargeExplosionParticles(), explosion.getExplosionSound()));
            }
        }

        // Removes the projectile after its first hit, so each throw explodes once.
        discard();
    }

    public static EntityType<PortableExplosives> getEntityType() {
        return TYPE;
    }
}
