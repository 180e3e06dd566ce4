/*
 * Changes client player behavior at several hooks. While frozen, the skin's comp_1626 texture goes
 * through DynamicTextureManager and method_5740 reports true. The field-of-view hooks accept
 * MiscItems.quantum_bow in the base item check. When field_1904's method_1434 is true, an
 * ILocalPlayer whose method_6047 matches MiscItems.electro_musket gets a return value scaled by
 * the musket animation tick. setDownAttack sets a flag and plays or clears an animation, and that
 * flag changes method_5747.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;
import com.mojang.authlib.GameProfile;

import dev.kosmx.playerAnim.api.layered.IAnimation;
import dev.kosmx.playerAnim.api.layered.ModifierLayer;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationAccess;
import dev.kosmx.playerAnim.minecraftApi.PlayerAnimationRegistry;

import net.galtevik.genshincraft.interfaces.shadow.ILocalPlayer;
import net.galtevik.genshincraft.interfaces.shadow.IPlayer;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.galtevik.genshincraft.misc.shadow.DamageTypes;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.render.shadow.DynamicTextureManager;
import net.minecraft.class_1282;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_742;
import net.minecraft.class_8685;

import org.jetbrains.annotations.NotNull;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_742.class)
public abstract class AbstractClientPlayerMixin extends class_1657 implements IPlayer {
    /**
     * Set only by setDownAttack.
     */
    @Unique
    private boolean downAttacking;

    public AbstractClientPlayerMixin(class_1937 level, class_2338 pos, float yRot, GameProfile gameProfile) {
        super(level, pos, yRot, gameProfile);
    }

    /**
     * Rebuilds the skin with only comp_1626 swapped; the other five components are copied over
     * unchanged.
     */
    @Inject(method = "getSkin", at = @At("RETURN"), cancellable = true)
    private void getSkin(CallbackInfoReturnable<class_8685> callbackInfo) {
        if (this.isFrozen()) {
            class_8685 skin = callbackInfo.getReturnValue();
            class_2960 texture = DynamicTextureManager.getTexture(skin.comp_1626());
            callbackInfo.setReturnValue(new class_8685(texture, skin.comp_1911(), skin.comp_1627(), skin.comp_1628(), skin.comp_1629(), skin.comp_1630()));
        }
    }

    /**
     * quantum_bow passes first; every other stack keeps the original check's result.
     */
    @WrapOperation(method = "getFieldOfViewModifier", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;is(Lnet/minecraft/world/item/Item;)Z"))
    private boolean getFieldOfViewModifier(class_1799 stack, class_1792 item, Operation<Boolean> base) {
        return stack.method_31574(MiscItems.quantum_bow) || base.call(stack, item);
    }

    /**
     * Placed at the getUseItem call; setting the return value ends the method early, otherwise it
     * continues unchanged.
     */
    @Inject(method = "getFieldOfViewModifier", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/player/AbstractClientPlayer;getUseItem()Lnet/minecraft/world/item/ItemStack;"), cancellable = true)
    private void getFieldOfViewModifier(CallbackInfoReturnable<Float> info, @Local float modifier) {
        if (class_310.method_1551().field_1690.field_1904.method_1434() && this instanceof ILocalPlayer player && this.method_6047().method_31574(MiscItems.electro_musket)) {
            // Ticks over 5 clamp to 1, and squaring eases the start. At tick 3, pct is 0.6 and
            // curve is 0.36, so the last argument is 1 - 0.072 = 0.928; tick 5 gives 0.8.
            float pct = player.getMusketAnimationTick() / 5f;
            float curve;
            if (pct > 1.0f) {
                curve = 1.0f;
            } else {
                curve = pct * pct;
            }
            info.setReturnValue(class_3532.method_16439(((Double) class_310.method_1551().field_1690.method_42454().method_41753()).floatValue(), 1.0f, 1.0f - curve * 0.2f));
        }
    }

    @Override
    public boolean method_5740() {
        return this.isFrozen() || super.method_5740();
    }

    /**
     * While down-attacking, Helper.getSpecialDamage runs first with the method_6047 stack and a
     * DamageTypes.DownAttack class_1282 sourced from this player. Amounts below 10 then return
     * false without reaching super, so 9.5 stops here and 10 passes on.
     */
    @Override
    public boolean method_5747(float amount, float f, @NotNull class_1282 source) {
        if (this.downAttacking) {
            Helper.getSpecialDamage(this.method_6047(), new class_1282(this.method_48923().field_42296.method_40290(DamageTypes.DownAttack), this));
            if (amount < 10) {
                return false;
            }
            return super.method_5747(amount, f, source);
        }
        return super.method_5747(amount, f, source);
    }

    @Override
    public void setDownAttack(boolean downAttack) {
        this.downAttacking = downAttack;
        // Null clears the layer when the flag is turned off.
        this.animation.setAnimation(downAttack ? PlayerAnimationRegistry.getAnimation(class_2960.method_60655("genshincraft", "down_attack")).playAnimation() : null);
    }

    @Override
    public boolean isDownAttacking() {
        return this.downAttacking;
    }

    /**
     * Must stay declared before animation, whose initializer reads it during construction.
     */
    @SuppressWarnings("AddedMixinMembersNamePattern")
    @Unique
    private final PlayerAnimationAccess.PlayerAssociatedAnimationData animationData = PlayerAnimationAccess.getPlayerAssociatedData((class_742) (Object) this);
    /**
     * The entry stored under genshincraft:animation in this player's data, cast to ModifierLayer
     * so setDownAttack can drive it.
     */
    @Unique
    private final ModifierLayer<IAnimation> animation = (ModifierLayer<IAnimation>) this.animationData.get(class_2960.method_60655("genshincraft", "animation"));
}
