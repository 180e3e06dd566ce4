// Stand-in for Minecraft's ItemInHandRenderer: only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

/**
 * Remembers which main-hand stack is drawn and how far the hand is raised; tick() updates both
 * once per game tick and renderHandsWithItems() reads them each frame.
 */
public class ItemInHandRenderer {
    private final Minecraft minecraft;
    /**
     * Because this starts as EMPTY with a height of 0, the first tick adopts the player's stack at
     * once, since 0 is already below 0.1.
     */
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private float mainHandHeight;

    public ItemInHandRenderer(Minecraft minecraft, EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
        this.minecraft = minecraft;
    }

    // Drawing is not done by the stand-in.
    public void renderItem(LivingEntity entity, ItemStack itemStack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource buffer, int seed) {
    }

    public void renderHandsWithItems(float partialTicks, PoseStack poseStack, MultiBufferSource.BufferSource buffer, LocalPlayer playerEntity, int combinedLight) {
        // Only the main hand is drawn, with swing and equip progress both 0.
        this.renderArmWithItem(playerEntity, partialTicks, playerEntity.getXRot(), InteractionHand.MAIN_HAND, 0.0F, this.mainHandItem, 0.0F, poseStack, buffer, combinedLight);
    }

    private void renderArmWithItem(AbstractClientPlayer player, float partialTicks, float pitch, InteractionHand hand, float swingProgress, ItemStack stack, float equippedProgress, PoseStack poseStack, MultiBufferSource buffer, int combinedLight) {
        // An empty stack draws nothing.
        if (!stack.isEmpty()) {
            this.renderItem(player, stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, poseStack, buffer, combinedLight);
        }
    }

    private void applyItemArmTransform(PoseStack poseStack, HumanoidArm hand, float equippedProg) {
    }

    // Keeps the held stack when the player's main-hand stack still matches it; another stack lowers
    // the hand, and once it is down the new stack is the one drawn.
    public void tick() {
        ItemStack stack = this.minecraft.player.getMainHandItem();
        if (ItemStack.matches(this.mainHandItem, stack)) {
            // Taking the player's own instance lets the identity test below see the same stack.
            this.mainHandItem = stack;
        }
        float strength = this.minecraft.player.getAttackStrengthScale(1.0F);
        // The height moves toward strength cubed for the same stack, or toward 0 for a new one, by
        // at most 0.4 per tick. Starting from 1.0, a new stack gives 0.6, then 0.2, then 0.0, and
        // only on that third tick is the height below 0.1, so the new stack is taken then.
        this.mainHandHeight += Mth.clamp((this.mainHandItem == stack ? strength * strength * strength : 0.0F) - this.mainHandHeight, -0.4F, 0.4F);
        if (this.mainHandHeight < 0.1F) {
            this.mainHandItem = stack;
        }
    }
}
