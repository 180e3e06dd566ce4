/*
 * Client screen for the artifact menu. It draws the panel with two tabs above it, and clicking the
 * second tab asks the server to open a different screen. A toggle button opens an
 * ArtifactLinkageWidget to the left of the panel. A second press rebuilds the widgets, which
 * closes it again. While the widget exists it takes mouse drags over itself and releases over its
 * slots, and it draws its own tooltips after the normal ones.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.OpenScreenPacket;
import net.galtevik.genshincraft.render.Fonts;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ExtraInventoryScreen extends AbstractContainerScreen<ExtraInventoryMenu> {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/extra_inventory.png");
    private static final Component title = Component.translatable("menu.genshincraft.artifacts").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
    /**
     * Vanilla creative tab sprites. The selected one marks this screen, and the unselected one is
     * the clickable tab next to it.
     */
    private static final ResourceLocation unselected = ResourceLocation.withDefaultNamespace("container/creative_inventory/tab_top_unselected_1");
    private static final ResourceLocation selected = ResourceLocation.withDefaultNamespace("container/creative_inventory/tab_top_selected_1");
    /**
     * Icons drawn on the two tabs, scaled down to 16x16 from 72x72 images.
     */
    private static final ResourceLocation inventory = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/inventory.png");
    private static final ResourceLocation character = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/character.png");

    /**
     * Null while the linkage widget is closed. The render and mouse handlers check for null before
     * using it.
     */
    private ArtifactLinkageWidget artifact;
    /**
     * Always the toggle button currently added to the screen. It is replaced each time the widget
     * opens.
     */
    private Button button;

    @SuppressWarnings("all")
    public ExtraInventoryScreen(ExtraInventoryMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.imageWidth = 176;
        this.imageHeight = 166;
    }

    @Override
    protected void init() {
        super.init();
        // init also runs on rebuildWidgets and on resize, so this resets the screen to its closed
        // state.
        artifact = null;
        // The ◀ press swaps itself for the widget, placed 96 pixels left of the panel, and a ▶
        // button at the same spot. The ▶ button calls rebuildWidgets, which reruns init and so
        // removes both.
        addRenderableWidget(button = Button.builder(Component.literal("◀"), button1 -> {
            removeWidget(button);
            addRenderableWidget(artifact = new ArtifactLinkageWidget(this.leftPos - 96, this.topPos));
            addRenderableWidget(button = Button.builder(Component.literal("▶"), button2 -> rebuildWidgets()).pos(leftPos + 13, topPos + 62).size(14, 14).build());
        }).size(14, 14).pos(leftPos + 13, topPos + 62).build());
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // isHovering is relative to leftPos/topPos. y = -31 is the tab row above the panel: x 3–23
        // is the character tab and x 30–50 the inventory tab. Returning early hides the slot
        // tooltip while a tab tooltip shows.
        if (isHovering(3, -31, 21, 27, mouseX, mouseY)) {
            graphics.renderTooltip(font, Component.translatable("menu.genshincraft.extra_inventory.character"), mouseX, mouseY);
            return;
        }
        if (isHovering(30, -31, 21, 27, mouseX, mouseY)) {
            graphics.renderTooltip(font, Component.translatable("menu.genshincraft.extra_inventory.inventory"), mouseX, mouseY);
            return;
        }
        renderTooltip(graphics, mouseX, mouseY);
        if (artifact != null) {
            artifact.renderTooltip(graphics, mouseX, mouseY);
        }
    }

    @Override
    protected void renderSlot(GuiGraphics graphics, Slot slot) {
        // Turns on default blending before each slot, so partly transparent slot icons blend over
        // the background.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        super.renderSlot(graphics, slot);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Drawing order gives the layering: the unselected tab goes under the panel, and the
        // selected tab goes over it, joining the panel edge.
        graphics.blitSprite(unselected, leftPos + 27, topPos - 28, 26, 32);
        graphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        graphics.blitSprite(selected, leftPos, topPos - 28, 26, 32);
        graphics.pose().pushPose();
        // Moves the tab icons 100 units forward so they draw on top of the tab sprites.
        graphics.pose().translate(0, 0, 100);
        graphics.blit(character, leftPos + 5, topPos - 20, 16, 16, 0, 0, 72, 72, 72, 72);
        graphics.blit(inventory, leftPos + 32, topPos - 20, 16, 16, 0, 0, 72, 72, 72, 72);
        graphics.pose().popPose();
        RenderSystem.disableBlend();

        // dark outline drawn around the title, then the title itself on top
        final int color = 0;
        Render render = new Render();
        FormattedCharSequence text = title.getVisualOrderText();
        render.pushText(font, text, leftPos + 5.5f, topPos + 6, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, leftPos + 4.5f, topPos + 6, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, leftPos + 5, topPos + 6.5f, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, leftPos + 5, topPos + 5.5f, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        // Unlike the infusion screen, the title fill here is always opaque white.
        render.pushText(font, text, leftPos + 5, topPos + 6, 0xffffffff, false, graphics.pose().last().pose(), Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        render.draw();
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {

    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // A left click on the unselected tab sends OpenScreenPacket(1) and consumes the click.
        // Other clicks go to the normal container handling.
        if (button == 0 && isHovering(27, -31, 26, 32, mouseX, mouseY)) {
            Networking.createPacket(new OpenScreenPacket(1)).send();
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }


    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Consumes the release while the widget reports a hovered slot, so the container does not
        // also act on it.
        if (artifact != null && artifact.hoveredSlot()) {
            return true;
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        // Sends drags over the widget to it alone, so they do not start slot dragging in the
        // container.
        if (artifact != null && artifact.isHovered()) {
            artifact.mouseDragged(mouseX, mouseY, button, dragX, dragY);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }
}
