/*
 * Defines how REI draws trounce blossom displays: a fixed input slot of 20 original resin, an
 * arrow, and the display's first output, in a 120 by 33 panel centred on the given bounds. The
 * category and TrounceBlossomDisplay return the same REIPlugin.TROUNCE_BLOSSOM identifier, which
 * is how REI pairs each display with this layout. The icon draws the trounce blossom block model
 * scaled to the icon bounds. Its tooltip shows the block name, the block's registry key in
 * advanced mode, and the mod name.
 */
package net.galtevik.genshincraft.linkage.rei;

import com.google.common.collect.ImmutableList;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import me.shedaniel.math.Point;
import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.Renderer;
import me.shedaniel.rei.api.client.gui.widgets.Tooltip;
import me.shedaniel.rei.api.client.gui.widgets.TooltipContext;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.api.client.gui.widgets.Widgets;
import me.shedaniel.rei.api.client.registry.display.DisplayCategory;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryIngredients;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.galtevik.genshincraft.item.GenshinItems;
import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.Rarity;

import org.joml.Matrix4f;

public class TrounceBlossomCategory implements DisplayCategory<TrounceBlossomDisplay> {
    @Override
    public List<Widget> setupDisplay(TrounceBlossomDisplay display, Rectangle bounds) {
        ImmutableList.Builder<Widget> widgets = ImmutableList.builder();
        // All positions below are offsets from the centre of the bounds, so the layout stays
        // centred whatever size REI gives.
        Point startPoint = new Point(bounds.getCenterX(), bounds.getCenterY());
        widgets.add(Widgets.createRecipeBase(bounds));
        // The input slot is hardcoded rather than read from display.getInputEntries(), so changing
        // the resin cost in TrounceBlossomDisplay does not change what is drawn here.
        widgets.add(Widgets.createSlot(new Point(startPoint.x - 30, startPoint.y - 8)).entries(EntryIngredients.of(GenshinItems.original_resin, 20)).markInput());
        widgets.add(Widgets.createArrow(new Point(startPoint.x - 9, startPoint.y - 9)));
        // getFirst throws NoSuchElementException on an empty list, so every display must carry at
        // least one output ingredient, which the TrounceBlossomDisplay constructor always
        // provides.
        widgets.add(Widgets.createSlot(new Point(startPoint.x + 20, startPoint.y - 8)).entries(display.getOutputEntries().getFirst()).markOutput());
        return widgets.build();
    }

    @Override
    public CategoryIdentifier<? extends TrounceBlossomDisplay> getCategoryIdentifier() {
        return REIPlugin.TROUNCE_BLOSSOM;
    }

    @Override
    public Component getTitle() {
        return Component.translatable("rei.category.genshincraft.trounce_blossom");
    }

    @Override
    public int getDisplayHeight() {
        return 33;
    }

    @Override
    public int getDisplayWidth(TrounceBlossomDisplay display) {
        return 120;
    }

    @Override
    public Renderer getIcon() {
        return new Renderer() {
            @Override
            public void render(GuiGraphics guiGraphics, Rectangle bounds, int mouseX, int mouseY, float delta) {
                Minecraft client = Minecraft.getInstance();
                // The model comes from the block, not from the item stack passed to render below,
                // so the icon shows the block's shape.
                BakedModel bakedModel = client.getBlockRenderer().getBlockModel(GenshinBlocks.trounce_blossom.defaultBlockState());
                PoseStack poseStack = guiGraphics.pose();
                poseStack.pushPose();
                // Moves the origin to the centre of the icon area so the model is drawn centred.
                poseStack.translate(bounds.getCenterX(), bounds.getCenterY(), 0.0f);
                // Flips the Y axis, since GUI Y grows downward while model Y grows upward; without
                // this the icon is upside down.
                poseStack.mulPose(new Matrix4f().scaling(1, -1, 1));
                // Scales the unit model to the icon size; depth uses the mean of width and height
                // so the model is not flattened or stretched along Z.
                poseStack.scale(bounds.getWidth(), bounds.getHeight(), (bounds.getWidth() + bounds.getHeight()) / 2f);
                MultiBufferSource.BufferSource bufferSource = client.renderBuffers().bufferSource();
                // The primogems stack is only what is handed to the item renderer; the geometry
                // drawn is the trounce blossom bakedModel passed as the last argument.
                client.getItemRenderer().render(GenshinItems.primogems.getDefaultInstance(), ItemDisplayContext.GUI, false, guiGraphics.pose(), bufferSource, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, bakedModel);
                // Flushes the buffered vertices now, so the icon is drawn at this point rather
                // than with later GUI drawing.
                bufferSource.endBatch();
                // Restores the pose pushed above, keeping the translate, flip and scale from
                // leaking into later GUI rendering.
                guiGraphics.pose().popPose();
            }

            @Override
            public Tooltip getTooltip(TooltipContext context) {
                ImmutableList.Builder<Component> list = ImmutableList.builder();
                // The name is styled with the uncommon rarity colour.
                list.add(Component.translatable(GenshinBlocks.trounce_blossom.getDescriptionId()).withStyle(Rarity.UNCOMMON.color()));
                // The registry key line appears only when advanced tooltips are on.
                if (context.getFlag().isAdvanced())
                    list.add(Component.literal(BuiltInRegistries.BLOCK.getKey(GenshinBlocks.trounce_blossom).toString()).withStyle(ChatFormatting.DARK_GRAY));
                list.add(Component.literal("Genshin Craft").withStyle(ChatFormatting.BLUE, ChatFormatting.ITALIC));
                return Tooltip.create(list.build());
            }
        };
    }
}
