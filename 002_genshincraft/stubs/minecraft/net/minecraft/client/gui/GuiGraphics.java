// Stand-in for Minecraft's GuiGraphics: only the members this project calls, shadows or targets. Drawing is plain: no GL, sprites and items are not drawn.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipPositioner;
import net.minecraft.client.gui.screens.inventory.tooltip.DefaultTooltipPositioner;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix4f;

public class GuiGraphics {
    private final Minecraft minecraft;
    private final PoseStack pose;
    private final MultiBufferSource.BufferSource bufferSource;
    // Scissor rectangles as {x1, y1, x2, y2}.
    private final Deque<int[]> scissorStack = new ArrayDeque<>();
    private final float[] color = new float[]{1.0F, 1.0F, 1.0F, 1.0F};
    private boolean managed;
    private int guiWidth;
    private int guiHeight;

    public GuiGraphics(Minecraft minecraft, MultiBufferSource.BufferSource bufferSource) {
        this.minecraft = minecraft;
        this.pose = new PoseStack();
        this.bufferSource = bufferSource;
    }

    public int guiWidth() {
        return this.guiWidth;
    }

    public int guiHeight() {
        return this.guiHeight;
    }

    public PoseStack pose() {
        return this.pose;
    }

    public MultiBufferSource.BufferSource bufferSource() {
        return this.bufferSource;
    }

    public void flush() {
        this.bufferSource.endBatch();
    }

    private void flushIfUnmanaged() {
        if (!this.managed) {
            this.flush();
        }
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
        this.scissorStack.push(new int[]{minX, minY, maxX, maxY});
    }

    public void disableScissor() {
        this.scissorStack.pop();
    }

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

    public void fill(RenderType renderType, int minX, int minY, int maxX, int maxY, int z, int color) {
        Matrix4f matrix = this.pose.last().pose();
        VertexConsumer consumer = this.bufferSource.getBuffer(renderType);
        consumer.addVertex(matrix, (float) minX, (float) minY, (float) z).setColor(color);
        consumer.addVertex(matrix, (float) minX, (float) maxY, (float) z).setColor(color);
        consumer.addVertex(matrix, (float) maxX, (float) maxY, (float) z).setColor(color);
        consumer.addVertex(matrix, (float) maxX, (float) minY, (float) z).setColor(color);
        this.flushIfUnmanaged();
    }

    public void fillGradient(RenderType renderType, int x1, int y1, int x2, int y2, int colorFrom, int colorTo, int z) {
        Matrix4f matrix = this.pose.last().pose();
        VertexConsumer consumer = this.bufferSource.getBuffer(renderType);
        consumer.addVertex(matrix, (float) x1, (float) y1, (float) z).setColor(colorFrom);
        consumer.addVertex(matrix, (float) x1, (float) y2, (float) z).setColor(colorTo);
        consumer.addVertex(matrix, (float) x2, (float) y2, (float) z).setColor(colorTo);
        consumer.addVertex(matrix, (float) x2, (float) y1, (float) z).setColor(colorFrom);
        this.flushIfUnmanaged();
    }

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

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return this.drawString(font, text.getVisualOrderText(), x, y, color, dropShadow);
    }

    public void blit(int x, int y, int blitOffset, int width, int height, TextureAtlasSprite sprite) {
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) {
    }

    public void blit(ResourceLocation atlasLocation, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) {
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) {
        this.blitSprite(sprite, x, y, 0, width, height);
    }

    public void blitSprite(ResourceLocation sprite, int x, int y, int blitOffset, int width, int height) {
    }

    public void renderItem(ItemStack stack, int x, int y) {
    }

    public void renderFakeItem(ItemStack stack, int x, int y) {
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        this.renderItemDecorations(font, stack, x, y, null);
    }

    public void renderItemDecorations(Font font, ItemStack stack, int x, int y, @Nullable String text) {
        if (!stack.isEmpty()) {
            this.pose.pushPose();
            if (stack.getCount() != 1 || text != null) {
                String count = text == null ? String.valueOf(stack.getCount()) : text;
                this.pose.translate(0.0F, 0.0F, 200.0F);
                this.drawString(font, count, x + 19 - 2 - font.width(count), y + 6 + 3, 16777215, true);
            }
            this.pose.popPose();
        }
    }

    public void renderTooltip(Font font, ItemStack stack, int mouseX, int mouseY) {
        this.renderTooltip(font, Screen.getTooltipFromItem(this.minecraft, stack), stack.getTooltipImage(), mouseX, mouseY);
    }

    public void renderTooltip(Font font, List<Component> tooltipLines, Optional<TooltipComponent> visualTooltipComponent, int mouseX, int mouseY) {
        List<ClientTooltipComponent> components = new ArrayList<>();
        for (Component line : tooltipLines) {
            components.add(ClientTooltipComponent.create(line.getVisualOrderText()));
        }
        // A tooltip component that draws itself is placed after the first line.
        visualTooltipComponent.ifPresent(component -> {
            if (component instanceof ClientTooltipComponent clientComponent) {
                components.add(components.isEmpty() ? 0 : 1, clientComponent);
            }
        });
        this.renderTooltipInternal(font, components, mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
    }

    public void renderTooltip(Font font, Component text, int mouseX, int mouseY) {
        this.renderTooltipInternal(font, List.of(ClientTooltipComponent.create(text.getVisualOrderText())), mouseX, mouseY, DefaultTooltipPositioner.INSTANCE);
    }

    // private in vanilla; the project calls it from its screens (access transformer).
    public void renderTooltipInternal(Font font, List<ClientTooltipComponent> components, int mouseX, int mouseY, ClientTooltipPositioner tooltipPositioner) {
        int x = mouseX + 12;
        int y = mouseY - 12;
        Matrix4f matrix = this.pose.last().pose();
        int lineY = y;
        for (ClientTooltipComponent component : components) {
            component.renderText(font, x, lineY, matrix, this.bufferSource);
            lineY += component.getHeight();
        }
        lineY = y;
        for (ClientTooltipComponent component : components) {
            component.renderImage(font, x, lineY, this);
            lineY += component.getHeight();
        }
    }
}
