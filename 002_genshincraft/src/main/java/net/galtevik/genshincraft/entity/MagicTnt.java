/*
 * Primed TNT that explodes with power 4 and no fire, credits the blast to its owner, and wraps the
 * default explosion damage source as a physical TypeDamageSource.
 */
package net.galtevik.genshincraft.entity;

import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class MagicTnt extends PrimedTnt {

    public MagicTnt(Level pLevel, double pX, double pY, double pZ, @Nullable LivingEntity pOwner) {
        super(pLevel, pX, pY, pZ, pOwner);
    }

    @Override
    protected void explode() {
        // The blast centre is one sixteenth of the way up the entity, and the portal damage
        // calculator is used once the TNT has passed through a portal.
        this.level().explode(this.getOwner(), new TypeDamageSource(Explosion.getDefaultDamageSource(level(), this), TypeDamageSource.Type.PHYSICAL), this.usedPortal ? USED_PORTAL_DAMAGE_CALCULATOR : null, this.getX(), this.getY(0.0625D), this.getZ(), 4.0F, false, Level.ExplosionInteraction.TNT);
    }
}
