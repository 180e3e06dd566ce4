/*
 * Adds an elemental status system, an animated damage-bar readout and several damage adjustments
 * to class_1309 through Mixin injections, redirects and overrides. Each entity owns nine Element
 * objects in `elements`, and `actives` lists those currently applied in the order they arrived.
 * applyElement, reactElement, setElement and removeElement edit both and send ElementsPacket
 * messages to method_18456() of the level cast to class_3218. The injected tick flushes
 * render-effect changes, runs the crystallize, water and electro-charged timers, ticks every
 * element and eases the damaging-health value toward zero, all skipped when
 * method_37908().field_9236 is true. sendHurt starts that animation from the redirected setHealth
 * call in actuallyHurt, and the nested Hurt mixin lets special damage sources skip two tag checks
 * in hurt.
 */
package net.galtevik.genshincraft.mixin.entity.shadow;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.Share;
import com.llamalad7.mixinextras.sugar.ref.LocalBooleanRef;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;

import net.galtevik.genshincraft.GenshinCraft;
import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.effect.shadow.GenshinEffects;
import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.element.shadow.Frozen;
import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.element.shadow.Hydro;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.element.shadow.Quicken;
import net.galtevik.genshincraft.entity.mob.shadow.BossMonster;
import net.galtevik.genshincraft.entity.shadow.ElementalParticle;
import net.galtevik.genshincraft.entity.shadow.MagicLightningBolt;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.interfaces.shadow.IPlayer;
import net.galtevik.genshincraft.interfaces.shadow.ImmuneFreeze;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.galtevik.genshincraft.math.BezierLerp;
import net.galtevik.genshincraft.math.Mth;
import net.galtevik.genshincraft.math.Point;
import net.galtevik.genshincraft.math.QuadraticBezier;
import net.galtevik.genshincraft.misc.shadow.CooldownManager;
import net.galtevik.genshincraft.misc.shadow.DamageModifier;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.misc.shadow.ReactionHandler;
import net.galtevik.genshincraft.misc.shadow.SpecialDamageSource;
import net.galtevik.genshincraft.misc.shadow.TypeDamageSource;
import net.galtevik.genshincraft.network.packet.shadow.DamagePacket;
import net.galtevik.genshincraft.network.packet.shadow.EffectsPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElectroChargedPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElementsPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.render.shadow.EffectRender;
import net.galtevik.genshincraft.render.shadow.EffectsCache;
import net.minecraft.class_1268;
import net.minecraft.class_1282;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1324;
import net.minecraft.class_1538;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3545;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_6880;
import net.minecraft.class_8103;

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
 * Integer.MIN_VALUE is the lowest Mixin priority that can be given to this class_1309 mixin.
 */
@Mixin(value = class_1309.class, priority = Integer.MIN_VALUE)
public abstract class LivingEntityMixin extends class_1297 implements ILivingEntity {
    @Shadow
    public abstract float method_6063();

    @Shadow
    public abstract void method_5650(@NotNull class_1297.class_5529 reason);

    @Shadow
    public abstract void method_5683(float strength, int direction);

    @Shadow
    public abstract float method_6032();

    @Shadow
    public abstract float method_6067();

    @Shadow
    public abstract float method_52541();

    @Shadow
    public abstract void method_6104(class_1268 hand);

    @Shadow
    public abstract class_1268 method_6058();

    @Shadow
    public abstract @Nullable class_1324 method_5996(class_6880<class_1320> attribute);

    @Shadow
    public abstract boolean method_6092(class_1293 effectInstance);

    @Override
    @Shadow
    public abstract boolean method_5643(class_1282 source, float amount);

    @Shadow
    public abstract Collection<class_1293> method_6026();

    @Shadow
    public abstract double method_45325(class_6880<class_1320> attribute);

    /**
     * One curve is shared by all entities; tick passes it the remaining fraction of the damaging
     * animation to pick the bar value between 0 and the last damaging amount.
     */
    @Unique
    private static final BezierLerp lerper = new BezierLerp(new QuadraticBezier(new Point(0, 0), new Point(0.25F, 1), new Point(1, 1)));

    /**
     * The nine element instances belong to this entity alone. Field initialisers run in
     * declaration order, so frozen_element and quicken_element must stay below cryo_element and
     * dendro_element, which they take in their constructors.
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
    @Unique
    private final Frozen frozen_element = new Frozen(cryo_element);
    @Unique
    private final Quicken quicken_element = new Quicken(dendro_element);

    /**
     * applyElement(Element) picks from this list by Element.Type ordinal minus one, so its order
     * must track the enum: a type with ordinal 1 maps to pyro_element and ordinal 4 to
     * cryo_element.
     */
    @Unique
    private final ImmutableList<Element> elements = ImmutableList.of(pyro_element, hydro_element, electro_element, cryo_element, dendro_element, anemo_element, geo_element, frozen_element, quicken_element);
    /**
     * Insertion order matters: reactElement places a newly reacting element just before its
     * partner, and getSyncElements and getPrimaryElement walk the list in this order. Every add is
     * guarded by contains, so an element appears at most once.
     */
    @Unique
    private final List<Element> actives = new ArrayList<>();
    /**
     * The nine keys are given defaults in ind; the damaging keys drive the bar animation,
     * ShowHealthTickID counts down its visibility, and the crystallize pair is added to absorption
     * in the combined getters.
     */
    @Unique
    private static final class_2940<Float> DamagingHealthID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    @Unique
    private static final class_2940<Float> LastHealthID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    @Unique
    private static final class_2940<Float> LastDamagingID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    @Unique
    private static final class_2940<Integer> ShowHealthTickID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> DamagingTickID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Integer> MaxDamagingTickID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13327);
    @Unique
    private static final class_2940<Boolean> FrozenID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13323);
    @Unique
    private static final class_2940<Float> CrystallizeID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    @Unique
    private static final class_2940<Float> MaxCrystallizeID = class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);

    /**
     * Written only by recordPose and read back together by getPoseRecord.
     */
    @Unique
    private float poseSpeed;
    @Unique
    private float posePos;
    @Unique
    private float poseAge;

    /**
     * Cycles 0 to 19 while hydro and electro are both present; electro-charged damage fires only
     * on 0, so once per 20 ticks.
     */
    @Unique
    private int electrochargedTime;
    /**
     * trigger, mastery and intensity are set by setReactionTrigger; mastery and intensity keep
     * their last values even after tick clears trigger.
     */
    @Unique
    private class_1309 trigger;
    @Unique
    private float mastery;
    @Unique
    private int intensity;
    /**
     * Same 20-tick cycle as electrochargedTime, used for the Hydro applied while method_5637() is
     * true.
     */
    @Unique
    private int inWaterTick;

    @Unique
    private final CooldownManager cooldownManager = new CooldownManager();

    /**
     * -1 means no crystallize shield. tick clears the shield values when this reaches 0, and
     * subCrystallize absorbs damage only while it is above 0.
     */
    @Unique
    private int crystallizeTick = -1;

    @Unique
    private final DamageModifier damageModifier = new DamageModifier();
    @Unique
    private final ReactionHandler reactionHandler = new ReactionHandler();

    /**
     * Set by sendHurt from the attacker and never cleared here; onEffectRemoved reads it to scale
     * Entanglement damage.
     */
    @Unique
    private class_1309 lastHurter;

    /**
     * Filled by tick from current effects and trimmed by onEffectRemoved; a packet is sent only
     * when it reports being dirty.
     */
    @Unique
    private final EffectsCache effectsCache = new EffectsCache();

    /**
     * Needed only so the class compiles against class_1297; Mixin discards this constructor body,
     * while the field initialisers above are merged into the target's constructors.
     */
    public LivingEntityMixin(class_1299<?> entityType, class_1937 level) {
        super(entityType, level);
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(class_1299<?> entityType, class_1937 level, CallbackInfo info) {
        // Decided once after construction: entities implementing ImmuneFreeze mark their cryo
        // element as unable to freeze.
        this.cryo_element.noFreeze = this instanceof ImmuneFreeze;
    }

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void ind(class_2945.class_9222 entityData, CallbackInfo info) {
        // Each key declared above gets its starting value here; the accessors further down read
        // and write only these keys.
        entityData.method_56912(DamagingHealthID, 0F);
        entityData.method_56912(LastHealthID, 0F);
        entityData.method_56912(LastDamagingID, 0F);
        entityData.method_56912(ShowHealthTickID, 0);
        entityData.method_56912(DamagingTickID, 0);
        entityData.method_56912(MaxDamagingTickID, 0);
        entityData.method_56912(FrozenID, false);
        entityData.method_56912(CrystallizeID, 0F);
        entityData.method_56912(MaxCrystallizeID, 0F);
    }

    @Override
    public boolean method_6034() {
        // A frozen entity always reports false here, whatever super returns.
        return super.method_6034() && !isFrozen();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo info) {
        // Everything below, including the health-bar animation, is skipped when field_9236 is
        // true.
        if (method_37908().field_9236) return;
        for (var effect : method_6026()) {
            if (EffectRender.isRenderEffect(effect.method_5579())) {
                // Levels are cached as method_5578() plus one, e.g. an amplifier of 0 is stored as
                // 1.
                effectsCache.update(effect.method_5579(), effect.method_5578() + 1);
            }
        }
        if (effectsCache.isDirty()) {
            // The packet goes to all receivers, then the cache is reset before the next tick's
            // updates.
            Networking.createPacket(new EffectsPacket(method_5628(), effectsCache)).sendAll();
            effectsCache.reset();
        }

        // Trace for setCrystallizeTick(2): the first tick takes it to 1, the next to 0, and the
        // third clears both crystallize values and leaves -1. subCrystallize stops absorbing once
        // it reads 0, one tick before the values are cleared.
        if (crystallizeTick >= 0) {
            if (crystallizeTick == 0) {
                setMaxCrystallize(0);
                setCrystallize(0);
            }
            --crystallizeTick;
        }
        cooldownManager.tick();
        // Hydro quantity 1.0 (0.8 after applyElement scales it) lands on the first tick with
        // method_5637() true, then every 20 ticks. Leaving resets the counter, so re-entering
        // applies it at once.
        if (method_5637()) {
            if (inWaterTick == 0)
                applyElement(Element.fromType(Element.Type.Hydro, 1.0F, Element.getDelta(1.0F)), null, 0);
            inWaterTick = (inWaterTick + 1) % 20;
        } else if (inWaterTick != 0) {
            inWaterTick = 0;
        }
        // All nine elements tick, not just those in actives.
        elements.forEach(element -> element.tick(class_1309.class.cast(this)));
        if (hydro_element.quantity > 0 && electro_element.quantity > 0) {
            // Each pulse consumes 0.4 of hydro and electro, hurts this entity and every class_1309
            // in the box that also holds Hydro, all with one source and one damage figure derived
            // from the stored intensity and mastery.
            if (electrochargedTime == 0) {
                hydro_element.consume(0.4F);
                electro_element.consume(0.4F);
                // The box runs from position minus (5, 3, 5) to position plus (5, 3, 5), a 10 by 6
                // by 10 region; the predicate admits only class_1309, which the raw-list Consumer
                // cast below relies on.
                List targets = method_37908().method_8333(this, new class_238(method_19538().method_1023(5, 3, 5), method_19538().method_1031(5, 3, 5)), target -> target instanceof class_1309);
                var source = ElementDamageSource.electroCharged(method_48923(), trigger);
                var damage = Helper.calcTransformative(Helper.getCoefficient(intensity), 1, 1.2F, 0, mastery);
                method_5643(source, damage);
                targets.forEach((Consumer<class_1309>) target -> {
                    if (target.hasElement(Element.Type.Hydro)) {
                        // Each wet target gets its ElectroChargedPacket before it is hurt.
                        Networking.createPacket(new ElectroChargedPacket((class_1309) (Object) this, target)).send(((class_3218) method_37908()).method_18456());
                        target.method_5643(source, damage);
                    }
                });
            }
            electrochargedTime = (electrochargedTime + 1) % 20;
        } else {
            // Once either element is gone the trigger is dropped and the counter reset, so the
            // next time both are present a pulse fires on the first tick.
            trigger = null;
            electrochargedTime = 0;
        }
        // sendHurt sets this to 100, so shouldRenderHealth stays true for about 100 ticks after
        // the last hit.
        int showTick = field_6011.method_12789(ShowHealthTickID);
        if (showTick > 0) {
            field_6011.method_12778(ShowHealthTickID, showTick - 1);
        }
        float health = getDamagingHealth();
        float last = getLastDamaging();
        int tick = getDamagingTick();
        // Trace with a max tick of 50: the fractions go 50/50, 49/50 and on down to 1/50 while the
        // tick counts down; once it reads 0 the value is zeroed and the method returns, skipping
        // the burning check for that tick.
        if (health > 0) {
            if (tick <= 0) {
                setDamagingHealth(0);
                return;
            }
            setDamagingHealth(lerper.lerp(0, last, (float) (tick--) / getMaxDamagingTick()));
            setDamagingTick(tick);
        }
        // While noBurning holds, method_5809() being true leads to method_36975() and a zero
        // passed to method_20803.
        if (method_5809() && noBurning()) {
            this.method_36975();
            method_20803(0);
        }
    }

    @Inject(method = "dropAllDeathLoot", at = @At("HEAD"))
    private void dropAllDeathLoot(class_3218 level, class_1282 source, CallbackInfo info) {
        // Every Vision item is pulled out of its slot via method_5441 and the VisionItem.lost
        // result is dropped; the advancement trigger fires at most once however many were found.
        if (class_1309.class.cast(this) instanceof class_3222 player) {
            class_1661 inventory = player.method_31548();
            boolean flag = false;
            for (int i = 0; i < inventory.method_5439(); i++) {
                if (inventory.method_5438(i).method_7909() instanceof VisionItem) {
                    player.method_7329(VisionItem.lost(inventory.method_5441(i)), true, false);
                    flag = true;
                }
            }
            if (flag) {
                CustomTriggers.VISION_LOST.method_9141(player);
            }
        }
        // Runs for every dying entity, not only players: three Null-type particles at half the
        // entity's height.
        ElementalParticle.summon(level, Element.Type.Null,
                method_19538().method_1031(0, method_17682() / 2, 0), 3);
    }

    @Override
    public void method_18799(@NotNull class_243 deltaMovement) {
        // While frozen, any requested motion is replaced by class_243.field_1353.
        if (isFrozen()) {
            super.method_18799(class_243.field_1353);
        } else {
            super.method_18799(deltaMovement);
        }
    }

    @Override
    public void method_20803(int ticks) {
        // Whenever hydro, cryo or frozen holds quantity, any requested value is forced to 0.
        if (noBurning())
            ticks = 0;
        super.method_20803(ticks);
    }

    /**
     * Runs just before addEatEffect inside eat. The component must both be present and read true
     * (false is the default passed) before the effect with arguments 1100 and 2 is added.
     */
    @Inject(method = "eat(Lnet/minecraft/world/level/Level;Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/food/FoodProperties;)Lnet/minecraft/world/item/ItemStack;", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;addEatEffect(Lnet/minecraft/world/food/FoodProperties;)V"))
    private void addEatEffect(class_1937 level, class_1799 stack, class_4174 food, CallbackInfoReturnable<class_1799> returnable) {
        if (!method_37908().field_9236) {
            if (stack.method_57826(CustomComponents.WITHER_INJECT) && stack.method_57825(CustomComponents.WITHER_INJECT, false)) {
                method_6092(new class_1293(class_1294.field_5920, 1100, 2));
            }
        }
    }

    /**
     * Sources tagged class_8103.field_42246 are swapped, through sourceRef, for an
     * ElementDamageSource carrying Pyro quantity 1 and delta 0.00421052, so the rest of
     * actuallyHurt sees the wrapped source.
     */
    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void actuallyHurt(class_1282 damageSource, float amount, CallbackInfo info, @Local(argsOnly = true) LocalRef<class_1282> sourceRef) {
        if (!method_37908().field_9236) {
            if (damageSource.method_48789(class_8103.field_42246)) {
                Pyro pyro = new Pyro();
                pyro.quantity = 1;
                pyro.delta = 0.00421052F;
                sourceRef.set(new ElementDamageSource(damageSource, pyro));
            }
        }
    }

    /**
     * Runs after refreshDirtyAttributes. Entanglement stacks are capped at 5, and the multiplier
     * is chosen by the hurter's integer reaction intensity, with any value other than 0, 1 or 2
     * taking 231.1992.
     */
    @Inject(method = "onEffectRemoved", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;refreshDirtyAttributes()V", shift = At.Shift.AFTER))
    private void onEffectRemoved(class_1293 effect, CallbackInfo info) {
        if (effect.method_55654(GenshinEffects.ENTANGLEMENT)) {
            int stacks = Math.min(5, effect.method_5578() + 1);
            double multiplier = 54;
            double buff = 0.5;
            if (lastHurter != null) {
                multiplier = switch ((int) lastHurter.method_45325(GenshinAttributes.REACTION_INTENSITY)) {
                    case 0 -> 54.0;
                    case 1 -> 85.8684;
                    case 2 -> 139.7703;
                    default -> 231.1992;
                };
                buff += lastHurter.method_45325(GenshinAttributes.ELEMENTAL_MASTERY) / 2000;
            }
            // Worked example: amplifier 2 gives 3 stacks; intensity 1 with mastery 200 gives buff
            // 0.6; damage is 0.6 × 3 × 85.8684 × 0.6 ≈ 92.74. With no hurter and 1 stack it is 0.6
            // × 1 × 54 × 0.5 = 16.2.
            var damage = (float) (0.6 * stacks * multiplier * buff);
            var key = method_48923().field_42296.method_40290(lastHurter == null ? DamageTypes.Entanglement : DamageTypes.EntanglementOwner);
            // Copied into a local so the damage queued for one tick later keeps this hurter even
            // if lastHurter changes first; the source turns off effect and knockback.
            var hurter = lastHurter;
            GenshinCraft.queueServerWork(1, () -> method_5643(new TypeDamageSource(key, null, hurter, TypeDamageSource.Type.QUANTUM).setEffect(false).setKnockback(false), damage));
        }
        if (EffectRender.isRenderEffect(effect.method_5579())) {
            effectsCache.remove(effect.method_5579());
            if (effectsCache.isDirty()) {
                var packet = new EffectsPacket(method_5628(), effectsCache);
                // The packet is built now but sent one tick later, and the cache is reset right
                // away.
                GenshinCraft.queueServerWork(1, () -> Networking.createPacket(packet).sendAll());
                effectsCache.reset();
            }
        }
    }

    /**
     * Replaces the amount the hurt call would get; damage is causeFallDamage's own first float
     * argument. A down-attacking player takes method_6063() × min(50, method_15386(damage)) / 125,
     * e.g. damage 100 gives 0.4 × method_6063().
     */
    @Redirect(method = "causeFallDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean causeFallDamage(class_1309 instance, class_1282 damageSource, float amount, @Local(ordinal = 0, argsOnly = true) float damage) {
        if (instance instanceof IPlayer player && player.isDownAttacking()) {
            return method_5643(damageSource, method_6063() * Math.min(50, class_3532.method_15386(damage)) / 125);
        } else {
            // Others take method_6063() × min(20, method_15384(damage − attribute)) / 20; damage
            // 25 with attribute 3 leaves 22, capped to 20, so the amount equals method_6063().
            return method_5643(damageSource, method_6063() * Math.min(20, class_3532.method_15384(damage - instance.method_45325(class_5134.field_49079))) / 20);
        }
    }

    /**
     * sendHurt runs before the health is written, so method_6032() still holds the old value: old
     * 20 and new 14 report 6 damage. ref carries the boolean shared under genshincraft:critical
     * among injectors into actuallyHurt.
     */
    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setHealth(F)V"))
    private void setHealth(class_1309 instance, float health, class_1282 source, @Share(namespace = "genshincraft", value = "critical") LocalBooleanRef ref) {
        if (!method_37908().field_9236) {
            sendHurt(source, method_6032() - health, health, ref.get());
        }
        instance.method_6033(health);
    }

    @Override
    public void method_5730() {
        // Returns at once when method_5753() is true; otherwise method_5639(15) is called and a
        // hit for 20% of method_6063() is attempted.
        if (this.method_5753()) return;
        this.method_5639(15);
        // The sound plays only if the hit landed, at volume 0.4 and pitch 2 plus 0.4 ×
        // field_5974.method_43057().
        if (this.method_5643(this.method_48923().method_48817(), this.method_6063() * 0.2F))
            this.method_5783(class_3417.field_14821, 0.4F, 2 + this.field_5974.method_43057() * 0.4F);
    }

    @ModifyArg(method = "onBelowWorld", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"), index = 1)
    private float onBelowWorld(float amount) {
        // Every amount passed to that hurt call is replaced by 129.6, whatever was computed.
        return 129.6F;
    }

    @Redirect(method = {"baseTick", "travel"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean baseTick(class_1309 instance, class_1282 damageSource, float amount) {
        // Every hurt call in baseTick and travel is scaled by 32.4, e.g. 1 becomes 32.4 and 2
        // becomes 64.8.
        return instance.method_5643(damageSource, amount * 32.4F);
    }

    @Redirect(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean aiStep$hurt(class_1309 instance, class_1282 source, float amount) {
        // Same 32.4 scaling; when the source is the same object method_48836() returns, it is also
        // wrapped with a Cryo element of quantity 1.0.
        return instance.method_5643(source == method_48923().method_48836() ? new ElementDamageSource(source, Element.fromType(Element.Type.Cryo, 1.0F, Element.getDelta(1.0F))) : source, amount * 32.4F);
    }

    @ModifyConstant(method = "doHurtEquipment", constant = @Constant(floatValue = 4.0F, ordinal = 0))
    private float doHurtEquipment(float amount) {
        // Only the first 4.0F constant in doHurtEquipment becomes 16.0F.
        return 16.0F;
    }

    @Override
    public void method_5800(@NotNull class_3218 serverLevel, @NotNull class_1538 lightningBolt) {
        if (lightningBolt instanceof MagicLightningBolt magicLightningBolt) {
            // A magic bolt never hurts its owner, and each other living target can be hit only
            // when the bolt's cooldown allows, then is locked out for 10.
            if (this == magicLightningBolt.owner) return;
            if (this.method_5805() && magicLightningBolt.cooldown.canHurt(this)) {
                // Damage is twice the owner's field_23721 attribute, dealt as Electro quantity 1.0
                // with knockback turned off.
                this.method_5643(new ElementDamageSource(this.method_48923().field_42296.method_40290(DamageTypes.MagicLightning), magicLightningBolt, magicLightningBolt.owner, Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))).setKnockback(false), (float) (magicLightningBolt.owner.method_45325(class_5134.field_23721) * 2));
                magicLightningBolt.cooldown.set(this, 10);
            }
        } else {
            // Any other bolt deals a flat 162 as Electro quantity 1.0 with setCooldown(true).
            this.method_5643(new ElementDamageSource(this.method_48923().method_48809(), Element.fromType(Element.Type.Electro, 1.0F, Element.getDelta(1.0F))).setCooldown(true), 162.0F);
        }
    }

    @Override
    public void sendHurt(class_1282 damageSource, float damage, float health, boolean critical) {
        var cur = getDamagingHealth();
        var level = (class_3218) method_37908();
        // Equals cur plus the smaller of the damage and current health, so overkill is capped: cur
        // 0, damage 50, health 10 gives 10.
        var des = Math.min(cur + damage, cur + method_6032());
        var max = method_6063();
        // Duration is the capped share of max health times 50, or 200 for a BossMonster, never
        // below 4. With max 20 and des 5: 0.25 × 50 = 12.5, truncated to 12; a boss gets 50. A 0.5
        // hit on max 100 gives 0.25, raised to 4.
        var tick = (int) Math.max(4, Math.min(des, max) / max * ((Object) this instanceof BossMonster ? 200 : 50));
        setDamagingHealth(des);
        setLastDamaging(des);
        setLastHealth(Mth.clamp(health, 0, max));
        setDamagingTick(tick);
        setMaxDamagingTick(tick);
        setShowHealthTick(100);
        // Special sources pick the number colour; all others use 0xffffff.
        if (damageSource instanceof SpecialDamageSource specialDamageSource) {
            Networking.createPacket(new DamagePacket(method_5628(), damage, specialDamageSource.color(), critical)).send(level.method_18456());
        } else {
            Networking.createPacket(new DamagePacket(method_5628(), damage, 0xffffff, critical)).send(level.method_18456());
        }
        // Only a class_1309 attacker replaces lastHurter; other attackers leave the previous one.
        if (damageSource.method_5529() instanceof class_1309 living) {
            lastHurter = living;
        }
    }

    /**
     * Merges the incoming element into this entity's own instance and returns that instance, so
     * callers work with the stored object rather than the argument.
     */
    @Unique
    private Element applyElement(Element element) {
        var e = this.elements.get(element.getType().ordinal() - 1);
        e.apply(element);
        return e;
    }

    /**
     * Picks, among active elements that can react with e, the one with the highest priority; max
     * starts at 0, so a priority of 0 or less never reacts, and ties keep the earlier one in
     * actives. Returns whether a reaction ran and the resulting damage.
     */
    @Unique
    private class_3545<Boolean, Float> reactElement(Element e, class_1309 trigger, float damage) {
        boolean flag = false;
        int max = 0;
        Element another = null;
        for (Element element : actives) {
            if (element.canReact(e) && e.reactionPriority(element) > max) {
                max = e.reactionPriority(element);
                another = element;
                flag = true;
            }
        }
        if (flag) {
            damage = another.react(e, (class_1309) (Object) this, trigger, damage);
            var packet = new ElementsPacket.Reaction();
            packet.entity = method_5628();
            packet.source = another.getId();
            packet.target = e.getId();
            packet.element = e.getType().ordinal();
            Networking.createPacket(packet).send(((class_3218) method_37908()).method_18456());
            // A newly reacting element is placed just before its partner in actives.
            if (!actives.contains(e)) {
                actives.add(actives.indexOf(another), e);
            }
        }
        return new class_3545<>(flag, damage);
    }

    @Override
    public float applyElement(Element e, class_1309 trigger, float damage) {
        // Mutates the caller's element: 1.0 becomes 0.8 and 2.0 becomes 1.6 before merging.
        e.quantity *= 0.8F;
        Element element = applyElement(e);
        var pair = reactElement(element, trigger, damage);
        // When a reaction ran, only the Reaction packet is sent. Otherwise an element that
        // canApply is synced and made active, and one that cannot has its quantity zeroed. The
        // returned damage is the reaction's result or the input unchanged.
        if (!pair.method_15442()) {
            if (element.canApply()) {
                Networking.createPacket(new ElementsPacket(method_5628(), element)).send(((class_3218) method_37908()).method_18456());
                if (!actives.contains(element)) {
                    actives.add(element);
                }
            } else {
                element.quantity = 0;
            }
        }
        return pair.method_15441();
    }

    @Override
    public void removeElement(Element e) {
        // Acts only if e was active. For any Cryo it calls onRemove on this entity's cryo_element,
        // and the removal packet uses op -1.
        if (actives.remove(e)) {
            if (e instanceof Cryo) {
                cryo_element.onRemove((class_1309) (Object) this);
            }
            Networking.createPacket(new ElementsPacket(method_5628(), 0, e).setOp(-1)).send(((class_3218) method_37908()).method_18456());
        }
    }

    @Override
    public void updateElement(Element e) {
        // Sends the element under code 2 without touching actives.
        Networking.createPacket(new ElementsPacket(method_5628(), 2, e)).send(((class_3218) method_37908()).method_18456());
    }

    @Override
    public boolean hasElement(Element.Type type) {
        // Stops at the first element of the type, so the answer depends on that element's quantity
        // alone; a type absent from the list, such as Null, gives false.
        for (Element element : elements) {
            if (element.getType() != type) continue;
            if (element.quantity > 0) return true;
            break;
        }
        return false;
    }

    @Unique
    private Element getElement(Element.Type type) {
        // Covers only the seven base types; any other, such as Null, throws
        // IllegalArgumentException, and so do getElementQuantity and setElement.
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
        Element element = getElement(type);
        // A quantity of zero or less zeroes the element and goes through removeElement, which
        // sends a packet only if it was active.
        if (quantity <= 0) {
            element.quantity = 0;
            removeElement(element);
            return;
        }
        // Overwrites quantity and delta directly, with no merging or reaction, then syncs and
        // marks active.
        element.quantity = quantity;
        element.delta = delta;
        Networking.createPacket(new ElementsPacket(method_5628(), element)).send(((class_3218) method_37908()).method_18456());
        if (!actives.contains(element)) {
            actives.add(element);
        }
    }

    @Override
    public Element.Type getPrimaryElement() {
        // Starts at Null and replaces the candidate each time Helper.compareElement agrees; empty
        // actives give Null.
        var type = Element.Type.Null;
        for (Element element : actives) {
            if (Helper.compareElement(element.getType(), type)) {
                type = element.getType();
            }
        }
        return type;
    }

    @Unique
    private boolean noBurning() {
        // Reads the full list, so hydro, cryo or frozen with quantity above 0 counts even when not
        // active.
        for (Element element : elements) {
            if (element.quantity > 0 && (element == hydro_element || element == cryo_element || element == frozen_element))
                return true;
        }
        return false;
    }

    @Override
    public void setReactionTrigger(class_1309 entity) {
        // A null entity clears the trigger but keeps the previous mastery and intensity. The
        // values are read once here, so later attribute changes reach electro-charged damage only
        // after another call.
        trigger = entity;
        if (entity != null) {
            mastery = (float) entity.method_45325(GenshinAttributes.ELEMENTAL_MASTERY);
            intensity = (int) entity.method_45325(GenshinAttributes.REACTION_INTENSITY);
        }
    }

    @Override
    public CooldownManager getCooldown() {
        return cooldownManager;
    }

    @Override
    public float getDamagingHealth() {
        // The getters and setters below are thin wrappers over the keys registered in ind.
        return field_6011.method_12789(DamagingHealthID);
    }

    @Override
    public void setDamagingHealth(float health) {
        field_6011.method_12778(DamagingHealthID, health);
    }

    @Override
    public float getLastHealth() {
        return field_6011.method_12789(LastHealthID);
    }

    @Override
    public void setLastHealth(float health) {
        field_6011.method_12778(LastHealthID, health);
    }

    @Override
    public boolean shouldRenderHealth() {
        return field_6011.method_12789(ShowHealthTickID) > 0;
    }

    @Override
    public int getDamagingTick() {
        return field_6011.method_12789(DamagingTickID);
    }

    @Override
    public void setDamagingTick(int tick) {
        field_6011.method_12778(DamagingTickID, tick);
    }

    @Override
    public float getLastDamaging() {
        return field_6011.method_12789(LastDamagingID);
    }

    @Override
    public void setLastDamaging(float health) {
        field_6011.method_12778(LastDamagingID, health);
    }

    @Override
    public int getMaxDamagingTick() {
        return field_6011.method_12789(MaxDamagingTickID);
    }

    @Override
    public void setMaxDamagingTick(int tick) {
        field_6011.method_12778(MaxDamagingTickID, tick);
    }

    @Override
    public void setShowHealthTick(int tick) {
        field_6011.method_12778(ShowHealthTickID, tick);
    }

    @Override
    public float getAbsorptionAndCrystallize() {
        // Adds method_6067() to the crystallize shield; the max variant pairs method_52541() with
        // the max crystallize.
        return method_6067() + (float) field_6011.method_12789(CrystallizeID);
    }

    @Override
    public float getMaxAbsorptionAndCrystallize() {
        return method_52541() + (float) field_6011.method_12789(MaxCrystallizeID);
    }

    @Override
    public void setCrystallize(float value) {
        field_6011.method_12778(CrystallizeID, value);
    }

    @Override
    public void setMaxCrystallize(float value) {
        field_6011.method_12778(MaxCrystallizeID, value);
    }

    @Override
    public void setCrystallizeTick(int crystallizeTick) {
        // Only starts the countdown; the shield values are set separately through setCrystallize
        // and setMaxCrystallize.
        this.crystallizeTick = crystallizeTick;
    }

    @Override
    public float getCrystallize() {
        return field_6011.method_12789(CrystallizeID);
    }

    @Override
    public float subCrystallize(float damage) {
        // Returns the damage left after the shield. With shield 10: damage 4 leaves 6 and returns
        // 0; damage 15 leaves -5, clears the shield and returns 5. With no shield running the
        // damage passes through.
        if (crystallizeTick > 0) {
            setCrystallize(getCrystallize() - damage);
            if (getCrystallize() <= 0) {
                float f = -getCrystallize();
                crystallizeTick = -1;
                setCrystallize(0);
                setMaxCrystallize(0);
                return f;
            }
            return 0;
        }
        return damage;
    }

    @Override
    public boolean isFrozen() {
        return field_6011.method_12789(FrozenID);
    }

    @Override
    public void setFrozen() {
        field_6011.method_12778(FrozenID, false);
    }

    @Override
    public void syncRenderEffects(class_3222 player) {
        // Sends the current cache to one player instead of to all.
        Networking.createPacket(new EffectsPacket(method_5628(), effectsCache)).send(player);
    }

    @Override
    public void applyFrozen(float f) {
        // Overwrites the frozen quantity with no merging, sets the flag and sends the cryo and
        // frozen elements together.
        this.frozen_element.quantity = f;
        if (!this.actives.contains(frozen_element)) {
            this.actives.add(this.frozen_element);
        }
        field_6011.method_12778(FrozenID, true);
        Networking.createPacket(new ElementsPacket.Freeze(method_5628(), cryo_element, frozen_element)).send(((class_3218) method_37908()).method_18456());
    }

    @Override
    public void applyQuicken(float quantity) {
        // Quantity is replaced and delta derived from it with Element.getDelta before blink and
        // sync.
        quicken_element.quantity = quantity;
        quicken_element.delta = Element.getDelta(quantity);
        quicken_element.blink();
        if (!actives.contains(quicken_element)) {
            actives.add(quicken_element);
        }
        Networking.createPacket(new ElementsPacket.Quickened(method_5628(), quicken_element.getId())).send(((class_3218) method_37908()).method_18456());
    }

    @Override
    public void recordPose(float speed, float position, float age) {
        poseSpeed = speed;
        posePos = position;
        poseAge = age;
    }

    @Override
    public DamageModifier getDamageModifier() {
        return damageModifier;
    }

    @Override
    public ReactionHandler getHandler() {
        return reactionHandler;
    }

    @Override
    public double getDefense() {
        // Trace: base 100, field_6330 modifier 0.2 gives 100 × 1.2 = 120; field_6328 modifier 30
        // gives 150; field_6331 modifier 0.1 gives 150 × 1.1 = 165. field_6330 values are summed
        // into a single multiplier before the flat field_6328 additions, and each field_6331
        // multiplies on its own.
        var instance = method_5996(GenshinAttributes.DEFENSE);
        assert instance != null;
        var a = instance.method_6201();
        double multiplier = 1;
        for (class_1322 modifier : instance.method_26834(class_1322.class_1323.field_6330)) {
            multiplier += modifier.comp_2449();
        }
        a *= multiplier;
        for (class_1322 modifier : instance.method_26834(class_1322.class_1323.field_6328)) {
            a += modifier.comp_2449();
        }
        for (class_1322 modifier : instance.method_26834(class_1322.class_1323.field_6331)) {
            a *= 1.0 + modifier.comp_2449();
        }
        return a;
    }

    @Override
    public List<ElementsPacket.Sync.Data> getSyncElements() {
        // Builds an immutable snapshot in actives order.
        var builder = ImmutableList.<ElementsPacket.Sync.Data>builder();
        for (Element active : actives) {
            builder.add(active.getSyncData());
        }
        return builder.build();
    }

    @Override
    public Vector3f getPoseRecord() {
        // Speed, position and age map to x, y and z.
        return new Vector3f(poseSpeed, posePos, poseAge);
    }

    /**
     * A second mixin on class_1309 that widens two tag checks inside hurt.
     */
    @Mixin(class_1309.class)
    public static class Hurt {
        /**
         * Every tag check from the invulnerableTime read up to actuallyHurt also passes for a
         * SpecialDamageSource whose cooldown flag is false.
         */
        @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z"), slice = @Slice(from = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;invulnerableTime:I", opcode = Opcodes.GETFIELD), to = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V")))
        private boolean bypassCooldown(boolean original, @Local(argsOnly = true) class_1282 damageSource) {
            return original || damageSource instanceof SpecialDamageSource source && !source.cooldown;
        }

        /**
         * Only the first tag check after markHurt is widened, and it also passes for a
         * SpecialDamageSource whose knockback flag is false.
         */
        @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z", ordinal = 0), slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;markHurt()V")))
        private boolean notKnockback(boolean original, @Local(argsOnly = true) class_1282 damageSource) {
            return original || damageSource instanceof SpecialDamageSource source && !source.knockback;
        }
    }

    @Inject(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;run:F", ordinal = 0, opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER))
    private void genshincraft$hook1(CallbackInfo ci) {
    }

    @Inject(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;animStep:F", ordinal = 0, opcode = Opcodes.PUTFIELD, shift = At.Shift.AFTER))
    private void genshincraft$hook2(CallbackInfo ci) {
    }
}
