/*
 * Extends the player's damage and absorption handling. At the start of actuallyHurt, a source with
 * a certain tag is rewrapped as a Pyro element source. After magic absorption the amount passes
 * through applyElement. The absorption write is redirected so an IServerPlayer can shrink its
 * crystallize share, and the health write first calls sendHurt. A synched float keeps the highest
 * absorption seen since absorption last fell to zero. In attack, the damage source comes from Tags
 * or from an ElementalInfusion compound on the stack, which loses one charge per hit.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.llamalad7.mixinextras.sugar.Local;
import com.llamalad7.mixinextras.sugar.ref.LocalRef;
import com.mojang.authlib.GameProfile;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.element.shadow.ElementDamageSource;
import net.galtevik.genshincraft.element.shadow.Pyro;
import net.galtevik.genshincraft.interfaces.shadow.ILivingEntity;
import net.galtevik.genshincraft.interfaces.shadow.IServerPlayer;
import net.galtevik.genshincraft.linkage.shadow.Tags;
import net.minecraft.class_1282;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2487;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_8103;
import net.minecraft.class_8109;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_1657.class)
public abstract class PlayerMixin extends class_1309 implements ILivingEntity {
    /**
     * Synched float key registered for this class; it is defined as 0 in defineSynchedData and
     * read and written by the get/setLastAbsorption pair.
     */
    @Unique
    private static final class_2940<Float> LastAbsorptionID = class_2945.method_12791(PlayerMixin.class, class_2943.field_13320);

    protected PlayerMixin(class_1299<? extends class_1309> type, class_1937 level) {
        super(type, level);
    }

    @Inject(method = "defineSynchedData", at = @At("RETURN"))
    private void ind(CallbackInfo info) {
        field_6011.method_12784(LastAbsorptionID, 0F);
    }

    /**
     * Records the loaded health as the last health, so a player restored from save data does not
     * keep a stale value.
     */
    @Inject(method = "readAdditionalSaveData", at = @At("RETURN"))
    private void readAdditionalSaveData(class_2487 compound, CallbackInfo info) {
        setLastHealth(method_6032());
    }

    /**
     * Same seeding at construction, before any save data is read.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(class_1937 level, class_2338 pos, float value, GameProfile profile, CallbackInfo info) {
        setLastHealth(method_6032());
    }

    /**
     * Runs right after getDamageAfterMagicAbsorb assigns into the amount parameter (index 2), so
     * the element reaction sees the post-magic amount. It acts only on the server and only for an
     * ElementDamageSource whose apply flag is set, with the source's entity as the attacker.
     */
    @ModifyVariable(method = "actuallyHurt", index = 2, at = @At(value = "INVOKE_ASSIGN", target = "Lnet/minecraft/world/entity/player/Player;getDamageAfterMagicAbsorb(Lnet/minecraft/world/damagesource/DamageSource;F)F"), argsOnly = true)
    private float damage(float amount, @Local(ordinal = 0) class_1282 damageSource) {
        if (!method_37908().field_9236 && damageSource instanceof ElementDamageSource source && source.apply)
            return applyElement(source.element, (class_1309) damageSource.method_5529(), amount);
        else
            return amount;
    }

    /**
     * Keeps a high-water mark: with 6 stored, setting 8 stores 8, setting 4 leaves 6, and setting
     * 0 resets it to 0.
     */
    @Inject(method = "setAbsorptionAmount", at = @At("RETURN"))
    private void setAbsorptionAmount(float amount, CallbackInfo info) {
        if (amount > getLastAbsorption())
            field_6011.method_12778(LastAbsorptionID, amount);
        else if (amount == 0)
            field_6011.method_12778(LastAbsorptionID, 0f);
    }

    /**
     * Calls sendHurt with the source, the amount parameter as it stands here and the new health,
     * unless method_7340 returns true; the health write itself always happens.
     */
    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setHealth(F)V"))
    private void setHealth(class_1657 player, float health, @Local(argsOnly = true) class_1282 source, @Local(argsOnly = true) float damage) {
        if (!method_7340())
            sendHurt(source, damage, health);
        player.method_6033(health);
    }

    /**
     * Passes the change in absorption to subCrystallize before the write, while the old value can
     * still be read; going from 10 to 6 passes -4.
     */
    @Redirect(method = "actuallyHurt", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/player/Player;setAbsorptionAmount(F)V"))
    private void setabs(class_1657 player, float amount) {
        if (this instanceof IServerPlayer serverPlayer)
            serverPlayer.subCrystallize(amount - method_6067());
        player.method_6073(amount);
    }

    /**
     * At entry, on the server, a source carrying the class_8103.field_42246 tag is swapped through
     * the LocalRef for an ElementDamageSource holding a one-unit Pyro element, so later hooks in
     * this call, the amount hook included, see the wrapped source.
     */
    @Inject(method = "actuallyHurt", at = @At("HEAD"))
    private void actuallyHurt(class_1282 source, float amount, CallbackInfo info, @Local(argsOnly = true) LocalRef<class_1282> ref) {
        if (!method_37908().field_9236 && source.method_48789(class_8103.field_42246)) {
            Pyro pyro = new Pyro();
            pyro.quantity = 1;
            pyro.delta = 0.00421052F;
            ref.set(new ElementDamageSource(source, pyro));
        }
    }

    /**
     * An element from Tags for the stack wins and is marked with setCooldown(true); otherwise an
     * ElementalInfusion compound (NBT type 10) supplies the element; otherwise the plain player
     * attack source is returned.
     */
    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/damagesource/DamageSources;playerAttack(Lnet/minecraft/world/entity/player/Player;)Lnet/minecraft/world/damagesource/DamageSource;"))
    private class_1282 attack(class_8109 damageSources, class_1657 player) {
        class_1799 stack = player.method_6047();
        ElementDamageSource element = Tags.getElement(stack, damageSources, player);
        if (element != null)
            return element.setCooldown(true);
        if (stack.method_7985() && stack.method_7969().method_10573("ElementalInfusion", 10)) {
            class_2487 infusion = stack.method_7969().method_10562("ElementalInfusion");
            int max = infusion.method_10550("max");
            // Caps max at 16 and writes the cap back to the stack.
            if (max > 16)
                infusion.method_10569("max", max = 16);
            // Each hit spends one charge: max 20 and count 5 become max 16 and count 4, while a
            // count of 1 drops to 0 and the whole compound is removed.
            int count = Math.min(max, infusion.method_10550("count")) - 1;
            if (count == 0) {
                stack.method_7969().method_10551("ElementalInfusion");
            } else {
                infusion.method_10569("count", count);
            }
            // The infusion reference still holds the removed compound, so its type stays readable
            // here.
            return new ElementDamageSource(damageSources.method_48802(player), Element.fromType(infusion.method_10550("type"), 1, Element.getDelta(1)));
        } else
            return damageSources.method_48802(player);
    }

    /**
     * Hands hurt the first float local of attack in place of the amount the call would otherwise
     * receive.
     */
    @ModifyArg(method = "attack", index = 1, at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/LivingEntity;hurt(Lnet/minecraft/world/damagesource/DamageSource;F)Z"))
    private float hurt(float amount, @Local(ordinal = 0) float damage) {
        return damage;
    }

    /**
     * Discards this particle send in attack and reports 0 as the result.
     */
    @Redirect(method = "attack", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/level/ServerLevel;sendParticles(Lnet/minecraft/core/particles/ParticleOptions;DDDIDDDD)I"))
    private int sendParticles(class_3218 instance, class_2394 particleOptions, double d, double e, double f, int i, double g, double h, double j, double k) {
        return 0;
    }

    @Shadow
    public abstract boolean method_7340();

    /**
     * Reads the high-water mark kept by the setAbsorptionAmount hook; setLastAbsorption below
     * overwrites it directly, bypassing that rule.
     */
    @Override
    public float getLastAbsorption() {
        return field_6011.method_12789(LastAbsorptionID);
    }

    @Override
    public void setLastAbsorption(float absorption) {
        field_6011.method_12778(LastAbsorptionID, absorption);
    }
}
