/*
 * Client screen that draws the panel, two tabs above it and a scrollbar thumb, and keeps no scroll
 * position of its own. Wheel turns and clicks or drags on the scrollbar track are sent to the
 * server as packets. The thumb is drawn from the menu's canScroll and scrolling fields. Clicking
 * the first tab sends OpenScreenPacket, while the second tab is drawn as selected.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.DraggingScreenPacket;
import net.galtevik.genshincraft.network.packet.InitScreenPacket;
import net.galtevik.genshincraft.network.packet.OpenScreenPacket;
import net.galtevik.genshincraft.network.packet.ScrollingScreenPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.player.Inventory;

public class ArtifactInventoryScreen extends AbstractContainerScreen<ArtifactInventoryMenu> {
    private static final Component title = Component.translatable("menu.genshincraft.artifacts");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/artifact_inventory.png");
    private static final ResourceLocation unselected = ResourceLocation.withDefaultNamespace("container/creative_inventory/tab_top_unselected_1");
    private static final ResourceLocation selected = ResourceLocation.withDefaultNamespace("container/creative_inventory/tab_top_selected_2");
    private static final ResourceLocation inventory = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/inventory.png");
    private static final ResourceLocation character = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/gui/character.png");
    private static final ResourceLocation scroller = ResourceLocation.withDefaultNamespace("container/creative_inventory/scroller");
    private static final ResourceLocation disabled = ResourceLocation.withDefaultNamespace("container/creative_inventory/scroller_disabled");
    public Component hint;

    public ArtifactInventoryScreen(ArtifactInventoryMenu abstractContainerMenu, Inventory inventory, Component component) {
        super(abstractContainerMenu, inventory, component);
        // The hint is a fixed literal, and InitScreenPacket is sent as soon as the screen is
        // constructed.
        hint = Component.literal("0/2000");
        this.imageWidth = 256;
        this.imageHeight = 226;
        Networking.createPacket(new InitScreenPacket()).send();
    }

    @Override
    protected void init() {
        super.init();
        // Shifts the centered panel down 13 pixels, leaving room for the tabs drawn 28 pixels
        // above topPos.
        topPos += 13;
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Tab hover areas are relative to the panel corner at negative y, so they lie above it; a
        // tab tooltip replaces the slot tooltip for that frame.
        if (isHovering(3, -31, 21, 27, mouseX, mouseY)) {
            graphics.renderTooltip(font, Component.translatable("menu.genshincraft.extra_inventory.character"), mouseX, mouseY);
        } else if (isHovering(30, -31, 21, 27, mouseX, mouseY)) {
            graphics.renderTooltip(font, Component.translatable("menu.genshincraft.extra_inventory.inventory"), mouseX, mouseY);
        } else {
            renderTooltip(graphics, mouseX, mouseY);
        }
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The unselected tab is drawn before the panel and the selected one after it, so only the
        // selected tab overlaps the panel's top edge.
        graphics.blitSprite(unselected, leftPos, topPos - 28, 26, 32);
        graphics.blit(texture, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
        graphics.blitSprite(selected, leftPos + 27, topPos - 28, 26, 32);
        graphics.pose().pushPose();
        // Lifts the 72-pixel icon textures, scaled to 16 by 16, above the tab sprites.
        graphics.pose().translate(0, 0, 100);
        graphics.blit(character, leftPos + 5, topPos - 20, 16, 16, 0.0F, 0.0F, 72, 72, 72, 72);
        graphics.blit(inventory, leftPos + 32, topPos - 20, 16, 16, 0.0F, 0.0F, 72, 72, 72, 72);
        graphics.pose().popPose();
        // The thumb top is topPos + 15 + scrolling. With scrolling at 0-91 and a thumb 15 pixels
        // high, the thumb stays inside the 15-121 band that the click and drag checks test.
        graphics.blitSprite(menu.canScroll ? scroller : disabled, leftPos + 234, topPos + 15 + menu.scrolling, 12, 15);
        RenderSystem.disableBlend();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            // First tab area: navigation is handed to the server instead of being done here.
            if (isHovering(0, -31, 26, 32, mouseX, mouseY)) {
                Networking.createPacket(new OpenScreenPacket()).send();
                return true;
            }
            if (menu.canScroll && mouseX >= leftPos + 234 && mouseX < leftPos + 246 && mouseY >= topPos + 15 && mouseY < topPos + 121) {
                // Sends the pointer's offset below the panel top minus 22.5; a click at topPos +
                // 60 sends 37.5.
                Networking.createPacket(new DraggingScreenPacket(mouseY - topPos - 22.5)).send();
                clearFocus();
                Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
                return true;
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double delta, double signedDelta) {
        // Every wheel turn is consumed and forwarded as signedDelta wherever the pointer is, so
        // the parent screen never sees it.
        Networking.createPacket(new ScrollingScreenPacket(signedDelta)).send();
        return true;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Dragging within the track sends the same kind of position as a click, so a held drag
        // keeps sending updated positions.
        if (menu.canScroll && mouseX >= leftPos + 234 && mouseX < leftPos + 246 && mouseY >= topPos + 15 && mouseY < topPos + 121) {
            Networking.createPacket(new DraggingScreenPacket(mouseY - topPos - 22.5)).send();
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
        // The title sits at the top left, the hint is right-aligned 10 pixels from the panel's
        // right edge, and the inventory title sits above the player slots.
        graphics.drawString(font, title, 8, 4, 4210752, false);
        graphics.drawString(font, hint, imageWidth - font.width(hint) - 10, 4, 4210752, false);
        graphics.drawString(font, playerInventoryTitle, 42, 132, 4210752, false);
    }
}
