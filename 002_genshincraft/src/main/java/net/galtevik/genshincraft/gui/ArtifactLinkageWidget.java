/*
 * Client-side panel that draws the local player's artifact link channel as 32 item slots in 8 rows
 * of 4, with a scroll bar, and passes hover, click, scroll and drag input on to that channel. The
 * widget only reads the channel's slots, canScroll and scrolling values and calls its scroll,
 * drag, carry and quickMove methods. renderWidget works out which slot is under the cursor on each
 * frame, and renderTooltip and mouseClicked act on that result from the last drawn frame.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.platform.InputConstants;

import net.galtevik.genshincraft.interfaces.IArtifactLink;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class ArtifactLinkageWidget extends AbstractWidget {
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/artifact_linkage.png");
    private static final ResourceLocation scroller = ResourceLocation.withDefaultNamespace("container/villager/scroller");
    private static final ResourceLocation disabled = ResourceLocation.withDefaultNamespace("container/villager/scroller_disabled");
    private final ArtifactLinkChannel channel;
    private final Font font;
    /**
     * Channel slot index found under the cursor by the last renderWidget call, or -1 when there is
     * none.
     */
    private int hoveredSlot = -1;

    public ArtifactLinkageWidget(int x, int y) {
        super(x, y, 94, 166, Component.empty());
        assert Minecraft.getInstance().player != null;
        channel = Minecraft.getInstance().player.getArtifactLinkChannel();
        font = Minecraft.getInstance().font;
        channel.flush();
    }

    private void renderSlot(GuiGraphics guiGraphics, int x, int y, ItemStack itemStack, Font font) {
        guiGraphics.renderItem(itemStack, x, y);
        guiGraphics.renderItemDecorations(font, itemStack, x, y);
    }

    public void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
        // This only gives a correct result after renderWidget has run in the same frame, because
        // that is where hoveredSlot is set.
        if (hoveredSlot != -1 && !channel.slots[hoveredSlot].isEmpty())
            guiGraphics.renderTooltip(font, Screen.getTooltipFromItem(Minecraft.getInstance(), channel.slots[hoveredSlot]), channel.slots[hoveredSlot].getTooltipImage(), x, y);
    }

    private boolean isHovering(int x, int y, double pointX, double pointY) {
        // The hit box reaches one pixel past each edge of the 16-pixel item, making an 18x18
        // square that matches the 18-pixel slot pitch, so the boxes of neighbouring slots do not
        // overlap.
        return pointX >= (double) (x - 1) && pointX < (double) (x + 16 + 1) && pointY >= (double) (y - 1) && pointY < (double) (y + 16 + 1);
    }

    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks) {
        int i = getX();
        int j = getY();
        guiGraphics.blit(texture, i, j, 0.0F, 0.0F, 94, 166, 94, 166);
        // It is reset before the loop so that a cursor outside every slot leaves the value at -1.
        hoveredSlot = -1;
        for (int k = 0; k < 8; k++)
            for (int l = 0; l < 4; l++) {
                // Indices run row by row, four to a row: row k = 2 and column l = 3 give index 11,
                // drawn at x + 62, y + 52.
                int i1 = l + k * 4;
                int j1 = i + 8 + l * 18;
                int k1 = j + 16 + k * 18;
                renderSlot(guiGraphics, j1, k1, channel.slots[i1], font);
                if (this.isHovering(j1, k1, mouseX, mouseY)) {
                    hoveredSlot = i1;
                    AbstractContainerScreen.renderSlotHighlight(guiGraphics, j1, k1, 0);
                }
            }
        // The 6x27 thumb's top sits channel.scrolling pixels below the track top at y + 16.
        guiGraphics.blitSprite(channel.canScroll ? scroller : disabled, i + 83, j + 16 + channel.scrolling, 0, 6, 27);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (isHovered()) {
            // The cast truncates, so a fractional wheel delta such as 0.5 becomes 0.
            channel.scroll((int) scrollY);
            return true;
        }
        return false;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (hoveredSlot != -1) {
            // Shift-click quick-moves only when the open container screen's menu implements
            // IArtifactLink; any other click on a slot falls through to carry.
            if (InputConstants.isKeyDown(Minecraft.getInstance().getWindow().getWindow(), InputConstants.KEY_LSHIFT) || InputConstants.isKeyDown(Minecraft.getInstance().getWindow().getWindow(), InputConstants.KEY_RSHIFT))
                if (Minecraft.getInstance().screen instanceof AbstractContainerScreen<?> screen && screen.getMenu() instanceof IArtifactLink) {
                    channel.quickMove(hoveredSlot);
                    return true;
                }
            channel.carry(hoveredSlot);
            return true;
        }
        // The track spans x + 83 to x + 89 and y + 16 to y + 158. The value 29.5 is 16 for the
        // track top plus 13.5, half of the 27-pixel thumb, so the thumb is centred on the cursor.
        if (mouseX >= getX() + 83 && mouseX < getX() + 89 && mouseY >= getY() + 16 && mouseY < getY() + 158) {
            channel.drag(mouseY - getY() - 29.5);
            playDownSound(Minecraft.getInstance().getSoundManager());
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // A release is always reported as unhandled.
        return false;
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (mouseX >= getX() + 83 && mouseX < getX() + 89 && mouseY >= getY() + 16 && mouseY < getY() + 158) {
            channel.drag(mouseY - getY() - 29.5);
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    @Override
    protected void updateWidgetNarration(NarrationElementOutput narrationElementOutput) {

    }

    /**
     * True when the last rendered frame found the cursor over a slot.
     */
    public boolean hoveredSlot() {
        return hoveredSlot != -1;
    }
}
