/*
 * Adds elemental combat to players. A synced float keeps the highest absorption reached, and last
 * health is seeded from m_21223_() after construction and after save data loads. In actuallyHurt,
 * the HEAD injection can first swap the source for a Pyro-element wrapper. The damage is then
 * rescaled through applyElement, and the setHealth and setAbsorptionAmount calls are wrapped to
 * report the hit and shrink any crystallize shield. In attack, the damage source comes from the
 * held item's tags or ElementalInfusion charges, the hurt amount is replaced by the first float
 * local, and server particles are dropped.
 */
package net.galtevik.genshincraft.mixin;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.interfaces.IServerPlayer;
import net.galtevik.genshincraft.linkage.Tags;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Player.class)
public abstract class PlayerMixin extends LivingEntity implements ILivingEntity {
    /**
     * Synced peak-absorption value; ind() gives it a starting value of 0 once Player's own synced
     * entries are defined.
     */
    @Unique
    private static final EntityDataAccessor<Float> LastAbsorptionID = SynchedEntityData.m_135353_(PlayerMixin.class, EntityDataSerializers.f_135029_);

    /**
     * Present only so the abstract class compiles as a LivingEntity subclass.
     */
    protected PlayerMixin(EntityType<? extends LivingEntity> entityType, Level level) {
        super(entityType, level);
    }

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void ind(CallbackInfo info) {
        f_19804_.m_135372_(LastAbsorptionID, 0F);
    }

    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void readAdditionalSaveData(CompoundTag compound, CallbackInfo info) {
        // Runs after the compound is read, so last health matches the loaded state rather than the
        // value captured at construction.
        this.setLastHealth(m_21223_());
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(Level level, BlockPos pos, float y, GameProfile gameprofile, CallbackInfo ci) {
        this.setLastHealth(m_21223_());
    }

    /**
     * Fires right after getDamageAfterMagicAbsorb assigns its result and rewrites parameter slot
     * 2, the damage amount. Elemental scaling therefore lands after magic absorption but before
     * the wrapped setAbsorptionAmount and setHealth calls.
     */
    @ModifyVariable(method = "actuallyHurt", index = 2, at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/player/Player;getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"), argsOnly = true)
    private float damage(float amount, @Local(ordinal = 0) DamageSource source) {
        // Only when m_9236_().f_46443_ is false and the source is an element source still flagged
        // apply; any other amount passes through unchanged. The source may be the Pyro wrapper set
        // at HEAD.
        if (!m_9236_().f_46443_ && source instanceof ElementDamageSource element && element.apply) {
            return applyElement(element.element, (LivingEntity) source.m_7639_(), amount);
        }
        return amount;
    }

    @Inject(method = "setAbsorptionAmount", at = @At("RETURN"))
    private void setAbsorptionAmount(float amount, CallbackInfo info) {
        // Keeps the peak: a higher amount replaces it and exactly zero resets it, while other
        // decreases leave it alone. With a peak of 4, setting 2 keeps 4 and setting 0 gives 0.
        if (amount > getLastAbsorption()) {
            f_19804_.m_135381_(LastAbsorptionID, amount);
        } else if (amount == 0) {
            f_19804_.m_135381_(LastAbsorptionID, 0F);
        }
    }

    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setHealth(F)V"))
    private void setHealth(Player instance, float health, @Local(argsOnly = true) DamageSource source, @Local(argsOnly = true) float amount) {
        // sendHurt gets the source, the amount local as it stands here, and the new health. It is
        // skipped when m_7578_() is true, and the real call still follows either way.
        if (!m_7578_()) {
            sendHurt(source, amount, health);
        }
        instance.m_21153_(health);
    }

    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setAbsorptionAmount(F)V"))
    private void setabs(Player instance, float amount) {
        // Passes the new amount minus m_6103_(), read before the real call, to subCrystallize.
        // Going from 6 to 2 passes -4, so absorption lost to the hit also shrinks the shield.
        if (this instanceof IServerPlayer player) {
            player.subCrystallize(amount - m_6103_());
        }
        instance.m_7911_(amount);
    }

    @Override
    public float getLastAbsorption() {
        return f_19804_.m_135370_(LastAbsorptionID);
    }

    @Override
    public void setLastAbsorption(float absorption) {
        // Writes straight through, bypassing the keep-highest rule of setAbsorptionAmount; this is
        // how the value can be lowered.
        f_19804_.m_135381_(LastAbsorptionID, absorption);
    }

    @Shadow
    public abstract boolean m_7578_();

    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void actuallyHurt(DamageSource source, float amount, CallbackInfo info, @Local(argsOnly = true) LocalRef<DamageSource> sourceRef) {
        // Replacing the parameter through sourceRef makes every later step of actuallyHurt,
        // including damage() and setHealth(), see the one-unit Pyro wrapper. This applies only to
        // f_268745_-tagged sources when f_46443_ is false.
        if (!m_9236_().f_46443_ && source.m_269533_(DamageTypeTags.f_268745_)) {
            var fire = new Pyro();
            fire.quantity = 1;
            fire.delta = 0.00421052F;
            sourceRef.set(new ElementDamageSource(source, fire));
        }
    }

    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSources;playerAttack(Lnet/minecraft/world/entity/player/Player;)Lnet/minecraft/world/damagesource/DamageSource;"))
    private DamageSource attack(DamageSources instance, Player player) {
        // Priority order: the Tags.getElement source marked with setCooldown(true), else one
        // ElementalInfusion charge, else the plain m_269075_ source.
        var stack = player.m_21205_();
        var source_ = Tags.getElement(stack, instance, player);
        if (source_ != null) return source_.setCooldown(true);
        // 10 is the NBT compound type id.
        if (stack.m_41782_() && stack.m_41783_().m_128425_("ElementalInfusion", 10)) {
            var nbt = stack.m_41783_().m_128469_("ElementalInfusion");
            int max = nbt.m_128451_("max");
            // The clamp is written back. With max 20 and count 30, max becomes 16 and remaining
            // 15; at 0 the whole compound is removed.
            if (max > 16) nbt.m_128405_("max", max = 16);
            int remaining = Math.min(max, nbt.m_128451_("count")) - 1;
            if (remaining == 0) {
                stack.m_41783_().m_128473_("ElementalInfusion");
            } else nbt.m_128405_("count", remaining);
            // nbt still refers to the compound read above, so its type is readable even after
            // removal from the stack.
            return new ElementDamageSource(instance.m_269075_(player), Element.fromType(nbt.m_128451_("type"), 1, Element.getDelta(1)));
        }
        return instance.m_269075_(player);
    }

    /**
     * The damage argument passed to hurt is replaced by attack's first float local.
     */
    @ModifyArg(method = "attack", index = 1, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private float hurt(float amount, @Local(ordinal = 0) float amount2) {
        return amount2;
    }

    // Suppresses the particles sent by the server during an attack
    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;sendParticles(Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDD)I"))
    private int sendParticles(ServerLevel instance, ParticleOptions particle, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        // Returning 0 tells the caller no particles were sent.
        return 0;
    }
}
