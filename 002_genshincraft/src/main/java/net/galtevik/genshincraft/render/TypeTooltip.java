/*
 * Tooltip line that shows a small atlas icon followed by a text component. The same object is both
 * the tooltip data and its client-side renderer, since it implements both interfaces. The layout
 * is a 12-pixel row: renderImage draws a 10 by 10 icon at the left edge and renderText draws the
 * text 12 pixels to the right, which is why getWidth adds 12 to the text width. TypeComponent is a
 * separate Component that carries an item stack but has no text, style or siblings.
 */
package net.galtevik.genshincraft.render;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.world.item.ItemStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.network.chat.ComponentContents;
import net.minecraft.network.chat.contents.PlainTextContents;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix4f;

@Environment(EnvType.CLIENT)
public class TypeTooltip implements TooltipComponent, ClientTooltipComponent {
    public static final ResourceLocation quantum = ResourceLocation.fromNamespaceAndPath("genshincraft", "custom/quantum");
    private final Component component;
    /**
     * Sprite key looked up in the atlas on every renderImage call.
     */
    private final ResourceLocation texture;

    public TypeTooltip(Component component, ResourceLocation texture) {
        this.component = component;
        this.texture = texture;
    }

    @Override
    public int getHeight() {
        return 12;
    }

    @Override
    public int getWidth(@NotNull Font font) {
        // Icon column plus text width; for example, text 40 pixels wide gives 52.
        return 12 + font.width(component);
    }

    @Override
    public void renderText(@NotNull Font font, int x, int y, Matrix4f matrix4f, MultiBufferSource.@NotNull BufferSource bufferSource) {
        // Drawn without a shadow, in a fixed colour, and shifted past the icon column.
        font.drawInBatch(component, x + 12, y, 0x333333, false, matrix4f, bufferSource, Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
    }

    @Override
    public void renderImage(@NotNull Font font, int x, int y, GuiGraphics guiGraphics) {
        var render = new Render();
        TextureAtlasSprite sprite = render.atlas.apply(texture);
        // Each call builds a fresh Render and pushes one quad that spans the sprite's full UV
        // bounds. The quad is raised 0.6 pixels from the top of the row.
        render.push(guiGraphics.pose().last().pose(), x, y - 0.6f, 10, 10, 0, sprite.getU0(), sprite.getV0(), sprite.getU1(), sprite.getV1());
        render.draw();
    }

    public static class TypeComponent implements Component {
        public ItemStack stack;

        public TypeComponent(ItemStack stack) {
            this.stack = stack;
        }

        @NotNull
        @Override
        public Style getStyle() {
            return Style.EMPTY;
        }

        @NotNull
        @Override
        public ComponentContents getContents() {
            return PlainTextContents.create("");
        }

        @NotNull
        @Override
        public List<Component> getSiblings() {
            return List.of();
        }

        @NotNull
        @Override
        public FormattedCharSequence getVisualOrderText() {
            return FormattedCharSequence.EMPTY;
        }
    }
}
