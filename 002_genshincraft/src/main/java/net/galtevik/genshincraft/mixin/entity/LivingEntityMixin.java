/*
 * Gives every living entity elemental auras, elemental reactions, a synced trailing-damage health
 * bar and rescaled environmental damage. Incoming elements go through the public applyElement: it
 * merges them into one fixed slot per type, then reactElement picks the highest-priority reaction
 * among the active elements, and ElementsPacket updates go to the players in the level. On each
 * server tick, elements age, water or rain adds Hydro, and Electro-Charged fires while Hydro and
 * Electro coexist. Damage reaching setHealth inside actuallyHurt is routed to sendHurt, which
 * fills synced slots that the tick then eases back to zero. The nested Hurt mixin makes certain
 * tag checks in hurt read true for SpecialDamageSource instances that turn off cooldown or
 * knockback.
 */
package net.galtevik.genshincraft.mixin.entity;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import lombok.Getter;
import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.element.Frozen;
import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.element.Hydro;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.element.Quicken;
import net.galtevik.genshincraft.entity.ElementalParticle;
import net.galtevik.genshincraft.entity.MagicLightningBolt;
import net.galtevik.genshincraft.entity.VisionItemEntity;
import net.galtevik.genshincraft.entity.mob.BossMonster;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.interfaces.IPlayer;
import net.galtevik.genshincraft.interfaces.ImmuneFreeze;
import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.math.BezierLerp;
import net.galtevik.genshincraft.math.Point;
import net.galtevik.genshincraft.math.QuadraticBezier;
import net.galtevik.genshincraft.misc.CooldownManager;
import net.galtevik.genshincraft.misc.DamageModifier;
import net.galtevik.genshincraft.misc.DamageTypes;
import net.galtevik.genshincraft.misc.Helper;
import net.galtevik.genshincraft.misc.ReactionHandler;
import net.galtevik.genshincraft.misc.SpecialDamageSource;
import net.galtevik.genshincraft.misc.TypeDamageSource;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.DamagePacket;
import net.galtevik.genshincraft.network.packet.EffectsPacket;
import net.galtevik.genshincraft.network.packet.ElectroChargedPacket;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.galtevik.genshincraft.render.EffectRender;
import net.galtevik.genshincraft.render.EffectsCache;
import net.minecraft.core.Holder;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.Tuple;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Vector3f;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Applied at the lowest possible mixin priority. Members and overrides here are merged into
 * LivingEntity, so this is the living entity itself, and the (Object) casts are what let it be
 * tested against ServerPlayer, BossMonster or compared with other entities.
 */
@Mixin(value = LivingEntity.class, priority = Integer.MIN_VALUE)
public abstract class LivingEntityMixin extends Entity implements ILivingEntity {
    public LivingEntityMixin(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }
    @Inject(method = "<init>(Lnet/minecraft/world/entity/EntityType;Lnet/minecraft/world/level/Level;)V", at = @At("RETURN"))
    private void init(EntityType<?> type, Level level, CallbackInfo ci) {
        cryo_element.noFreeze = this instanceof ImmuneFreeze;
    }
    @Inject(method = "defineSynchedData(Lnet/minecraft/network/syncher/SynchedEntityData$Builder;)V", at = @At("RETURN"))
    private void ind(SynchedEntityData.Builder builder, CallbackInfo ci) {
        builder.define(DamagingHealthID, 0f);
        builder.define(LastHealthID, 0f);
        builder.define(LastDamagingID, 0f);
        builder.define(ShowHealthTickID, 0);
        builder.define(DamagingTickID, 0);
        builder.define(MaxDamagingTickID, 0);
        builder.define(FrozenID, false);
        builder.define(CrystallizeID, 0f);
        builder.define(MaxCrystallizeID, 0f);
    }
    @Override
    public boolean isEffectiveAi() {
        return super.isEffectiveAi() && !isFrozen();
    }
    @Inject(method = {"tick()V"}, at = @At("HEAD"))
    private void tick(CallbackInfo ci) {
        // Everything below runs only on the server; clients learn the results through packets and
        // synced data.
        if (level().isClientSide)
            return;
        // Records amplifier + 1 for each effect EffectRender draws (amplifier 0 is stored as 1); a
        // packet goes to all players only when the cache reports dirty, and the cache is reset
        // afterwards.
        for (MobEffectInstance instance : getActiveEffects()) {
            if (!EffectRender.isRenderEffect(instance.getEffect()))
                continue;
            effectsCache.update(instance.getEffect(), instance.getAmplifier() + 1);
        }
        if (effectsCache.isDirty()) {
            Networking.createPacket(new EffectsPacket(getId(), effectsCache)).sendAll();
            effectsCache.reset();
        }
        // crystallize_tick counts down from the value given to setCrystallizeTick; at 0 both
        // shield values are cleared and the counter drops to -1, the idle value, so this block
        // stops running.
        if (crystallize_tick >= 0) {
            if (crystallize_tick == 0) {
                setMaxCrystallize(0);
                setCrystallize(0);
            }
            crystallize_tick--;
        }
        cooldown.tick();
        // Hydro of quantity 1 lands on the first wet tick and then every 20 ticks, as inWaterTick
        // cycles 0 to 19; leaving water resets the phase, so re-entering applies Hydro at once.
        if (isInWaterRainOrBubble()) {
            if (inWaterTick == 0)
                applyElement(Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)), null, 0);
            inWaterTick = (inWaterTick + 1) % 20;
        } else if (inWaterTick != 0)
            inWaterTick = 0;
        elements.forEach(element -> element.tick(this));
        // Electro-Charged: while both slots hold some quantity, every 20 ticks (starting on the
        // first tick they coexist) each loses 0.4. This entity takes transformative damage, and so
        // does every living entity in a box 5 blocks out horizontally and 3 vertically that
        // carries Hydro; each of those also gets an ElectroChargedPacket linking the two.
        if (hydro_element.quantity > 0 && electro_element.quantity > 0) {
            if (electrochargedTime == 0) {
                hydro_element.consume(0.4f);
                electro_element.consume(0.4f);
                var list = level().getEntities(this, new AABB(position().subtract(5, 3, 5), position().add(5, 3, 5)), entity -> entity instanceof LivingEntity);
                var damageSource = ElementDamageSource.electroCharged(damageSources(), trigger);
                // Uses the mastery and intensity cached by setReactionTrigger; they start at 0 and
                // keep their last values when the trigger is cleared.
                var damage = Helper.calcTransformative(Helper.getCoefficient(intensity), 1, 1.2f, 0, mastery);
                hurt(damageSource, damage);
                list.forEach(entity -> {
                    if (((LivingEntity) entity).hasElement(Element.Type.Hydro)) {
                        Networking.createPacket(new ElectroChargedPacket((LivingEntity) (Object) this, (LivingEntity) entity)).send(((ServerLevel) level()).players());
                        entity.hurt(damageSource, damage);
                    }
                });
            }
            electrochargedTime = (electrochargedTime + 1) % 20;
        } else {
            // Once either element is gone the trigger is dropped and the timer reset, so the next
            // time both coexist the reaction fires on its first tick.
            trigger = null;
            electrochargedTime = 0;
        }
        // Counts down the 100 ticks set by sendHurt that keep the health bar visible.
        var health = entityData.get(ShowHealthTickID);
        if (health > 0) entityData.set(ShowHealthTickID, health - 1);
        var slide = getDamagingHealth();
        var last = getLastDamaging();
        var tick = getDamagingTick();
        // Eases the trailing damage value from the amount stored at hit time toward 0. The ratio
        // uses tick before the decrement, so with 12 ticks the first step uses 12/12 and the next
        // 11/12. At 0 the value is zeroed and the method returns, which also skips the fire check
        // below for that tick.
        if (slide > 0) {
            if (tick <= 0) {
                setDamagingHealth(0);
                return;
            }
            setDamagingHealth(lerper.lerp(0, last, (float) tick-- / getMaxDamagingTick()));
            setDamagingTick(tick);
        }
        // Hydro, Cryo or Frozen on the entity puts out any fire each tick, matching the
        // setRemainingFireTicks override.
        if (isOnFire() && noBurning()) {
            playEntityOnFireExtinguishedSound();
            setRemainingFireTicks(0);
        }
    }
    @Inject(method = "dropAllDeathLoot(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;)V", at = @At("HEAD"))
    private void dropAllDeathLoot(ServerLevel level, DamageSource damageSource, CallbackInfo ci) {
        // Before vanilla drops, each Vision in a dying player's inventory is removed from its
        // slot, converted by VisionItem.lost and dropped, and the dropped entity is handed to
        // VisionItemEntity.replace; the advancement fires once if at least one Vision was found.
        if ((Object) this instanceof ServerPlayer player) {
            var i = player.getInventory();
            boolean isEmpty = true;
            for (int j = 0; j < i.getContainerSize(); j++) {
                var itemStack = i.getItem(j);
                if (itemStack.getItem() instanceof VisionItem) {
                    isEmpty = false;
                    VisionItemEntity.replace(player.drop(VisionItem.lost(i.removeItemNoUpdate(j)), true, false));
                }
            }
            if (!isEmpty)
                CustomTriggers.VISION_LOST.trigger((ServerPlayer) player);
        }
        // Runs for every dying living entity, players included, spawning Null-type elemental
        // particles at half the bounding-box height.
        ElementalParticle.summon(level, Element.Type.Null, position().add(0, getBbHeight() / 2, 0), 3);
    }
    @Override
    public void setDeltaMovement(@NotNull Vec3 pDeltaMovement) {
        // A frozen entity ignores every requested velocity and keeps zero motion.
        if (isFrozen()) {
            super.setDeltaMovement(Vec3.ZERO);
            return;
        }
        super.setDeltaMovement(pDeltaMovement);
    }
    @Override
    public void setRemainingFireTicks(int pRemainingFireTicks) {
        // While Hydro, Cryo or Frozen is present, any fire duration set through this call becomes
        // 0.
        if (noBurning())
            pRemainingFireTicks = 0;
        super.setRemainingFireTicks(pRemainingFireTicks);
    }
    @Inject(
            method = "eat(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/food/FoodProperties;)Lnet/minecraft/world/item/ItemStack;",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;addEatEffect(Lnet/minecraft/world/food/FoodProperties;)V")
    )
    private void addEatEffect(Level level, ItemStack item, FoodProperties properties, CallbackInfoReturnable<ItemStack> cir) {
        // Runs just before vanilla addEatEffect on the server; food whose WITHER_INJECT component
        // is true adds Wither at amplifier 2 (level III) for 1100 ticks, 55 seconds.
        if (!level().isClientSide && item.has(CustomComponents.WITHER_INJECT) && item.getOrDefault(CustomComponents.WITHER_INJECT, false))
            addEffect(new MobEffectInstance(MobEffects.WITHER, 1100, 2));
    }
    @Inject(method = {"actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V"}, at = @At("HEAD"))
    private void actuallyHurt(DamageSource pDamageSource, float pDamageAmount, CallbackInfo ci, @Local(argsOnly = true) LocalRef<DamageSource> source) {
        // Swaps the damage source parameter through the LocalRef, so the rest of actuallyHurt,
        // including the setHealth redirect, sees fire damage as an ElementDamageSource carrying
        // Pyro of quantity 1.
        if (!level().isClientSide && pDamageSource.is(DamageTypeTags.IS_FIRE)) {
            var element = new Pyro();
            element.quantity = 1;
            element.delta = 0.00421052f;
            source.set(new ElementDamageSource(pDamageSource, element));
        }
    }
    @Inject(method = "onEffectRemoved(Lnet/minecraft/world/effect/MobEffectInstance;)V", at = @At(value = "INVOKE", shift = At.Shift.AFTER, target = "Lnet/minecraft/world/entity/LivingEntity;refreshDirtyAttributes()V"))
    private void onEffectRemoved(MobEffectInstance effectInstance, CallbackInfo ci) {
        // When Entanglement ends, stacks are amplifier + 1, capped at 5. With no recorded attacker
        // the base is 54 and the multiplier 0.5; otherwise the base follows the attacker's
        // reaction intensity and the multiplier gains mastery / 2000. Example with amplifier 2 and
        // no attacker: 0.6 * 3 * 54 * 0.5 = 48.6.
        if (effectInstance.is(GenshinEffects.ENTANGLEMENT)) {
            var times = Math.min(5, effectInstance.getAmplifier() + 1);
            double base = 54;
            double multiplier = 0.5;
            if (lastHurter != null) {
                base = switch ((int) lastHurter.getAttributeValue(GenshinAttributes.REACTION_INTENSITY)) {
                    case 0 -> 54;
                    case 1 -> 85.8684;
                    case 2 -> 139.7703;
                    default -> 231.1992;
                };
                multiplier = multiplier + lastHurter.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY) / 2000;
            }
            var amount = (float) (0.6 * times * base * multiplier);
            var damageType = damageSources().damageTypes.getHolderOrThrow(lastHurter == null ? DamageTypes.Entanglement : DamageTypes.EntanglementOwner);
            // lastHurter is copied now because the hurt runs one server tick later, when the field
            // may point elsewhere; the source deals the damage with effects and knockback both
            // turned off.
            var owner = lastHurter;
            GenshinCraft.queueServerWork(1, () -> hurt(new TypeDamageSource(damageType, null, owner, TypeDamageSource.Type.QUANTUM).setEffect(false).setKnockback(false), amount));
        }
        // The removal packet is built from the cache now but sent one tick later, and the cache is
        // reset at once.
        if (EffectRender.isRenderEffect(effectInstance.getEffect())) {
            effectsCache.remove(effectInstance.getEffect());
            if (effectsCache.isDirty()) {
                var packet = new EffectsPacket(getId(), effectsCache);
                GenshinCraft.queueServerWork(1, () -> Networking.createPacket(packet).sendAll());
                effectsCache.reset();
            }
        }
    }
    @Redirect(method = "causeFallDamage(FFLnet/minecraft/world/damagesource/DamageSource;)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean causeFallDamage(LivingEntity instance, DamageSource damageSource, float damage, @Local(ordinal = 0, argsOnly = true) float fallDistance) {
        // Replaces vanilla fall damage with fractions of max health. Down-attacking players take
        // ceil(fallDistance) / 125 of it, capped at 50, or 40%. Others take ceil(fallDistance -
        // safe fall distance) / 20, capped at 20, or 100%. Example: max health 40, fall 7.3, safe
        // distance 3 gives ceil(4.3) = 5, so 10 damage.
        if (instance instanceof IPlayer player && player.isDownAttacking()) {
            var multiplier = Math.min(50, Mth.ceil(fallDistance));
            return hurt(damageSource, getMaxHealth() * multiplier / 125);
        }
        var distance = fallDistance - instance.getAttributeValue(Attributes.SAFE_FALL_DISTANCE);
        var multiplier = Math.min(20, Mth.ceil(distance));
        return hurt(damageSource, getMaxHealth() * (float) multiplier / 20);
    }
    @Unique
    private final Hydro hydro_element = new Hydro();
    @Unique
    private final Pyro pyro_element = new Pyro();
    @Unique
    private final Cryo cryo_element = new Cryo();
    @Unique
    private final Anemo anemo_element = new Anemo();
    @Unique
    private final Geo geo_element = new Geo();
    @Unique
    private final Dendro dendro_element = new Dendro();
    @Unique
    private final Electro electro_element = new Electro();
    @Unique
    private final Frozen frozen_element = new Frozen(cryo_element);
    @Unique
    private final Quicken quicken_element = new Quicken(dendro_element);
    /**
     * The order matters: the private applyElement indexes this list with the type's ordinal minus
     * one, so it has to line up with Element.Type from its second constant onward.
     */
    @Unique
    private final ImmutableList<Element> elements = ImmutableList.of(pyro_element, hydro_element, electro_element, cryo_element, dendro_element, anemo_element, geo_element, frozen_element, quicken_element);
    @Unique
    private final List<Element> actives = new ArrayList<>();
    @Unique
    private float poseSpeed, posePos, poseAge;
    @Unique
    private int electrochargedTime;
    @Unique
    private LivingEntity trigger;
    @Unique
    private float mastery;
    @Unique
    private int intensity;
    @Unique
    private int inWaterTick;
    @Redirect(method = "actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setHealth(F)V"))
    private void setHealth(LivingEntity instance, float pHealth, DamageSource damageSource, @Share(namespace = "genshincraft", value = "critical") LocalBooleanRef critical) {
        // Runs before the new health is applied, so getHealth() still returns the pre-damage
        // value; going from 30 to 22 reports 8. The critical flag is shared under the genshincraft
        // critical key with other injectors in actuallyHurt.
        if (!level().isClientSide)
            sendHurt(damageSource, getHealth() - pHealth, pHealth, critical.get());
        instance.setHealth(pHealth);
    }
    public void lavaHurt() {
        // Fire-immune entities are skipped entirely; others burn for 15 seconds and take 20% of
        // max health, with the burn sound played only if hurt accepted the damage.
        if (fireImmune()) return;
        igniteForSeconds(15);
        if (hurt(damageSources().lava(), getMaxHealth() * 0.2f)) playSound(SoundEvents.GENERIC_BURN, 0.4f, 2 + random.nextFloat() * 0.4f);
    }
    @ModifyArg(method = "onBelowWorld()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"), index = 1)
    private float onBelowWorld(float pDamageAmount) {
        // Each hurt inside onBelowWorld deals a fixed 129.6 (4 * 32.4), whatever amount vanilla
        // passed.
        return 4 * 32.4f;
    }
    @Redirect(method = {"baseTick()V", "travel(Lnet/minecraft/world/phys/Vec3;)V"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean baseTick(LivingEntity instance, DamageSource damageSource, float damage) {
        // Each hurt call made from baseTick and travel is multiplied by 32.4, so a vanilla amount
        // of 1 becomes 32.4.
        return instance.hurt(damageSource, damage * 32.4f);
    }
    @Redirect(method = "aiStep()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean aiStep$hurt(LivingEntity instance, DamageSource damageSource, float damage) {
        // Freeze damage is matched by reference against damageSources().freeze() and rewrapped
        // with Cryo of quantity 1 before the same 32.4 scaling.
        if (damageSource == damageSources().freeze())
            damageSource = new ElementDamageSource(damageSource, Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1)));
        return instance.hurt(damageSource, damage * 32.4f);
    }
    @ModifyConstant(method = "doHurtEquipment(Lnet/minecraft/world/damagesource/DamageSource;F[Lnet/minecraft/world/entity/EquipmentSlot;)V", constant = @Constant(ordinal = 0, floatValue = 4))
    private float doHurtEquipment(float constant) {
        // Replaces the first float constant 4 in doHurtEquipment with 16.
        return 16;
    }
    @Unique
    private int crystallize_tick = -1;
    public void thunderHit(@NotNull ServerLevel level, @NotNull LightningBolt lightning) {
        // Overrides Entity.thunderHit without calling it. A MagicLightningBolt never hits its
        // owner; other living targets take twice the owner's attack damage as Electro with no
        // knockback, after which the bolt's cooldown for this entity is set to 10 so repeat
        // strikes are blocked. Ordinary lightning deals 162 as Electro with the cooldown flag on.
        if (lightning instanceof MagicLightningBolt bolt) {
            if ((Object) this == bolt.owner) return;
            if (isAlive() && bolt.cooldown.canHurt(this)) {
                hurt(new ElementDamageSource(damageSources().damageTypes.getHolderOrThrow(DamageTypes.MagicLightning), bolt, bolt.owner, Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))).setKnockback(false), (float) (bolt.owner.getAttributeValue(Attributes.ATTACK_DAMAGE) * 2));
                bolt.cooldown.set(this, 10);
            }
            return;
        }
        this.hurt(new ElementDamageSource(damageSources().lightningBolt(), Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))).setCooldown(true), 162);
    }
    @Override
    public void sendHurt(DamageSource damageSource, float push, float health, boolean critical) {
        // Extends the trailing damage value by push, but never by more than current health.
        // Example: trail 0, push 10, health 30, max 40 gives target 10 and max(4, 10 / 40 * 50) =
        // 12 ticks, or 50 ticks for a BossMonster.
        var slide = getDamagingHealth();
        var level = (ServerLevel) level();
        var target = Math.min(slide + push, slide + getHealth());
        var max = getMaxHealth();
        var tick = (int) Math.max(4, Math.min(target, max) / max * ((Object) this instanceof BossMonster ? 200 : 50));
        setDamagingHealth(target);
        setLastDamaging(target);
        // Health is clamped to 0..max so overkill damage doesn't store a negative value.
        setLastHealth(net.galtevik.genshincraft.math.Mth.clamp(health, 0, max));
        setDamagingTick(tick);
        setMaxDamagingTick(tick);
        setShowHealthTick(100);
        // SpecialDamageSource supplies its own number colour; everything else is sent as 0xffffff.
        if (damageSource instanceof SpecialDamageSource damageSource1)
            Networking.createPacket(new DamagePacket(getId(), push, damageSource1.color(), critical)).send(level.players());
        else
            Networking.createPacket(new DamagePacket(getId(), push, 0xffffff, critical)).send(level.players());
        // Only living attackers are recorded, for the Entanglement damage calculation.
        if (damageSource.getEntity() instanceof LivingEntity living)
            lastHurter = living;
    }
    @Unique
    private LivingEntity lastHurter;
    @Unique
    private Element applyElement(Element element) {
        var e = elements.get(element.getType().ordinal() - 1);
        e.apply(element);
        return e;
    }
    @Unique
    private Tuple<Boolean, Float> reactElement(Element element, LivingEntity owner, float damage) {
        var reacted = false;
        int priority = 0;
        Element reaction = null;
        // Only priorities above 0 count, and the strict comparison keeps the earliest active
        // element on ties.
        for (Element active : actives)
            if (active.canReact(element) && element.reactionPriority(active) > priority) {
                priority = element.reactionPriority(active);
                reaction = active;
                reacted = true;
            }
        if (reacted) {
            // The chosen active element runs the reaction and may change the damage that is
            // returned.
            damage = reaction.react(element, (LivingEntity) (Object) this, owner, damage);
            var packet = new ElementsPacket.Reaction();
            packet.entity = getId();
            packet.source = reaction.getId();
            packet.target = element.getId();
            packet.element = element.getType().ordinal();
            Networking.createPacket(packet).send(((ServerLevel) level()).players());
            // A reacting element not yet active is inserted just before its partner, keeping the
            // two adjacent.
            if (!actives.contains(element))
                actives.add(actives.indexOf(reaction), element);
        }
        return new Tuple<>(reacted, damage);
    }
    @Override
    public float applyElement(Element element, LivingEntity owner, float damage) {
        // Scales the caller's element object in place, so a quantity of 1 becomes 0.8 before
        // merging.
        element.quantity *= 0.8f;
        var e = applyElement(element);
        var tuple = reactElement(e, owner, damage);
        // If nothing reacted, an applicable element is synced and marked active; otherwise its
        // slot is zeroed. After a reaction, only the reaction packet is sent.
        if (!tuple.getA()) {
            if (e.canApply()) {
                Networking.createPacket(new ElementsPacket(getId(), e)).send(((ServerLevel) level()).players());
                if (!actives.contains(e))
                    actives.add(e);
            } else
                e.quantity = 0;
        }
        return tuple.getB();
    }
    @Override
    public void removeElement(Element element) {
        // Syncs and runs the Cryo removal hook only if the element was actually active.
        if (actives.remove(element)) {
            if (element instanceof Cryo)
                cryo_element.onRemove((LivingEntity) (Object) this);
            Networking.createPacket(new ElementsPacket(getId(), 0, element).setOp(-1)).send(((ServerLevel) level()).players());
        }
    }
    @Override
    public void updateElement(Element element) {
        Networking.createPacket(new ElementsPacket(getId(), 2, element)).send(((ServerLevel) level()).players());
    }
    @Override
    public boolean hasElement(Element.Type type) {
        // The first slot of the matching type decides; types without a slot report false.
        for (Element element : elements) {
            if (element.getType() != type)
                continue;
            return element.quantity > 0;
        }
        return false;
    }
    @Unique
    private Element getElement(Element.Type type) {
        // Only the seven base types map to slots here; any other type throws
        // IllegalArgumentException, and getElementQuantity and setElement inherit that limit.
        return switch (type) {
            case Pyro -> pyro_element;
            case Hydro -> hydro_element;
            case Electro -> electro_element;
            case Cryo -> cryo_element;
            case Dendro -> dendro_element;
            case Anemo -> anemo_element;
            case Geo -> geo_element;
            default -> throw new IllegalArgumentException(type.toString());
        };
    }
    @Override
    public float getElementQuantity(Element.Type type) {
        return getElement(type).quantity;
    }
    @Override
    public void setElement(Element.Type type, float quantity, float delta) {
        var element = getElement(type);
        // A quantity of 0 or below removes the element and zeroes its slot; otherwise quantity and
        // delta are overwritten, not merged, then synced.
        if (quantity <= 0) {
            removeElement(element);
            element.quantity = 0;
            return;
        }
        element.quantity = quantity;
        element.delta = delta;
        Networking.createPacket(new ElementsPacket(getId(), element)).send(((ServerLevel) level()).players());
        if (!actives.contains(element))
            actives.add(element);
    }
    @Override
    public Element.Type getPrimaryElement() {
        // Starts from Null and switches to each active type that Helper.compareElement ranks over
        // the current pick; with no active elements the result stays Null.
        var type = Element.Type.Null;
        for (Element e : actives) {
            if (Helper.compareElement(e.getType(), type))
                type = e.getType();
        }
        return type;
    }
    @Unique
    private boolean noBurning() {
        for (Element element : elements)
            if (element.quantity > 0 && (element == hydro_element || element == cryo_element || element == frozen_element))
                return true;
        return false;
    }
    @Override
    public void setReactionTrigger(LivingEntity entity) {
        // A null entity only clears the trigger; mastery and intensity keep their previous values.
        trigger = entity;
        if (entity != null) {
            mastery = (float) entity.getAttributeValue(GenshinAttributes.ELEMENTAL_MASTERY);
            intensity = (int) entity.getAttributeValue(GenshinAttributes.REACTION_INTENSITY);
        }
    }
    @Unique
    final private CooldownManager cooldown = new CooldownManager();
    @Override
    public CooldownManager getCooldown() {
        return cooldown;
    }
    @Shadow
    public abstract float getMaxHealth();
    @Override
    @Shadow
    public abstract void remove(@NotNull Entity.RemovalReason removalReason);
    @Override
    @Shadow
    public abstract void lerpHeadTo(float yRot, int lerpIncrements);
    @Unique
    private static final BezierLerp lerper = new BezierLerp(new QuadraticBezier(new Point(0, 0), new Point(0.25f, 1), new Point(1, 1)));
    @Unique
    private static final EntityDataAccessor<Float> DamagingHealthID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.FLOAT);
    @Unique
    private static final EntityDataAccessor<Float> LastHealthID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.FLOAT);
    @Unique
    private static final EntityDataAccessor<Float> LastDamagingID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.FLOAT);
    @Unique
    private static final EntityDataAccessor<Integer> ShowHealthTickID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.INT);
    @Unique
    private static final EntityDataAccessor<Integer> DamagingTickID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.INT);
    @Unique
    private static final EntityDataAccessor<Integer> MaxDamagingTickID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.INT);
    @Unique
    private static final EntityDataAccessor<Boolean> FrozenID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.BOOLEAN);
    @Unique
    private static final EntityDataAccessor<Float> CrystallizeID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.FLOAT);
    @Unique
    private static final EntityDataAccessor<Float> MaxCrystallizeID = SynchedEntityData.defineId(LivingEntityMixin.class, EntityDataSerializers.FLOAT);
    @Override
    public float getDamagingHealth() {
        return entityData.get(DamagingHealthID);
    }
    @Override
    public void setDamagingHealth(float health) {
        entityData.set(DamagingHealthID, health);
    }
    @Override
    public float getLastHealth() {
        return entityData.get(LastHealthID);
    }
    @Override
    public void setLastHealth(float health) {
        entityData.set(LastHealthID, health);
    }
    @Override
    public boolean shouldRenderHealth() {
        return entityData.get(ShowHealthTickID) > 0;
    }
    @Override
    public int getDamagingTick() {
        return entityData.get(DamagingTickID);
    }
    @Override
    public void setDamagingTick(int tick) {
        entityData.set(DamagingTickID, tick);
    }
    @Override
    public float getLastDamaging() {
        return entityData.get(LastDamagingID);
    }
    @Override
    public void setLastDamaging(float damaging) {
        entityData.set(LastDamagingID, damaging);
    }
    @Override
    public int getMaxDamagingTick() {
        return entityData.get(MaxDamagingTickID);
    }
    @Override
    public void setMaxDamagingTick(int tick) {
        entityData.set(MaxDamagingTickID, tick);
    }
    @Override
    public void setShowHealthTick(int tick) {
        entityData.set(ShowHealthTickID, tick);
    }
    @Override
    public float getAbsorptionAndCrystallize() {
        // Sum of vanilla absorption and the crystallize shield, for display alongside health.
        return getAbsorptionAmount() + entityData.get(CrystallizeID);
    }
    @Override
    public float getMaxAbsorptionAndCrystallize() {
        return getMaxAbsorption() + entityData.get(MaxCrystallizeID);
    }
    @Override
    public void setCrystallize(float crystallize) {
        entityData.set(CrystallizeID, crystallize);
    }
    @Override
    public void setMaxCrystallize(float crystallize) {
        entityData.set(MaxCrystallizeID, crystallize);
    }
    @Override
    public void setCrystallizeTick(int tick) {
        this.crystallize_tick = tick;
    }
    @Override
    public float getCrystallize() {
        return entityData.get(CrystallizeID);
    }
    @Override
    public float subCrystallize(float f) {
        if (crystallize_tick > 0) {
            setCrystallize(getCrystallize() - f);
            if (getCrystallize() <= 0) {
                f = -getCrystallize();
                crystallize_tick = -1;
                setCrystallize(0);
                setMaxCrystallize(0);
            } else f = 0;
        }
        return f;
    }
    @Override
    public boolean isFrozen() {
        return entityData.get(FrozenID);
    }
    @Override
    public void setFrozen() {
        // Clears FrozenID; only applyFrozen sets it true.
        entityData.set(FrozenID, false);
    }
    @Shadow
    public abstract float getHealth();
    @Shadow
    public abstract float getAbsorptionAmount();
    @Shadow
    public abstract float getMaxAbsorption();
    @Shadow
    public abstract void swing(InteractionHand hand);
    @Shadow
    public abstract InteractionHand getUsedItemHand();
    @Override
    public void syncRenderEffects(ServerPlayer player) {
        // Sends the current effect cache to one player only, for syncing an entity to a single
        // viewer.
        Networking.createPacket(new EffectsPacket(getId(), effectsCache)).send(player);
    }
    @Shadow
    @Nullable
    public abstract AttributeInstance getAttribute(Holder<Attribute> attribute);
    @Override
    public void applyFrozen(float quantity) {
        // Sets the Frozen quantity directly, marks it active, sets FrozenID, and sends both the
        // Cryo and Frozen slots in one Freeze packet.
        frozen_element.quantity = quantity;
        if (!actives.contains(frozen_element))
            actives.add(frozen_element);
        entityData.set(FrozenID, true);
        Networking.createPacket(new ElementsPacket.Freeze(getId(), cryo_element, frozen_element)).send(((ServerLevel) level()).players());
    }
    @Override
    public void applyQuicken(float quantity) {
        // Quantity is overwritten and its delta derived through Element.getDelta; blink is called
        // before the Quickened packet goes out.
        quicken_element.quantity = quantity;
        quicken_element.delta = Element.getDelta(quantity);
        quicken_element.blink();
        if (!actives.contains(quicken_element))
            actives.add(quicken_element);
        Networking.createPacket(new ElementsPacket.Quickened(getId(), quicken_element.getId())).send(((ServerLevel) level()).players());
    }
    @Override
    public void recordPose(float speed, float pos, float age) {
        // Stores animation speed, position and age for later reading through getPoseRecord.
        poseSpeed = speed;
        posePos = pos;
        poseAge = age;
    }
    @Shadow
    public abstract boolean addEffect(MobEffectInstance effectInstance);
    @Inject(method = "tick()V", at = @At(value = "FIELD", shift = At.Shift.AFTER, ordinal = 0, opcode = Opcodes.PUTFIELD, target = "Lnet/minecraft/world/entity/LivingEntity;run:F"))
    private void genshincraft$hook1(CallbackInfo ci) {}
    @Inject(method = "tick()V", at = @At(value = "FIELD", shift = At.Shift.AFTER, ordinal = 0, opcode = Opcodes.PUTFIELD, target = "Lnet/minecraft/world/entity/LivingEntity;animStep:F"))
    private void genshincraft$hook2(CallbackInfo ci) {}
    @Unique
    @Getter
    private final DamageModifier damageModifier = new DamageModifier();
    @Unique
    @Getter
    private final ReactionHandler handler = new ReactionHandler();
    @Override
    @Shadow
    public abstract boolean hurt(DamageSource pSource, float pAmount);
    @Shadow
    public abstract Collection<MobEffectInstance> getActiveEffects();
    @Unique
    private final EffectsCache effectsCache = new EffectsCache();
    @Override
    public double getDefense() {
        // Rebuilds the defense value from base and modifiers in a fixed order: base times (1 + sum
        // of ADD_MULTIPLIED_BASE), plus each ADD_VALUE, then times (1 + amount) for each
        // ADD_MULTIPLIED_TOTAL. Example: base 100, 0.2, 10 and 0.5 gives 120, 130, then 195.
        var instance = getAttribute(GenshinAttributes.DEFENSE);
        assert instance != null;
        var base = instance.getBaseValue();
        var base_multiply = 1d;
        for (var attributeModifier : instance.getModifiersOrEmpty(AttributeModifier.Operation.ADD_MULTIPLIED_BASE))
            base_multiply += attributeModifier.amount();
        var value = base * base_multiply;
        for (var attributeModifier : instance.getModifiersOrEmpty(AttributeModifier.Operation.ADD_VALUE))
            value += attributeModifier.amount();
        for (var attributeModifier : instance.getModifiersOrEmpty(AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))
            value *= 1d + attributeModifier.amount();
        return value;
    }
    @Override
    public List<ElementsPacket.Sync.Data> getSyncElements() {
        // Returns an immutable snapshot of the active elements' sync data, in active order.
        var builder = ImmutableList.<ElementsPacket.Sync.Data>builder();
        for (Element element : actives)
            builder.add(element.getSyncData());
        return builder.build();
    }
    @Override
    public Vector3f getPoseRecord() {
        // Returns a new vector each call: x speed, y position, z age.
        return new Vector3f(poseSpeed, posePos, poseAge);
    }
    @Shadow
    public abstract double getAttributeValue(Holder<Attribute> attribute);
    /**
     * A separate mixin on LivingEntity holding the MixinExtras expression changes to hurt.
     */
    @Mixin(LivingEntity.class)
    public static class Hurt {
        @ModifyExpressionValue(method = "hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z"), slice = @Slice(from = @At(value = "FIELD", opcode = Opcodes.GETFIELD, target = "Lnet/minecraft/world/entity/LivingEntity;invulnerableTime:I"), to = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V")))
        private boolean bypassCooldown(boolean original, @Local(argsOnly = true) DamageSource damageSource) {
            // Inside hurt, between the read of invulnerableTime and the call to actuallyHurt,
            // every DamageSource.is(tag) result becomes true for a SpecialDamageSource whose
            // cooldown flag is false; other sources keep the vanilla result.
            return original || (damageSource instanceof SpecialDamageSource damageSource1 && !damageSource1.cooldown);
        }
        @ModifyExpressionValue(method = "hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z", ordinal = 0), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;markHurt()V")))
        private boolean notKnockback(boolean original, @Local(argsOnly = true) DamageSource damageSource) {
            // The first tag check after markHurt reads true for a SpecialDamageSource whose
            // knockback flag is false, while other sources keep the vanilla result.
            return original || (damageSource instanceof SpecialDamageSource damageSource1 && !damageSource1.knockback);
        }
    }
}
