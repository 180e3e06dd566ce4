/*
 * Changes how the electro_musket looks in hand on the client while the use key is held. In tick,
 * the first stack comparison treats any two muskets as equal. renderItem tilts the third-person
 * right-hand musket. renderArmWithItem replaces the first arm render in renderHandsWithItems with
 * a raised musket. The raise eases in and out over five ticks, driven by the player's musket
 * animation tick, which the method also updates on every frame. The two shadowed methods let that
 * path reuse the renderer's own arm transform and item render.
 */
package net.galtevik.genshincraft.mixin.client;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.ItemInHandRenderer;
import com.mojang.math.Axis;
import net.minecraft.world.item.ItemDisplayContext;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemInHandRenderer.class)
public abstract class ItemInHandRendererMixin {
    /**
     * Shadow of the renderer's client handle; both the tilt and the raised pose read the use key
     * from its options.
     */
    @Shadow @Final private Minecraft minecraft;

    @WrapOperation(method = "tick", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/item/ItemStack;matches(Lnet/minecraft/world/item/ItemStack;Lnet/minecraft/world/item/ItemStack;)Z", ordinal = 0))
    private boolean matches(ItemStack stack, ItemStack other, Operation<Boolean> operation) {
        // && binds tighter than ||, so the original comparison runs only when the two stacks are
        // not both muskets. Example: two musket stacks with different data return true without
        // calling it.
        return stack.is(MiscItems.electro_musket) && other.is(MiscItems.electro_musket) || operation.call(stack, other);
    }

    @Inject(method = "renderItem", at = @At("HEAD"))
    private void renderItem(LivingEntity entity, ItemStack itemStack, ItemDisplayContext itemDisplayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource multiBufferSource, int i, CallbackInfo info) {
        // Only the THIRD_PERSON_RIGHT_HAND display context of an electro_musket is adjusted.
        if (itemDisplayContext != ItemDisplayContext.THIRD_PERSON_RIGHT_HAND || !itemStack.is(MiscItems.electro_musket)) return;
        // The key state belongs to the local client and is read for whichever entity is being
        // rendered. The pose changes are applied before the vanilla body runs, so they move the
        // item it draws.
        if (this.minecraft.options.keyUse.isDown()) {
            poseStack.translate(-0.1, -0.1, 0.2);
            poseStack.mulPose(Axis.XP.rotationDegrees(-72));
        }
    }

    @WrapOperation(method = "renderHandsWithItems", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/renderer/ItemInHandRenderer;renderArmWithItem(Lnet/minecraft/client/player/AbstractClientPlayer;FFLnet/minecraft/world/InteractionHand;FLnet/minecraft/world/item/ItemStack;FLcom/mojang/blaze3d/vertex/PoseStack;Lnet/minecraft/client/renderer/MultiBufferSource;I)V", ordinal = 0))
    private void renderArmWithItem(ItemInHandRenderer instance, AbstractClientPlayer abstractClientPlayer, float f, float g, InteractionHand interactionHand, float h, ItemStack itemStack, float i, PoseStack poseStack, MultiBufferSource multiBufferSource, int j, Operation<Void> operation) {
        if (itemStack.is(MiscItems.electro_musket)) {
            // The cast through Object targets LocalPlayer, which supplies getMusketAnimationTick
            // and setMusketAnimation.
            var player = (LocalPlayer) (Object) abstractClientPlayer;
            int tick = player.getMusketAnimationTick();
            boolean using = this.minecraft.options.keyUse.isDown();
            // The tick is read before the new key state is stored, so this frame uses the tick
            // from before the update.
            player.setMusketAnimation(using);
            if (using || tick != 0) {
                // While using, progress climbs as (tick + f) / 5. On release it falls as (tick -
                // f) / 5, where f is the partial-tick argument. Example: tick 2, f 0.5, using
                // gives 0.5, so x = -0.2625 and y = 0.16. Once the tick reaches 5, the offset
                // stays at -0.525, 0.32.
                float percentage = Mth.clamp((using ? tick + f : tick - f) / 5, 0, 1);
                double x = Mth.lerp(percentage, 0, -0.525);
                double y = Mth.lerp(percentage, 0, 0.32);
                poseStack.pushPose();
                // The equip progress i is passed through, so the normal equip animation still
                // applies before the extra offset.
                this.applyItemArmTransform(poseStack, abstractClientPlayer.getMainArm(), i);
                poseStack.translate(x, y, 0);
                // The musket is drawn alone, always as the first-person right hand. Returning
                // afterwards skips the vanilla arm render, so no arm is drawn for this frame.
                this.renderItem(abstractClientPlayer, itemStack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, poseStack, multiBufferSource, j);
                poseStack.popPose();
                return;
            }
        }
        // This branch covers every other item, plus a musket once the key is released and the tick
        // is back to 0.
        operation.call(instance, abstractClientPlayer, f, g, interactionHand, h, itemStack, i, poseStack, multiBufferSource, j);
    }

    /**
     * Shadow of the target's arm transform, which takes equip progress as the last argument.
     */
    @Shadow protected abstract void applyItemArmTransform(PoseStack poseStack, HumanoidArm arm, float equipProgress);

    @Shadow public abstract void renderItem(LivingEntity livingEntity, ItemStack itemStack, ItemDisplayContext itemDisplayContext, boolean bl, PoseStack poseStack, MultiBufferSource multiBufferSource, int i);
}
