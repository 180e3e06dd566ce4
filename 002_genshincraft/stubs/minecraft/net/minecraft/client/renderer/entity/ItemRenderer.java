// Stand-in for Minecraft's ItemRenderer: only the members this project calls. Items are not drawn
// as quads: the frame's record names the item whose model is drawn, or the block model drawn in
// its place.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.SimpleBakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemRenderer {
    // Item models are baked from the resource packs by the real game; here every item has the same
    // flat model, with no quads.
    private final BakedModel itemModel = new SimpleBakedModel(List.of(), Map.of(), false, false, false, null, null, null);

    /**
     * Empty stacks record nothing. Block models record "model " plus their name; any other model
     * records "item " plus the item's registry id.
     */
    public void render(ItemStack itemStack, ItemDisplayContext displayContext, boolean leftHand, PoseStack poseStack, MultiBufferSource bufferSource, int combinedLight, int combinedOverlay, BakedModel model) {
        if (!itemStack.isEmpty()) {
            RenderSystem.drawn(model instanceof BlockRenderDispatcher.BlockModel block ? "model " + block.location() : "item " + BuiltInRegistries.ITEM.getKey(itemStack.getItem()));
        }
    }

    /**
     * Returns the same shared model whatever the stack, level, entity or seed.
     */
    public BakedModel getModel(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        return this.itemModel;
    }

    /**
     * Always renders as the right hand. It uses getModel, which is never a block model, so it
     * always records an "item " line.
     */
    public void renderStatic(ItemStack stack, ItemDisplayContext displayContext, int combinedLight, int combinedOverlay, PoseStack poseStack, MultiBufferSource bufferSource, @Nullable Level level, int seed) {
        this.render(stack, displayContext, false, poseStack, bufferSource, combinedLight, combinedOverlay, this.getModel(stack, level, null, seed));
    }
}
