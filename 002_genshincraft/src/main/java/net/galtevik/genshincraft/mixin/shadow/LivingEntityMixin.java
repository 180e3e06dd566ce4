/*
 * Adds an elemental status system and an animated damage bar to class_1309 through Mixin
 * injections. An element damage source passes through damage(), which calls applyElement to scale
 * and merge the element into this entity's stored copy. reactElement then picks a reaction among
 * the active elements and returns the adjusted amount, and the setHealth redirect reports the
 * final hit through sendHurt. sendHurt fills the synched damaging-health values that tick() eases
 * back toward zero. Element state lives in the fixed elements list plus the ordered actives list,
 * and each change is sent to clients by a Networking packet; most of this logic runs only when
 * method_37908().field_9236 is false.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.google.common.collect.ImmutableList;
import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.element.shadow.Cryo;
import net.galtevik.genshincraft.element.shadow.Dendro;
import net.galtevik.genshincraft.element.shadow.Electro;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.element.shadow.ElementDamageTypes;
import net.galtevik.genshincraft.element.shadow.Frozen;
import net.galtevik.genshincraft.element.shadow.Geo;
import net.galtevik.genshincraft.element.shadow.Hydro;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.element.shadow.Quicken;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.math.BezierLerp;
import net.galtevik.genshincraft.math.Mth;
import net.galtevik.genshincraft.math.Point;
import net.galtevik.genshincraft.math.QuadraticBezier;
import net.galtevik.genshincraft.network.packet.shadow.DamagePacket;
import net.galtevik.genshincraft.network.packet.shadow.ElectroChargedPacket;
import net.galtevik.genshincraft.network.packet.shadow.ElementsPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_3545;
import net.minecraft.class_8103;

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

@Mixin(value = class_1309.class, priority = Integer.MIN_VALUE)
public abstract class LivingEntityMixin extends class_1297 implements ILivingEntity {

    /**
     * Shared easing curve for the damage bar, built from the control points (0,0), (0.25,1) and
     * (1,1); tick() feeds it the fraction of damaging ticks left.
     */
    @Unique
    private static final BezierLerp lerper = new BezierLerp(new QuadraticBezier(new Point(0, 0), new Point(0.25F, 1), new Point(1, 1)));
    /**
     * Synched value the damage bar shows; sendHurt raises it and tick() eases it down to 0.
     */
    @Unique
    private static final class_2940<Float> DamagingHealthID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    /**
     * Health clamped to [0, method_6063()] as recorded by the last sendHurt.
     */
    @Unique
    private static final class_2940<Float> LastHealthID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    /**
     * Starting value for the damage-bar easing, so tick() interpolates from a fixed start rather
     * than from its own shrinking output.
     */
    @Unique
    private static final class_2940<Float> LastDamagingID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13320);
    /**
     * Countdown that keeps the health display visible; sendHurt sets 100 and tick() lowers it by
     * one per tick.
     */
    @Unique
    private static final class_2940<Integer> ShowHealthTickID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13327);
    /**
     * Ticks left in the current damage-bar animation, counted down by tick().
     */
    @Unique
    private static final class_2940<Integer> DamagingTickID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13327);
    /**
     * Length of the current animation, used by tick() as the denominator of the easing fraction.
     */
    @Unique
    private static final class_2940<Integer> MaxDamagingTickID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13327);
    /**
     * Synched frozen flag read by method_6034, method_18799 and isFrozen.
     */
    @Unique
    private static final class_2940<Boolean> FrozenID =
            class_2945.method_12791(LivingEntityMixin.class, class_2943.field_13323);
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
     * Built from cryo_element, so the Frozen state is tied to this entity's own Cryo instance.
     */
    @Unique
    private final Frozen frozen_element = new Frozen(cryo_element);
    /**
     * Built from dendro_element, in the same way Frozen is built from Cryo.
     */
    @Unique
    private final Quicken quicken_element = new Quicken(dendro_element);
    /**
     * The order matters: the private applyElement indexes this list by the type's ordinal minus
     * one, so reordering it changes which stored element each type maps to.
     */
    @Unique
    private final ImmutableList<Element> elements = ImmutableList.of(pyro_element, hydro_element, electro_element, cryo_element, dendro_element, anemo_element, geo_element, frozen_element, quicken_element);
    /**
     * Elements currently present, in insertion order; reactElement inserts a newly reacting
     * element just before the one it reacted with.
     */
    @Unique
    private final List<Element> actives = new ArrayList<>();
    @Unique
    private float poseSpeed;
    @Unique
    private float posePos;
    @Unique
    private float poseAge;
    /**
     * Counts 0 to 19 while Hydro and Electro are both present; an electro-charged pulse fires each
     * time it is 0.
     */
    @Unique
    private int electrochargedTime;
    /**
     * Source entity credited in the electro-charged damage source; set by setReactionTrigger and
     * cleared once Hydro and Electro no longer coexist.
     */
    @Unique
    private class_1309 trigger;
    /**
     * Counts 0 to 19 while method_5637 holds; Hydro is applied each time it is 0.
     */
    @Unique
    private int inWaterTick;

    /**
     * Present only to satisfy the class_1297 constructor signature.
     */
    public LivingEntityMixin(class_1299<?> type, class_1937 world) {
        super(type, world);
    }

    @Shadow
    public abstract float method_6063();

    @Shadow
    public abstract void method_5650(class_1297.class_5529 arg);

    @Shadow
    public abstract void method_5683(float f, int i);

    @Shadow
    public abstract float method_6032();

    @Override
    @Shadow
    public abstract boolean method_5643(class_1282 source, float amount);

    /**
     * Registers defaults for all seven synched keys when the entity defines its synched data, so
     * the getters below have a value to read.
     */
    @Inject(method = "defineSynchedData", at = @At(value = "RETURN"))
    private void ind(CallbackInfo info) {
        field_6011.method_12784(DamagingHealthID, 0F);
        field_6011.method_12784(LastHealthID, 0F);
        field_6011.method_12784(LastDamagingID, 0F);
        field_6011.method_12784(ShowHealthTickID, 0);
        field_6011.method_12784(DamagingTickID, 0);
        field_6011.method_12784(MaxDamagingTickID, 0);
        field_6011.method_12784(FrozenID, false);
    }

    /**
     * Adds the frozen flag as an extra condition, so a frozen entity always makes this return
     * false.
     */
    @Override
    public boolean method_6034() {
        return super.method_6034() && !isFrozen();
    }

    @Inject(method = "tick", at = @At("HEAD"))
    private void tick(CallbackInfo info) {
        // All element, electro-charged and damage-bar logic runs only when field_9236 is false.
        if (this.method_37908().field_9236) return;

        if (this.method_5637()) {
            // Applies Hydro on the first tick in water and then every 20 ticks: the counter runs
            // 0, 1, …, 19, 0, so ticks 0, 20 and 40 each apply one Hydro of quantity 1.
            if (this.inWaterTick == 0) {
                this.applyElement(Element.fromType(Element.Type.Hydro, 1, Element.getDelta(1)), null, 0);
            }
            this.inWaterTick = ++this.inWaterTick % 20;
        } else if (this.inWaterTick != 0) {
            this.inWaterTick = 0;
        }

        // Every element ticks each server tick, active or not.
        this.elements.forEach(element -> element.tick(this));
        if (this.hydro_element.quantity > 0 && this.electro_element.quantity > 0) {
            // Fires on the first tick that both are present and every 20 ticks after that; each
            // pulse takes 0.4 from both Hydro and Electro.
            if (this.electrochargedTime == 0) {
                this.hydro_element.consume(0.4F);
                this.electro_element.consume(0.4F);
                // Collects living entities in a box 5 blocks out on x and z and 3 blocks on y
                // around this entity's position.
                List list = this.method_37908().method_8333(this,
                        new class_238(this.method_19538().method_1023(5, 3, 5), method_19538().method_1031(5, 3, 5)),
                        entity -> entity instanceof class_1309);
                ElementDamageSource source = ElementDamageSource.electroCharged(this.method_48923(), this.trigger);
                // The carrier takes 36 as well, from the same source that is given to the nearby
                // Hydro carriers.
                this.method_5643(source, 36);
                // Electro-charged spreads to nearby entities that carry Hydro
                list.forEach((Consumer<class_1309>) entity -> {
                    if (((ILivingEntity) entity).hasElement(Element.Type.Hydro)) {
                        Networking.createPacket(new ElectroChargedPacket((class_1309) (Object) this, entity)).send(((class_3218) this.method_37908()).method_18456());
                        entity.method_5643(source, 36);
                    }
                });
            }
            // The counter advances every tick while both are present, so pulses fire 20 ticks
            // apart.
            this.electrochargedTime = ++this.electrochargedTime % 20;
        } else {
            // Resets once either element runs out, so the next Hydro and Electro pairing starts
            // with an immediate pulse.
            this.trigger = null;
            this.electrochargedTime = 0;
        }

        int tick = this.field_6011.method_12789(ShowHealthTickID);
        if (tick > 0) {
            this.field_6011.method_12778(ShowHealthTickID, tick - 1);
        }
        float health = this.getDamagingHealth();
        float lastHealth = this.getLastDamaging();
        int damagingTick = this.getDamagingTick();
        // Eases the bar down: with a maximum of 50 ticks the fraction goes 50/50, 49/50, … toward
        // 0, each time lerped from 0 to the recorded lastDamaging.
        if (health > 0) {
            if (damagingTick <= 0) {
                // The early return ends this tick's work here, so the burning check below is
                // skipped on the tick the bar reaches 0.
                this.setDamagingHealth(0);
                return;
            }
            // damagingTick is post-decremented, so the fraction uses the old count and the stored
            // count drops by one.
            this.setDamagingHealth(lerper.lerp(0, lastHealth, (float) damagingTick-- / this.getMaxDamagingTick()));
            this.setDamagingTick(damagingTick);
        }

        // Puts out an entity that is burning while it carries Hydro, Cryo or Frozen.
        if (this.method_5809() && this.noBurning()) {
            this.method_36975();
            this.method_20803(0);
        }
    }

    @Override
    public void method_18799(class_243 vec3d) {
        // While frozen, every velocity set is replaced by class_243.field_1353.
        if (this.isFrozen()) {
            super.method_18799(class_243.field_1353);
        } else {
            super.method_18799(vec3d);
        }
    }

    @Override
    public void method_20803(int i) {
        // Forces the value to 0 while noBurning() holds, so fire cannot be set on a wet or frozen
        // entity.
        if (this.noBurning()) {
            i = 0;
        }
        super.method_20803(i);
    }

    /**
     * Only the tag checks between the invulnerableTime read and the actuallyHurt call in hurt are
     * affected; element sources with cooldown set to false make the check true.
     */
    @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z"),
            slice = @Slice(from = @At(value = "FIELD", opcode = Opcodes.GETFIELD, target = "Lnet/minecraft/world/entity/LivingEntity;invulnerableTime:I"),
                    to = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;actuallyHurt(Lnet/minecraft/world/damagesource/DamageSource;F)V")))
    private boolean bypassCooldown(boolean bl, @Local(argsOnly = true) class_1282 source) {
        return bl || source instanceof ElementDamageSource source1 && !source1.cooldown;
    }

    /**
     * Changes only the first tag check after markHurt in hurt; element sources with knockback set
     * to false make it true.
     */
    @ModifyExpressionValue(method = "hurt", at = @At(value = "INVOKE", ordinal = 0, target = "Lnet/minecraft/world/damagesource/DamageSource;is(Lnet/minecraft/tags/TagKey;)Z"),
            slice = @Slice(from = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;markHurt()V")))
    private boolean notKnockback(boolean bl, @Local(argsOnly = true) class_1282 source) {
        return bl || source instanceof ElementDamageSource source1 && !source1.knockback;
    }

    /**
     * On the server, a source in the class_8103.field_42246 tag is swapped through the LocalRef
     * for an ElementDamageSource holding a fresh Pyro of quantity 1, so later injections in
     * actuallyHurt see it as element damage.
     */
    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void actuallyHurt(class_1282 source, float amount, CallbackInfo ci,
                              @Local(argsOnly = true) LocalRef<class_1282> ref) {
        if (!this.method_37908().field_9236 && source.method_48789(class_8103.field_42246)) {
            Pyro pyro = new Pyro();
            pyro.quantity = 1;
            pyro.delta = 0.00421052F;
            ref.set(new ElementDamageSource(source, pyro));
        }
    }

    /**
     * Replaces the original amount: the result of method_15386(fallDistance) minus 3, capped at
     * 20, is used as twentieths of method_6063(); a result of 13 gives 10/20, which is half of
     * method_6063().
     */
    @Redirect(method = "causeFallDamage", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean causeFallDamage(class_1309 instance, class_1282 source, float amount,
                                    @Local(ordinal = 0) float fallDistance) {
        return instance.method_5643(source, this.method_6063() * Math.min(20, class_3532.method_15386(fallDistance) - 3) / 20F);
    }

    /**
     * Runs right after getDamageAfterMagicAbsorb and rewrites the amount parameter; only element
     * sources with apply set run the element and reaction pipeline, and source.method_5529() is
     * cast to class_1309.
     */
    @ModifyVariable(method = "actuallyHurt", at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/LivingEntity;getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"), index = 2, argsOnly = true)
    private float damage(float amount, @Local(ordinal = 0) class_1282 source) {
        if (!this.method_37908().field_9236) {
            if (source instanceof ElementDamageSource elementDamage && elementDamage.apply) {
                return this.applyElement(elementDamage.element, (class_1309) source.method_5529(), amount);
            }
        }
        return amount;
    }

    /**
     * Reads the amount parameter as it stands at the setHealth call, so damage() has already
     * changed it; the new health is still applied on both sides.
     */
    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;setHealth(F)V"))
    private void setHealth(class_1309 instance, float health, @Local(argsOnly = true) class_1282 source,
                           @Local(argsOnly = true) float amount) {
        if (!this.method_37908().field_9236) {
            this.sendHurt(source, amount, health);
        }
        instance.method_6033(health);
    }

    /**
     * Does nothing when method_5753 is true; otherwise calls method_5639(15) and deals 20 percent
     * of method_6063() from the method_48817 source.
     */
    public void method_5730() {
        if (method_5753()) return;
        this.method_5639(15);
        if (this.method_5643(this.method_48923().method_48817(), this.method_6063() * 0.2F)) {
            // The sound plays only when the damage call returns true; its pitch is 2.0 plus 0.4
            // times the method_43057 result.
            this.method_5783(class_3417.field_14821, 0.4F, 2.0F + this.field_5974.method_43057() * 0.4F);
        }
    }

    /**
     * Replaces the damage amount passed here with the fixed value 129.6, which is four times the
     * 32.4 factor used below.
     */
    @ModifyArg(method = "onBelowWorld", index = 1, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private float onBelowWorld(float i) {
        return 129.6F;
    }

    /**
     * Every hurt call made from baseTick or travel has its amount multiplied by 32.4, so 1 becomes
     * 32.4.
     */
    @Redirect(method = {"baseTick", "travel"}, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean baseTick(class_1309 instance, class_1282 source, float amount) {
        return instance.method_5643(source, amount * 32.4F);
    }

    @Redirect(method = "aiStep", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private boolean aiStep$hurt(class_1309 instance, class_1282 source, float amount) {
        // Uses a reference comparison against the method_48836 source; only that exact source is
        // wrapped as Cryo of quantity 1, and every amount is scaled by 32.4.
        return instance.method_5643(source == this.method_48923().method_48836() ? new ElementDamageSource(source, Element.fromType(Element.Type.Cryo, 1, Element.getDelta(1))) : source, amount * 32.4F);
    }

    public void method_5800(class_3218 arg, class_1538 arg2) {
        // Deals a fixed 162 (five times 32.4) as Electro of quantity 1; setCooldown(true) keeps
        // the bypassCooldown check from counting it as true.
        this.method_5643(new ElementDamageSource(this.method_48923().method_48809(), Element.fromType(Element.Type.Electro, 1, Element.getDelta(1))).setCooldown(true), 162);
    }

    /**
     * Caps the added amount at the value of method_6032() on top of the current bar and sets the
     * animation length to that share of method_6063() times 100, at least 4: with a maximum of 20,
     * a bar of 5 gives 25 ticks, and 0.5 gives 2.5, raised to 4.
     */
    @Override
    public void sendHurt(class_1282 source, float amount, float health) {
        float damagingHealth = this.getDamagingHealth();
        class_3218 world = (class_3218) this.method_37908();
        float damaging = Math.min(damagingHealth + amount, damagingHealth + this.method_6032());
        float maxHealth = this.method_6063();
        int tick = (int) Math.max(4, Math.min(damaging, maxHealth) / maxHealth * 100);
        this.setDamagingHealth(damaging);
        this.setLastDamaging(damaging);
        this.setLastHealth(Mth.clamp(health, 0, maxHealth));
        this.setDamagingTick(tick);
        this.setMaxDamagingTick(tick);
        this.setShowHealthTick(100);
        // Overload damage uses a fixed colour, other element damage uses its element's colour, and
        // plain damage is white.
        if (source instanceof ElementDamageSource elementDamage) {
            if (source.method_49708(ElementDamageTypes.Overload)) {
                Networking.createPacket(new DamagePacket(this.method_5628(), amount, 0xbd5569)).send(world.method_18456());
            } else {
                Networking.createPacket(new DamagePacket(this.method_5628(), amount, elementDamage.element.getDamageColor())).send(world.method_18456());
            }
        } else {
            Networking.createPacket(new DamagePacket(this.method_5628(), amount, 0xffffff)).send(world.method_18456());
        }
    }

    /**
     * Merges the incoming element into this entity's stored instance of that type and returns the
     * stored one, which holds the state from then on.
     */
    @Unique
    private Element applyElement(Element element) {
        Element stored = this.elements.get(element.getType().ordinal() - 1);
        stored.apply(element);
        return stored;
    }

    /**
     * Keeps the first active element with the strictly highest reactionPriority above 0, so a
     * priority of 0 never reacts and ties go to the earlier active element.
     */
    @Unique
    private class_3545<Boolean, Float> reactElement(Element element, class_1309 entity, float amount) {
        boolean flag = false;
        int highestPriority = 0;
        Element reactedElement = null;
        for (Element active : this.actives) {
            if (active.canReact(element) && element.reactionPriority(active) > highestPriority) {
                highestPriority = element.reactionPriority(active);
                reactedElement = active;
                flag = true;
            }
        }

        if (flag) {
            // The reaction's return value replaces the damage amount passed in.
            amount = reactedElement.react(element, (class_1309) (Object) this, entity, amount);

            ElementsPacket.Reaction packet = new ElementsPacket.Reaction();
            packet.entity = this.method_5628();
            packet.source = reactedElement.getId();
            packet.target = element.getId();
            packet.element = element.getType().ordinal();
            Networking.createPacket(packet).send(((class_3218) this.method_37908()).method_18456());

            // The incoming element is inserted just before the element it reacted with, so it
            // comes ahead of that element in actives.
            if (!this.actives.contains(element)) {
                this.actives.add(this.actives.indexOf(reactedElement), element);
            }
        }

        // The pair holds whether a reaction happened and the possibly changed amount.
        return new class_3545<>(flag, amount);
    }

    @Override
    public float applyElement(Element element, class_1309 entity, float amount) {
        // Scales the caller's element before merging, so a quantity of 1 merges as 0.8; the passed
        // object itself is changed.
        element.quantity *= 0.8F;
        Element stored = this.applyElement(element);
        class_3545<Boolean, Float> result = this.reactElement(stored, entity, amount);
        // If no reaction happened, the stored element becomes active when canApply allows it and
        // is otherwise emptied to quantity 0.
        if (!result.method_15442()) {
            if (stored.canApply()) {
                Networking.createPacket(new ElementsPacket(this.method_5628(), stored)).send(((class_3218) this.method_37908()).method_18456());
                if (!this.actives.contains(stored)) {
                    this.actives.add(stored);
                }
            } else {
                stored.quantity = 0;
            }
        }

        // Returns the damage amount, which is unchanged unless a reaction happened; tick() passes
        // 0 and a null entity for water Hydro.
        return result.method_15441();
    }

    @Override
    public void removeElement(Element element) {
        // Acts only if the element was in actives, so removing an inactive element sends no
        // packet; Cryo also runs its onRemove hook.
        if (this.actives.remove(element)) {
            if (element instanceof Cryo) {
                this.cryo_element.onRemove((class_1309) (Object) this);
            }
            Networking.createPacket(new ElementsPacket(this.method_5628(), 0, element).setOp(-1)).send(((class_3218) this.method_37908()).method_18456());
        }
    }

    @Override
    public void updateElement(Element element) {
        // Sends an ElementsPacket with op code 2 for the given element.
        Networking.createPacket(new ElementsPacket(this.method_5628(), 2, element)).send(((class_3218) this.method_37908()).method_18456());
    }

    @Override
    public boolean hasElement(Element.Type type) {
        // Looks only at the first element in list order whose type matches and reports whether its
        // quantity is above 0.
        for (Element element : this.elements) {
            if (element.getType() != type) continue;
            if (element.quantity > 0) return true;
            break;
        }
        return false;
    }

    /**
     * True while Hydro, Cryo or Frozen has quantity above 0; tick() and method_20803 use it to
     * stop burning.
     */
    @Unique
    private boolean noBurning() {
        for (Element element : this.elements) {
            if (element.quantity > 0
                    && (element == this.hydro_element || element == this.cryo_element || element == this.frozen_element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setReactionTrigger(class_1309 trigger) {
        this.trigger = trigger;
    }

    @Override
    public float getDamagingHealth() {
        return this.field_6011.method_12789(DamagingHealthID);
    }

    @Override
    public void setDamagingHealth(float f) {
        this.field_6011.method_12778(DamagingHealthID, f);
    }

    @Override
    public float getLastHealth() {
        return this.field_6011.method_12789(LastHealthID);
    }

    @Override
    public void setLastHealth(float f) {
        this.field_6011.method_12778(LastHealthID, f);
    }

    @Override
    public boolean shouldRenderHealth() {
        return this.field_6011.method_12789(ShowHealthTickID) > 0;
    }

    @Override
    public int getDamagingTick() {
        return this.field_6011.method_12789(DamagingTickID);
    }

    @Override
    public void setDamagingTick(int i) {
        this.field_6011.method_12778(DamagingTickID, i);
    }

    @Override
    public float getLastDamaging() {
        return this.field_6011.method_12789(LastDamagingID);
    }

    @Override
    public void setLastDamaging(float f) {
        this.field_6011.method_12778(LastDamagingID, f);
    }

    @Override
    public int getMaxDamagingTick() {
        return this.field_6011.method_12789(MaxDamagingTickID);
    }

    @Override
    public void setMaxDamagingTick(int i) {
        this.field_6011.method_12778(MaxDamagingTickID, i);
    }

    @Override
    public void setShowHealthTick(int i) {
        this.field_6011.method_12778(ShowHealthTickID, i);
    }

    @Override
    public float getLastAbsorption() {
        return 0;
    }

    @Override
    public void setLastAbsorption(float f) {

    }

    @Override
    public boolean isFrozen() {
        return this.field_6011.method_12789(FrozenID);
    }

    @Override
    public void setFrozen() {
        this.field_6011.method_12778(FrozenID, false);
    }

    @Override
    public void applyFrozen(float quantity) {
        // Overwrites the Frozen quantity instead of adding to it, sets the synched flag and sends
        // the Cryo and Frozen state together.
        this.frozen_element.quantity = quantity;
        if (!this.actives.contains(this.frozen_element)) {
            this.actives.add(this.frozen_element);
        }
        this.field_6011.method_12778(FrozenID, true);
        Networking.createPacket(new ElementsPacket.Freeze(this.method_5628(), this.cryo_element, this.frozen_element)).send(((class_3218) this.method_37908()).method_18456());
    }

    @Override
    public void applyQuicken(float quantity) {
        // Overwrites the Quicken quantity, recomputes its delta from that quantity and calls
        // blink() before announcing it.
        this.quicken_element.quantity = quantity;
        this.quicken_element.delta = Element.getDelta(quantity);
        this.quicken_element.blink();
        if (!this.actives.contains(this.quicken_element)) {
            this.actives.add(this.quicken_element);
        }
        Networking.createPacket(new ElementsPacket.Quicken(this.method_5628(), this.quicken_element.getId())).send(((class_3218) this.method_37908()).method_18456());
    }

    /**
     * Stores the three pose values so getPoseRecord can return them packed as x = speed, y = pos
     * and z = age.
     */
    @Override
    public void recordPose(float speed, float pos, float age) {
        this.poseSpeed = speed;
        this.posePos = pos;
        this.poseAge = age;
    }

    @Override
    public Vector3f getPoseRecord() {
        return new Vector3f(this.poseSpeed, this.posePos, this.poseAge);
    }

    // Empty injection point
    @Inject(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;run:F", opcode = Opcodes.PUTFIELD, ordinal = 0, shift = At.Shift.AFTER))
    private void genshincraft$hook1(CallbackInfo ci) {
    }

    // Empty injection point
    @Inject(method = "tick", at = @At(value = "FIELD", target = "Lnet/minecraft/world/entity/LivingEntity;animStep:F", opcode = Opcodes.PUTFIELD, ordinal = 0, shift = At.Shift.AFTER))
    private void genshincraft$hook2(CallbackInfo ci) {
    }
}
