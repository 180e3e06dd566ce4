// Stand-in for Minecraft's GuiGraphics: only the members this project calls, shadows or targets. Drawing is plain: no GL; blits go to the stand-in RenderSystem, which names their textures and sprites.
package net.minecraft.client.gui;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import launcher.game.Patches;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.client.ClientHooks;

import org.joml.Matrix4f;

/**
 * Draws GUI elements against the window's GUI-scaled size, using a pose stack for transforms and a
 * buffer source that batches vertices. Text, fills and gradients go through the buffer source and
 * are flushed after each call unless managed is set. Blits skip the buffer source: they go
 * straight through the Tesselator and RenderSystem, with the atlas set as the shader texture
 * first.
 */
public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose;
    private final MultiBufferSource.BufferSource bufferSource;
    // Scissor rectangles as {x1, y1, x2, y2}.
    private final Deque<int[]> scissorStack = new ArrayDeque<>();
    private final float[] color = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    /**
     * While false, every fill, gradient and string call ends the batch at once through
     * flushIfUnmanaged.
     */
    private boolean managed;
    /**
     * The stack whose tooltip is being drawn, set only during renderTooltip(Font, ItemStack, int,
     * int) so the NeoForge gatherer receives it; EMPTY the rest of the time.
     */
    private ItemStack tooltipStack = ItemStack.EMPTY;

    /**
     * Starts with a fresh pose stack, so transforms pushed on one instance never carry over to
     * another.
     */
    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.pose = new PoseStack();
        this.bufferSource = bufferSource;
    }

    public int guiWidth() {
        return this.minecraft.getWindow().getGuiScaledWidth();
    }

    public int guiHeight() {
        return this.minecraft.getWindow().getGuiScaledHeight();
    }

    public PoseStack pose() {
        return this.pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return this.bufferSource;
    }

    /**
     * Ends the buffer source's batch so everything queued so far is drawn; Gui.render calls this
     * after each HUD layer.
     */
    public void flush() {
        this.bufferSource.endBatch();
    }

    private void flushIfUnmanaged() {
        if (!this.managed) {
            this.flush();
        }
    }

    /**
     * Pushes the rectangle; containsPointInScissor looks only at the most recent one, with no
     * intersection against earlier ones. Each push must be paired with disableScissor.
     */
    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        this.scissorStack.push(new int[]{minX, minY, maxX, maxY});
    }

    /**
     * Drops the most recent rectangle; ArrayDeque.pop throws NoSuchElementException if none was
     * pushed.
     */
    public void disableScissor() {
        this.scissorStack.pop();
    }

    /**
     * Tests against the top rectangle with the min edges inclusive and the max edges exclusive;
     * with no rectangle pushed, every point passes. For {0, 0, 10, 10}, (9, 9) is inside and (10,
     * 5) is not.
     */
    public boolean containsPointInScissor(int x, int y) {
        int[] area = this.scissorStack.peek();
        return area == null || x >= area[0] && x < area[2] && y >= area[1] && y < area[3];
    }

    public void setColor(float red, float green, float blue, float alpha) {
        this.color[0] = red;
        this.color[1] = green;
        this.color[2] = blue;
        this.color[3] = alpha;
    }

    public void fill(int minX, int minY, int maxX, int maxY, int color) {
        this.fill(minX, minY, maxX, maxY, 0, color);
    }

    public void fill(int minX, int minY, int maxX, int maxY, int z, int color) {
    }

    public void fill(RenderType renderType, int minX, int minY, int maxX, int maxY, int color) {
        this.fill(renderType, minX, minY, maxX, maxY, 0, color);
    }

    /**
     * Queues one quad in the render type's buffer, with corners in the order (minX, minY), (minX,
     * maxY), (maxX, maxY), (maxX, minY). All four are transformed by the current pose and given
     * the same packed colour.
     */
    public void fill(RenderType renderType, int minX, int minY, int maxX, int maxY, int z, int color) {
        Matrix4f matrix = this.pose.last().pose();
        VertexConsumer consumer = this.bufferSource.getBuffer(renderType);
        consumer.addVertex(matrix, (float) minX, (float) minY, (float) z).setColor(color);
        consumer.addVertex(matrix, (float) minX, (float) maxY, (float) z).setColor(color);
        consumer.addVertex(matrix, (float) maxX, (float) maxY, (float) z).setColor(color);
        consumer.addVertex(matrix, (float) maxX, (float) minY, (float) z).setColor(color);
        this.flushIfUnmanaged();
    }

    /**
     * Same corner order as fill, but the y1 edge takes colorFrom and the y2 edge takes colorTo,
     * giving a vertical gradient; z comes last in this signature, unlike in fill.
     */
    public void fillGradient(RenderType renderType, int x1, int y1, int x2, int y2, int colorFrom, int colorTo, int z) {
        Matrix4f matrix = this.pose.last().pose();
        VertexConsumer consumer = this.bufferSource.getBuffer(renderType);
        consumer.addVertex(matrix, (float) x1, (float) y1, (float) z).setColor(colorFrom);
        consumer.addVertex(matrix, (float) x1, (float) y2, (float) z).setColor(colorTo);
        consumer.addVertex(matrix, (float) x2, (float) y2, (float) z).setColor(colorTo);
        consumer.addVertex(matrix, (float) x2, (float) y1, (float) z).setColor(colorFrom);
        this.flushIfUnmanaged();
    }

    /**
     * A null text draws nothing and returns 0. Otherwise the result is the end x reported by
     * Font.drawInBatch; the text is drawn with background colour 0 and a fixed light value.
     */
    public int drawString(Font font, @Nullable String text, int x, int y, int color, boolean dropShadow) {
        if (text == null) {
            return 0;
        }
        int end = font.drawInBatch(text, (float) x, (float) y, color, dropShadow, this.pose.last().pose(), this.bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
        this.flushIfUnmanaged();
        return end;
    }

    public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) {
        int end = font.drawInBatch(text, (float) x, (float) y, color, dropShadow, this.pose.last().pose(), this.bufferSource, Font.DisplayMode.NORMAL, 0, 15728880);
        this.flushIfUnmanaged();
        return end;
    }

    /**
     * Converts the component to visual-order text first, so colours in its style reach the font.
     */
    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return this.drawString(font, text.getVisualOrderText(), x, y, color, dropShadow);
    }

    public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
        this.innerBlit(sprite.atlasLocation(), x, x + width, y, y + height, blitOffset, sprite.getU0(), sprite.getU1(), sprite.getV0(), sprite.getV1());
    }

    /**
     * Draws a width by height region starting at (uOffset, vOffset) at one texel per pixel, by
     * passing the on-screen size again as the region size.
     */
    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
        this.blit(atlasLocation, x, y, width, height, uOffset, vOffset, width, height, textureWidth, textureHeight);
    }

    /**
     * Turns texel coordinates into 0..1 UVs by dividing by the texture size. For example, uOffset
     * 16 and uWidth 16 on a 256-wide texture give u from 0.0625 to 0.125.
     */
    public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) {
        this.innerBlit(atlasLocation, x, x + width, y, y + height, 0, (uOffset + 0.0F) / (float) textureWidth, (uOffset + (float) uWidth) / (float) textureWidth, (vOffset + 0.0F) / (float) textureHeight, (vOffset + (float) vHeight) / (float) textureHeight);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        this.blitSprite(sprite, x, y, 0, width, height);
    }

    // Every GUI sprite is stretched: the stand-in has no sprite scaling metadata.
    public void blitSprite(ResourceLocation sprite, int x, int y, int blitOffset, int width, int height) {
        // The sprite is looked up first, even when a zero width or height then skips the blit.
        TextureAtlasSprite textureSprite = this.minecraft.getGuiSprites().getSprite(sprite);
        if (width != 0 && height != 0) {
            this.innerBlit(textureSprite.atlasLocation(), x, x + width, y, y + height, blitOffset, textureSprite.getU0(), textureSprite.getU1(), textureSprite.getV0(), textureSprite.getV1());
        }
    }

    /**
     * Sets the atlas as shader texture 0 before building, so the recorded draw carries its
     * texture. It then builds one POSITION_TEX quad in the same corner order as fill and draws it
     * at once, outside the buffer source and its flushing.
     */
    private void innerBlit(ResourceLocation atlasLocation, int x1, int x2, int y1, int y2, int blitOffset, float minU, float maxU, float minV, float maxV) {
        RenderSystem.setShaderTexture(0, atlasLocation);
        Matrix4f matrix = this.pose.last().pose();
        BufferBuilder builder = Tesselator.getInstance().begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.POSITION_TEX);
        builder.addVertex(matrix, (float) x1, (float) y1, (float) blitOffset).setUv(minU, minV);
        builder.addVertex(matrix, (float) x1, (float) y2, (float) blitOffset).setUv(minU, maxV);
        builder.addVertex(matrix, (float) x2, (float) y2, (float) blitOffset).setUv(maxU, maxV);
        builder.addVertex(matrix, (float) x2, (float) y1, (float) blitOffset).setUv(maxU, minV);
        BufferUploader.drawWithShader(builder.buildOrThrow());
    }

    /**
     * Passes the local player as the entity; renderFakeItem passes no entity. Both use seed 0.
     */
    public void renderItem(ItemStack stack, int x, int y) {
        this.renderItem(this.minecraft.player, this.minecraft.level, stack, x, y, 0);
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
        this.renderItem(null, this.minecraft.level, stack, x, y, 0);
    }

    private void renderItem(@Nullable LivingEntity entity, @Nullable Level level, ItemStack stack, int x, int y, int seed) {
        if (!stack.isEmpty()) {
            BakedModel model = this.minecraft.getItemRenderer().getModel(stack, level, entity, seed);
            this.pose.pushPose();
            // Moves the origin to the centre of the 16 by 16 slot (x 10 gives 18) and to z 150, so
            // the item sits in front of flat GUI drawing.
            this.pose.translate((float) (x + 8), (float) (y + 8), 150.0F);
            // Scales the model to 16 pixels and negates Y, because GUI y grows downward.
            this.pose.scale(16.0F, -16.0F, 16.0F);
            this.minecraft.getItemRenderer().render(stack, ItemDisplayContext.GUI, false, this.pose, this.bufferSource, LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, model);
            // Flushes unconditionally, whatever managed is, so the item is drawn before the pose
            // is popped and the call returns.
            this.flush();
            this.pose.popPose();
        }
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        this.renderItemDecorations(font, stack, x, y, null);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, @Nullable String text) {
        if (!stack.isEmpty()) {
            this.pose.pushPose();
            // A count of 1 shows nothing unless text is given; a given text replaces the count.
            if (stack.getCount() != 1 || text != null) {
                String count = text == null ? String.valueOf(stack.getCount()) : text;
                // Lifts the text to z 200, in front of the item at z 150; pushPose and popPose
                // keep this lift local to the call.
                this.pose.translate(0.0F, 0.0F, 200.0F);
                // Right-aligns the text to x + 17 and places it 9 below y: with x 10 and text 0
                // wide, it starts at 27.
                this.drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 16777215, true);
            }
            this.pose.popPose();
        }
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        // tooltipStack is set only for this call so the NeoForge path can hand the stack to the
        // gatherer, then reset to EMPTY.
        this.tooltipStack = stack;
        this.renderTooltip(font, Screen.getTooltipFromItem(this.minecraft, stack), stack.getTooltipImage(), mouseX, mouseY);
        this.tooltipStack = ItemStack.EMPTY;
    }

    // NeoForge gathers the lines and the image through RenderTooltipEvent.GatherComponents; vanilla
    // puts the image below the first line.
    public void renderTooltip(Font font, List<Component> tooltipLines, Optional<TooltipComponent> visualTooltipComponent, int mouseX, int mouseY) {
        List<ClientTooltipComponent> components;
        if (Patches.neoForge) {
            components = ClientHooks.gatherTooltipComponents(this.tooltipStack, tooltipLines, visualTooltipComponent, mouseX, this.guiWidth(), this.guiHeight(), font);
        } else {
            // Without NeoForge, each line becomes a text component. An image goes in at index 1,
            // after the first line, or at index 0 when there are no lines: lines [name, lore] with
            // an image give [name, image, lore].
            components = tooltipLines.stream().map(Component::getVisualOrderText).map(ClientTooltipComponent::create).collect(Collectors.toList());
            visualTooltipComponent.ifPresent(component -> components.add(components.isEmpty() ? 0 : 1, ClientTooltipComponent.create(component)));
        }
        this.renderTooltipInternal(font, components, mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        this.renderTooltipInternal(font, List.of(ClientTooltipComponent.create(text.getVisualOrderText())), mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
    }

    // private in vanilla; the project calls it from its screens (access transformer).
    // The tooltip is recorded in the frame as its own drawer, next to what drew it.
    public void renderTooltipInternal(Font font, List<ClientTooltipComponent> components, int mouseX, int mouseY, ClientTooltipPositioner tooltipPositioner) {
        // An empty list returns before the drawer is touched.
        if (components.isEmpty()) {
            return;
        }
        // setDrawer returns the previous drawer, so setting it to empty is how the current one is
        // read. The tooltip is then recorded as that drawer plus " tooltip", and the old name is
        // restored at the end.
        String drawer = RenderSystem.setDrawer("");
        RenderSystem.setDrawer(drawer + " tooltip");
        // Anchors the tooltip 12 to the right of the cursor and 12 above it.
        int x = mouseX + 12;
        int y = mouseY - 12;
        Matrix4f matrix = this.pose.last().pose();
        int lineY = y;
        // The first pass draws all text, stacking components downward by their heights.
        for (ClientTooltipComponent component : components) {
            component.renderText(font, x, lineY, matrix, this.bufferSource);
            lineY += component.getHeight();
        }
        lineY = y;
        // The second pass walks the same y positions to draw images, so every image is drawn after
        // all the text.
        for (ClientTooltipComponent component : components) {
            component.renderImage(font, x, lineY, this);
            lineY += component.getHeight();
        }
        // Flushes while the tooltip drawer is still set, so the queued text is recorded under it.
        this.flush();
        RenderSystem.setDrawer(drawer);
    }
}
