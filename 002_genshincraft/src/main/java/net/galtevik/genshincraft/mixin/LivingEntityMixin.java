/*
 * Gives every living entity a set of elemental auras that react with incoming elements, plus a
 * synced damage-bar animation, and rescales several damage amounts. Elements arrive through the
 * public applyElement from water contact, ElementDamageSource hits, lightning, f_268745_-tagged
 * damage and one aiStep source. The stored instance of that type is merged first, then
 * reactElement lets the highest-priority active aura react, and packets tell nearby players. The
 * tick injection advances every element, fires a periodic hydro-plus-electro area pulse and counts
 * down the synced health values that sendHurt sets. actives holds the current auras in order and
 * is shared by the apply, react, freeze, quicken and remove paths.
 */
package net.galtevik.genshincraft.mixin;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import java.util.ArrayList;
import java.util.List;

import net.galtevik.genshincraft.element.Anemo;
import net.galtevik.genshincraft.element.Cryo;
import net.galtevik.genshincraft.element.Dendro;
import net.galtevik.genshincraft.element.Electro;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.element.ElementDamageSource;
import net.galtevik.genshincraft.element.ElementDamageTypes;
import net.galtevik.genshincraft.element.Frozen;
import net.galtevik.genshincraft.element.Geo;
import net.galtevik.genshincraft.element.Hydro;
import net.galtevik.genshincraft.element.Pyro;
import net.galtevik.genshincraft.element.Quicken;
import net.galtevik.genshincraft.interfaces.ILivingEntity;
import net.galtevik.genshincraft.math.BezierLerp;
import net.galtevik.genshincraft.math.Point;
import net.galtevik.genshincraft.math.QuadraticBezier;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.DamagePacket;
import net.galtevik.genshincraft.network.packet.ElectroChargedPacket;
import net.galtevik.genshincraft.network.packet.ElementsPacket;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.util.Tuple;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.joml.Vector3f;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.Slice;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Extending Entity lets the mixin use inherited members such as f_19804_ directly; the constructor
 * exists only so the class compiles.
 */
@Mixin(value = LivingEntity.class, priority = Integer.MIN_VALUE)
public abstract class LivingEntityMixin extends Entity implements ILivingEntity {
    /**
     * Used only in tick, where the remaining-tick fraction of the damage animation is mapped
     * through this curve to the amount still shown.
     */
    @Unique
    private static final BezierLerp lerper = new BezierLerp(new QuadraticBezier(new Point(0, 0), new Point(0.25F, 1), new Point(1, 1)));
    /**
     * Seven synced keys, each given a default in ind; DamagingHealth is the amount currently
     * animated, while LastDamaging and LastHealth hold the values recorded by sendHurt.
     */
    @Unique
    private static final EntityDataAccessor<Float> DamagingHealthID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135029_);
    @Unique
    private static final EntityDataAccessor<Float> LastHealthID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135029_);
    @Unique
    private static final EntityDataAccessor<Float> LastDamagingID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135029_);
    /**
     * Countdown set to 100 by sendHurt and lowered by one per tick; shouldRenderHealth is true
     * while it is above zero.
     */
    @Unique
    private static final EntityDataAccessor<Integer> ShowHealthTickID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135028_);
    /**
     * Remaining and total ticks of the damage animation; their ratio is the curve input in tick.
     */
    @Unique
    private static final EntityDataAccessor<Integer> DamagingTickID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135028_);
    @Unique
    private static final EntityDataAccessor<Integer> MaxDamagingTickID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135028_);
    /**
     * Set true by applyFrozen; while true, m_20256_ and m_21515_ change their results.
     */
    @Unique
    private static final EntityDataAccessor<Boolean> FrozenID = SynchedEntityData.m_135353_(LivingEntityMixin.class, EntityDataSerializers.f_135035_);
    /**
     * One instance per element type per entity, mutated in place by apply, consume, react and
     * tick.
     */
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
    /**
     * Frozen and Quicken are built over the cryo and dendro instances of this same entity, so they
     * share that state.
     */
    @Unique
    private final Frozen frozen_element = new Frozen(cryo_element);
    @Unique
    private final Quicken quicken_element = new Quicken(dendro_element);
    /**
     * applyElement(Element) indexes this list by getType().ordinal() - 1, so its order must match
     * Element.Type offset by one: a type whose ordinal is 1 resolves to pyro_element at index 0.
     */
    @Unique
    private final ImmutableList<Element> elements = ImmutableList.of(pyro_element, hydro_element, electro_element, cryo_element, dendro_element, anemo_element, geo_element, frozen_element, quicken_element);
    /**
     * Active auras in application order; reactElement inserts a new element just before the aura
     * it reacted with, and removeElement takes elements out.
     */
    @Unique
    private final List<Element> actives = new ArrayList<>();
    /**
     * The three pose fields only store what recordPose receives and are returned together by
     * getPoseRecord.
     */
    @Unique
    private float poseSpeed;
    @Unique
    private float posePos;
    @Unique
    private float poseAge;
    /**
     * Cycles 0..19 while hydro and electro both have quantity; the pulse fires each time it is 0.
     */
    @Unique
    private int electrochargedTime;
    /**
     * Named as the attacker in the pulse damage source; set through setReactionTrigger and cleared
     * once hydro or electro runs out.
     */
    @Unique
    private LivingEntity trigger;
    /**
     * Cycles 0..19 while m_20071_() holds, and hydro is applied at 0, so once every 20 ticks;
     * resetting to 0 on leaving makes re-entry apply hydro at once.
     */
    @Unique
    private int inWaterTick;

    public LivingEntityMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Runs at RETURN of defineSynchedData so the keys are defined before any getter or setter
     * reads them.
     */
    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void ind(CallbackInfo info) {
        f_19804_.m_135372_(DamagingHealthID, 0F);
        f_19804_.m_135372_(LastHealthID, 0F);
        f_19804_.m_135372_(LastDamagingID, 0F);
        f_19804_.m_135372_(ShowHealthTickID, 0);
        f_19804_.m_135372_(DamagingTickID, 0);
        f_19804_.m_135372_(MaxDamagingTickID, 0);
        f_19804_.m_135372_(FrozenID, false);
    }

    @Override
    public boolean m_21515_() {
        return super.m_21515_() && !isFrozen();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo info) {
        // Everything below runs only when f_46443_ is false; several steps cast the level to
        // ServerLevel.
        if (m_9236_().f_46443_)
            return;
        if (m_20071_()) {
            if (inWaterTick == 0)
                applyElement(Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)), null, 0);
            inWaterTick = (inWaterTick + 1) % 20;
        } else if (inWaterTick != 0) {
            inWaterTick = 0;
        }
        // All nine elements tick every server tick, not only those in actives.
        elements.forEach(element -> element.tick(this));
        if (hydro_element.quantity > 0 && electro_element.quantity > 0) {
            if (electrochargedTime == 0) {
                // Each pulse consumes 0.4 of both hydro and electro, so the pulse ends once either
                // is used up.
                hydro_element.consume(0.4F);
                electro_element.consume(0.4F);
                // Nearby living entities are gathered from a box spanned by the position offset by
                // (5, 3, 5) in both directions.
                List<Entity> list = m_9236_().m_6249_(this, new AABB(m_20182_().m_82492_(5, 3, 5), m_20182_().m_82520_(5, 3, 5)), entity -> entity instanceof LivingEntity);
                ElementDamageSource source = ElementDamageSource.electroCharged(m_269291_(), trigger);
                // The entity itself always takes 36 from the pulse; nearby entities are hit only
                // if they carry hydro, each getting a packet and the same 36 with the same source.
                m_6469_(source, 36);
                list.forEach(entity -> {
                    if (((ILivingEntity) entity).hasElement(Element.Type.Hydro)) {
                        Networking.createPacket(new ElectroChargedPacket((LivingEntity) (Object) this, (LivingEntity) entity)).send(((ServerLevel) m_9236_()).m_6907_());
                        entity.m_6469_(source, 36);
                    }
                });
            }
            // Example: both present on tick 0 fires a pulse, the counter then runs 1..19 and the
            // next pulse comes 20 ticks later.
            electrochargedTime = (electrochargedTime + 1) % 20;
        } else {
            // Resetting to 0 means the next time both elements meet, a pulse fires immediately.
            trigger = null;
            electrochargedTime = 0;
        }
        int tick = f_19804_.m_135370_(ShowHealthTickID);
        if (tick > 0)
            f_19804_.m_135381_(ShowHealthTickID, tick - 1);
        // Animation step: while damaging is above zero, each tick moves it along the curve from
        // LastDamaging toward 0; at tick 0 it is cleared and tick returns, which also skips the
        // fire check for that tick.
        float damaging = getDamagingHealth();
        float last = getLastDamaging();
        tick = getDamagingTick();
        if (damaging > 0) {
            if (tick <= 0) {
                setDamagingHealth(0);
                return;
            }
            // The fraction uses tick before the decrement, so with max 50 it runs 50/50, 49/50,
            // down to 1/50.
            setDamagingHealth(lerper.lerp(0, last, (float) tick-- / getMaxDamagingTick()));
            setDamagingTick(tick);
        }
        // While noBurning holds, m_146873_() and m_7311_(0) run on every tick that m_6060_() is
        // true.
        if (m_6060_() && noBurning()) {
            m_146873_();
            m_7311_(0);
        }
    }

    @Override
    public void m_20256_(Vec3 vec) {
        // While frozen, every vector passed in is replaced by Vec3.f_82478_.
        if (isFrozen()) {
            super.m_20256_(Vec3.f_82478_);
        } else {
            super.m_20256_(vec);
        }
    }

    @Override
    public void m_7311_(int p_20237_) {
        // Any value is forced to 0 while a hydro, cryo or frozen aura has quantity.
        if (noBurning())
            p_20237_ = 0;
        super.m_7311_(p_20237_);
    }

    @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z"), slice = @Slice(
            from = @At(value = "FIELD", opcode = Opcodes.GETFIELD, target = "Lnet/minecraft/world/entity/LivingEntity;invulnerableTime:I"),
            to = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V")
    ))
    private boolean bypassCooldown(boolean original, @Local(argsOnly = true) DamageSource source) {
        // Targets DamageSource.is calls in hurt between the invulnerableTime read and
        // actuallyHurt; an ElementDamageSource whose cooldown is false makes those checks true.
        return original || source instanceof ElementDamageSource elementSource && !elementSource.cooldown;
    }

    @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z", ordinal = 0), slice = @Slice(
            from = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;markHurt()V")
    ))
    private boolean notKnockback(boolean original, @Local(argsOnly = true) DamageSource source) {
        // Targets the first DamageSource.is call after markHurt; it becomes true for an
        // ElementDamageSource whose knockback is false.
        return original || source instanceof ElementDamageSource elementSource && !elementSource.knockback;
    }

    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void actuallyHurt(DamageSource source, float amount, CallbackInfo info, @Local(argsOnly = true) LocalRef<DamageSource> sourceRef) {
        // On the server, f_268745_-tagged damage is wrapped with a fresh Pyro of quantity 1;
        // setting the LocalRef replaces the argument, so the damage hook below sees the wrapped
        // source.
        if (!m_9236_().f_46443_ && source.m_269533_(DamageTypeTags.f_268745_)) {
            Pyro pyro = new Pyro();
            pyro.quantity = 1;
            pyro.delta = 0.00421052F;
            sourceRef.set(new ElementDamageSource(source, pyro));
        }
    }

    @Redirect(method = "causeFallDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean causeFallDamage(LivingEntity instance, DamageSource source, float amount, @Local(ordinal = 0) float fallDistance) {
        // Fall damage becomes m_21233_() times min(20, m_14167_(fallDistance) - 3) / 20; e.g. 13
        // gives 10/20, half of m_21233_(), and 23 or more gives all of it.
        return instance.m_6469_(source, (m_21233_() * Math.min(20, Mth.m_14167_(fallDistance) - 3) / 20));
    }

    @ModifyVariable(method = "actuallyHurt", index = 2, at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/LivingEntity;getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"), argsOnly = true)
    private float damage(float p_21240_, @Local(ordinal = 0) DamageSource source) {
        // Runs right after the amount is assigned from getDamageAfterMagicAbsorb; for element
        // sources with apply set, the amount becomes whatever applyElement returns after any
        // reaction.
        if (!m_9236_().f_46443_ && source instanceof ElementDamageSource source1 && source1.apply) {
            return applyElement(source1.element, (LivingEntity) source.m_7639_(), p_21240_);
        }
        return p_21240_;
    }

    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setHealth(F)V"))
    private void setHealth(LivingEntity instance, float p_21154_, @Local(argsOnly = true) DamageSource source, @Local(argsOnly = true) float amount) {
        if (!m_9236_().f_46443_) {
            // sendHurt runs before the new health p_21154_ is stored, so m_21223_() inside it
            // still returns the old value.
            sendHurt(source, amount, p_21154_);
        }
        instance.m_21153_(p_21154_);
    }

    @Unique
    private Element applyElement(Element element) {
        // Merges the incoming element into this entity's own instance of that type and returns the
        // stored instance, which the caller uses from then on.
        Element element1 = elements.get(element.getType().ordinal() - 1);
        element1.apply(element);
        return element1;
    }

    @Unique
    private Tuple<Boolean, Float> reactElement(Element element, LivingEntity entity, float amount) {
        // Picks the active aura that can react with the highest reactionPriority strictly above 0;
        // ties keep the earlier one. With priorities 2 and 3 the 3 wins; with all 0 no reaction
        // happens and amount is returned unchanged.
        boolean flag = false;
        int priority = 0;
        Element target = null;
        for (Element element1 : actives) {
            if (!element1.canReact(element))
                continue;
            if (element.reactionPriority(element1) > priority) {
                priority = element.reactionPriority(element1);
                target = element1;
                flag = true;
            }
        }
        if (flag) {
            // The chosen aura's react computes the new damage; the Reaction packet carries the
            // entity id, both element ids and the incoming type ordinal.
            amount = target.react(element, (LivingEntity) (Object) this, entity, amount);
            ElementsPacket.Reaction react = new ElementsPacket.Reaction();
            react.entity = m_19879_();
            react.source = target.getId();
            react.target = element.getId();
            react.element = element.getType().ordinal();
            Networking.createPacket(react).send(((ServerLevel) m_9236_()).m_6907_());
            // indexOf(target) places the new element directly ahead of the aura it reacted with.
            if (!actives.contains(element))
                actives.add(actives.indexOf(target), element);
        }
        return new Tuple<>(flag, amount);
    }

    public void m_20093_() {
        // Does nothing when m_5825_() is true; otherwise calls m_20254_(15) and deals 20% of
        // m_21233_() from m_269233_().
        if (m_5825_()) return;
        m_20254_(15);
        if (m_6469_(m_269291_().m_269233_(), m_21233_() * 0.2F)) {
            // The sound plays only if the hit lands, at volume 0.4 and pitch 2 plus 0.4 times
            // m_188501_().
            m_5496_(SoundEvents.f_11909_, 0.4F, 2F + f_19796_.m_188501_() * 0.4F);
        }
    }

    @ModifyArg(method = "onBelowWorld", index = 1, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private float onBelowWorld(float damage) {
        // Whatever amount vanilla passes, the hurt call here always receives 129.6.
        return 129.6F;
    }

    @Redirect(method = {"baseTick", "travel"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean baseTick(LivingEntity instance, DamageSource source, float amount) {
        // Every hurt call in baseTick and travel is scaled by 32.4, so 1 becomes 32.4 and 2
        // becomes 64.8.
        return instance.m_6469_(source, amount * 32.4F);
    }

    @Redirect(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean aiStep$hurt(LivingEntity instance, DamageSource source, float amount) {
        // Same 32.4 scaling; a source equal by reference (==) to m_269109_() is also wrapped with
        // Cryo of quantity 1.
        return instance.m_6469_(source == m_269291_().m_269109_() ? new ElementDamageSource(source, Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1))) : source, amount * 32.4F);
    }

    @Override
    public void m_8038_(ServerLevel p_19728_, LightningBolt p_19729_) {
        // Super is not called; instead 162 damage is dealt with an electro source of quantity 1
        // whose cooldown is true, so bypassCooldown does not apply to it.
        m_6469_(new ElementDamageSource(m_269291_().m_269548_(), Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))).setCooldown(true), 164 - 2);
    }

    @Override
    public void sendHurt(DamageSource source, float amount, float health) {
        float last = getDamagingHealth();
        ServerLevel level = (ServerLevel) m_9236_();
        // Adds min(amount, current m_21223_()) to the bar already animating, so overkill damage
        // never counts past the health left.
        last = Math.min(last + amount, last + m_21223_());
        float max = m_21233_();
        // Animation length is last/max as a percentage with a floor of 4: max 20 and last 5 give
        // 25 ticks, last 0.5 gives 4, and last at or above max gives 100.
        int time = (int) Math.max(4, Math.min(last, max) / max * 100);
        setDamagingHealth(last);
        setLastDamaging(last);
        setLastHealth(net.galtevik.genshincraft.math.Mth.clamp(health, 0, max));
        setDamagingTick(time);
        setMaxDamagingTick(time);
        setShowHealthTick(100);
        // Packet colour: Overload damage uses its fixed value, other element sources use the
        // element's colour, and anything else uses white.
        if (source instanceof ElementDamageSource elementSource) {
            if (source.m_276093_(ElementDamageTypes.Overload)) {
                Networking.createPacket(new DamagePacket(m_19879_(), amount, 0xbd5569)).send(level.m_6907_());
            } else {
                Networking.createPacket(new DamagePacket(m_19879_(), amount, elementSource.element.getDamageColor())).send(level.m_6907_());
            }
        } else {
            Networking.createPacket(new DamagePacket(m_19879_(), amount, 0xffffff)).send(level.m_6907_());
        }
    }

    @Override
    public float applyElement(Element element, LivingEntity entity, float damage) {
        // Mutates the caller's element: quantity 1 becomes 0.8 before merging.
        element.quantity *= 0.8F;
        Element element1 = applyElement(element);
        Tuple<Boolean, Float> result = reactElement(element1, entity, damage);
        // Without a reaction the merged aura is broadcast and added to actives if canApply allows;
        // otherwise its quantity is zeroed.
        if (!result.m_14418_()) {
            if (element1.canApply()) {
                Networking.createPacket(new ElementsPacket(m_19879_(), element1)).send(((ServerLevel) m_9236_()).m_6907_());
                if (!actives.contains(element1))
                    actives.add(element1);
            } else {
                element1.quantity = 0;
            }
        }
        return result.m_14419_();
    }

    @Override
    public void removeElement(Element element) {
        // Acts only if the element was in actives; removing Cryo also calls cryo_element.onRemove,
        // then an op -1 packet is sent.
        if (actives.remove(element)) {
            if (element instanceof Cryo)
                cryo_element.onRemove((LivingEntity) (Object) this);
            Networking.createPacket(new ElementsPacket(m_19879_(), 0, element).setOp(-1)).send(((ServerLevel) m_9236_()).m_6907_());
        }
    }

    @Override
    public void updateElement(Element element) {
        // Sends the element's state with the value 2 in the packet.
        Networking.createPacket(new ElementsPacket(m_19879_(), 2, element)).send(((ServerLevel) m_9236_()).m_6907_());
    }

    @Override
    public boolean hasElement(Element.Type type) {
        // The first element of the requested type decides, by quantity above 0, whether or not it
        // is in actives.
        for (Element element : elements) {
            if (element.getType() != type)
                continue;
            return element.quantity > 0;
        }
        return false;
    }

    @Unique
    private boolean noBurning() {
        // True when hydro, cryo or frozen has quantity above 0.
        for (Element element : elements) {
            if (element.quantity > 0)
                if (element == hydro_element || element == cryo_element || element == frozen_element)
                    return true;
        }
        return false;
    }

    /**
     * Shadows bind to LivingEntity's own members so the mixin can call them.
     */
    @Shadow
    public abstract float m_21233_();

    @Shadow
    public abstract void m_142687_(RemovalReason p_146834_);

    @Shadow
    public abstract void m_6541_(float p_20272_, int p_20273_);

    @Shadow
    public abstract float m_21223_();

    /**
     * Shadowed and also satisfies ILivingEntity, so other code can call it through the interface.
     */
    @Override
    @Shadow
    public abstract boolean m_6469_(DamageSource p_21016_, float p_21017_);

    @Override
    public void setReactionTrigger(LivingEntity trigger) {
        // Kept until hydro or electro runs out; read only when the pulse source is built.
        this.trigger = trigger;
    }

    @Override
    public float getDamagingHealth() {
        // Synced getters and setters below read and write the keys defined in ind.
        return f_19804_.m_135370_(DamagingHealthID);
    }

    @Override
    public void setDamagingHealth(float health) {
        f_19804_.m_135381_(DamagingHealthID, health);
    }

    @Override
    public float getLastHealth() {
        return f_19804_.m_135370_(LastHealthID);
    }

    @Override
    public void setLastHealth(float health) {
        f_19804_.m_135381_(LastHealthID, health);
    }

    @Override
    public boolean shouldRenderHealth() {
        // True for the 100 ticks after a hit recorded by sendHurt.
        return f_19804_.m_135370_(ShowHealthTickID) > 0;
    }

    @Override
    public int getDamagingTick() {
        return f_19804_.m_135370_(DamagingTickID);
    }

    @Override
    public void setDamagingTick(int tick) {
        f_19804_.m_135381_(DamagingTickID, tick);
    }

    @Override
    public float getLastDamaging() {
        return f_19804_.m_135370_(LastDamagingID);
    }

    @Override
    public void setLastDamaging(float damage) {
        f_19804_.m_135381_(LastDamagingID, damage);
    }

    @Override
    public int getMaxDamagingTick() {
        return f_19804_.m_135370_(MaxDamagingTickID);
    }

    @Override
    public void setMaxDamagingTick(int tick) {
        f_19804_.m_135381_(MaxDamagingTickID, tick);
    }

    @Override
    public void setShowHealthTick(int tick) {
        f_19804_.m_135381_(ShowHealthTickID, tick);
    }

    @Override
    public float getLastAbsorption() {
        // Absorption is not tracked: always 0, and the setter ignores its argument.
        return 0;
    }

    @Override
    public void setLastAbsorption(float absorption) {
    }

    @Override
    public boolean isFrozen() {
        return f_19804_.m_135370_(FrozenID);
    }

    @Override
    public void setFrozen() {
        // Writes false to the synced flag; applyFrozen is what sets it true.
        f_19804_.m_135381_(FrozenID, false);
    }

    @Override
    public void applyFrozen(float quantity) {
        // Quantity is set directly rather than merged, and no delta is assigned, unlike
        // applyQuicken.
        frozen_element.quantity = quantity;
        if (!actives.contains(frozen_element))
            actives.add(frozen_element);
        f_19804_.m_135381_(FrozenID, true);
        Networking.createPacket(new ElementsPacket.Freeze(m_19879_(), cryo_element, frozen_element)).send(((ServerLevel) m_9236_()).m_6907_());
    }

    @Override
    public void applyQuicken(float quantity) {
        // Delta is derived from the same quantity through Element.getDelta before blink runs.
        quicken_element.quantity = quantity;
        quicken_element.delta = Element.getDelta(quantity);
        quicken_element.blink();
        if (!actives.contains(quicken_element))
            actives.add(quicken_element);
        Networking.createPacket(new ElementsPacket.Quicken(m_19879_(), quicken_element.getId())).send(((ServerLevel) m_9236_()).m_6907_());
    }

    @Override
    public void recordPose(float poseSpeed, float posePos, float poseAge) {
        // Stored on this entity only; not written to synced data.
        this.poseSpeed = poseSpeed;
        this.posePos = posePos;
        this.poseAge = poseAge;
    }

    @Override
    public Vector3f getPoseRecord() {
        // Packs the three values as x = speed, y = position, z = age.
        return new Vector3f(poseSpeed, posePos, poseAge);
    }

    /**
     * Both hooks attach after the first writes to run and animStep in tick; their bodies are
     * empty, so they change no behavior.
     */
    @Inject(method = "tick", at = @At(value = "FIELD", shift = At.Shift.AFTER, opcode = Opcodes.PUTFIELD, ordinal = 0, target = "Lnet/minecraft/world/entity/LivingEntity;run:F"))
    private void genshincraft$hook1(CallbackInfo info) {
    }

    @Inject(method = "tick", at = @At(value = "FIELD", shift = At.Shift.AFTER, opcode = Opcodes.PUTFIELD, ordinal = 0, target = "Lnet/minecraft/world/entity/LivingEntity;animStep:F"))
    private void genshincraft$hook2(CallbackInfo info) {
    }
}
