/*
 * Drives the electro_musket's first-person pose. The first ItemStack.matches in tick treats any
 * two musket stacks as matching. In renderHandsWithItems, the first renderArmWithItem call is
 * replaced for a musket by a pose. That pose slides between offsets 0,0 and −0.525,0.32 over five
 * animation ticks, and the player's animation flag follows key field_1904. renderItem adds a fixed
 * shift and tilt in display context field_4320 while that key is held.
 */
package net.galtevik.genshincraft.mixin.client.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1268;
import net.minecraft.class_1306;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_3532;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;
import net.minecraft.class_746;
import net.minecraft.class_759;
import net.minecraft.class_7833;
import net.minecraft.class_811;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_759.class)
public abstract class ItemInHandRendererMixin {
    @Shadow @Final private class_310 field_4050;

    @WrapOperation(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;matches(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z", ordinal = 0))
    private boolean matches(class_1799 stack, class_1799 other, Operation<Boolean> operation) {
        // && binds before ||: two musket stacks match whatever else differs between them; any
        // other pair falls back to the original comparison.
        return stack.method_31574(MiscItems.electro_musket) && other.method_31574(MiscItems.electro_musket) || operation.call(stack, other);
    }

    @Inject(method = "renderItem", at = @At("HEAD"))
    private void renderItem(class_1309 entity, class_1799 itemStack, class_811 itemDisplayContext, boolean leftHand, class_4587 poseStack, class_4597 multiBufferSource, int i, CallbackInfo info) {
        // Only musket stacks in display context field_4320 are moved.
        if (itemDisplayContext != class_811.field_4320 || !itemStack.method_31574(MiscItems.electro_musket)) return;
        if (this.field_4050.field_1690.field_1904.method_1434()) {
            // Shift plus a −72 degree turn about field_40714, applied at HEAD so the item is drawn
            // with them.
            poseStack.method_22904(-0.1, -0.1, 0.2);
            poseStack.method_22907(class_7833.field_40714.rotationDegrees(-72));
        }
    }

    @WrapOperation(method = "renderHandsWithItems", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderArmWithItem(Lnet/minecraft/client/player/AbstractClientPlayer;FFLnet/minecraft/world/InteractionHand;FLnet/minecraft/world/item/ItemStack;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", ordinal = 0))
    private void renderArmWithItem(class_759 instance, class_742 abstractClientPlayer, float f, float g, class_1268 interactionHand, float h, class_1799 itemStack, float i, class_4587 poseStack, class_4597 multiBufferSource, int j, Operation<Void> operation) {
        if (itemStack.method_31574(MiscItems.electro_musket)) {
            var player = (class_746) (Object) abstractClientPlayer;
            int tick = player.getMusketAnimationTick();
            boolean using = this.field_4050.field_1690.field_1904.method_1434();
            // The animation flag is updated every frame from the key; the tick used below was read
            // before this update.
            player.setMusketAnimation(using);
            // tick != 0 keeps the custom pose while the animation winds back down after the key is
            // released.
            if (using || tick != 0) {
                // Progress from 0 to 1 over five ticks, with f added while aiming and subtracted
                // while returning. Example: using, tick 2 and f 0.5 give 0.5, so x is −0.2625 and
                // y is 0.16.
                float percentage = class_3532.method_15363((using ? tick + f : tick - f) / 5, 0, 1);
                double x = class_3532.method_16436(percentage, 0, -0.525);
                double y = class_3532.method_16436(percentage, 0, 0.32);
                // The push/pop pair confines the arm transform and the offset to this single draw.
                poseStack.method_22903();
                this.method_3224(poseStack, abstractClientPlayer.method_6068(), i);
                poseStack.method_22904(x, y, 0);
                this.method_3233(abstractClientPlayer, itemStack, class_811.field_4322, false, poseStack, multiBufferSource, j);
                poseStack.method_22909();
                // Skips the original call so the musket is not drawn a second time.
                return;
            }
        }
        // Non-musket stacks, and a musket at rest with the key up, use the original call.
        operation.call(instance, abstractClientPlayer, f, g, interactionHand, h, itemStack, i, poseStack, multiBufferSource, j);
    }

    @Shadow protected abstract void method_3224(class_4587 poseStack, class_1306 arm, float equipProgress);

    @Shadow public abstract void method_3233(class_1309 livingEntity, class_1799 itemStack, class_811 itemDisplayContext, boolean bl, class_4587 poseStack, class_4597 multiBufferSource, int i);
}
