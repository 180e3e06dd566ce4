/*
 * Draws a tooltip row made of an element icon followed by a text line. renderImage draws the
 * element's atlas sprite at the left edge, and renderText draws the component 12 pixels to its
 * right. The class implements both TooltipComponent and ClientTooltipComponent, so one object
 * serves as the tooltip data and its renderer. CountLimit differs only in a taller row.
 * ElementComponent is an empty Component that carries an ItemStack.
 */
package net.galtevik.genshincraft.render;

import java.util.List;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.item.ElementItem;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.contents.PlainTextContents;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@OnlyIn(Dist.CLIENT)
public class ElementTooltip implements TooltipComponent, ClientTooltipComponent {
    private final Component component;
    private final Element.Type type;

    public ElementTooltip(Component component, Element.Type type) {
        this.component = component;
        this.type = type;
    }

    @Override
    public int getHeight() {
        return 12;
    }

    @Override
    public int getWidth(Font font) {
        // 12 pixels of icon column plus the text width; for example, 50-pixel text gives 62.
        return 12 + font.width(component);
    }

    @Override
    public void renderText(Font font, int x, int y, Matrix4f matrix4f, MultiBufferSource.BufferSource bufferSource) {
        // The text starts at x + 12, clearing the 10-pixel icon and leaving a 2-pixel gap.
        font.drawInBatch(component, x + 12, y, 0x333333, false, matrix4f, bufferSource, Font.DisplayMode.POLYGON_OFFSET, 0, LightTexture.FULL_BRIGHT);
    }

    @Override
    public void renderImage(Font pFont, int pX, int pY, GuiGraphics guiGraphics) {
        // A fresh Render is created, filled and flushed within this call, so nothing carries over
        // between tooltips.
        Render render = new Render();
        TextureAtlasSprite sprite = render.atlas.apply(ElementItem.getTexture(type));
        Matrix4f matrix4f = guiGraphics.pose().last().pose();
        // The Dendro icon is raised a full pixel, other elements 0.6 pixels.
        if (type == Element.Type.Dendro) {
            render.push(matrix4f, pX, pY - 1, 10, 10, 0, sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1());
        } else {
            render.push(matrix4f, pX, pY - .6f, 10, 10, 0, sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1());
        }
        render.draw();
    }

    public static class CountLimit extends ElementTooltip {
        public CountLimit(Component component, Element.Type type) {
            super(component, type);
        }

        @Override
        public int getHeight() {
            // Two pixels taller than the base row, leaving extra space below the line.
            return 14;
        }
    }

    /**
     * Has no style, empty plain contents, no siblings and empty visual order text, so it adds no
     * text of its own; its public stack field carries the item for whatever handles the component.
     */
    public static class ElementComponent implements Component {
        public ItemStack stack;

        public ElementComponent(ItemStack stack) {
            this.stack = stack;
        }

        @Override
        @NotNull
        public Style getStyle() {
            return Style.EMPTY;
        }

        @Override
        @NotNull
        public ComponentContents getContents() {
            return PlainTextContents.create("");
        }

        @Override
        @NotNull
        public List<Component> getSiblings() {
            return List.of();
        }

        @Override
        @NotNull
        public FormattedCharSequence getVisualOrderText() {
            return FormattedCharSequence.EMPTY;
        }
    }
}
