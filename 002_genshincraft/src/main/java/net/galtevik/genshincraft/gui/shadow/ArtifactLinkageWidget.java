/*
 * Client widget that draws the channel's 32 visible slots as 8 rows of 4 with a scroll bar, and
 * turns clicks, drags and wheel turns into channel requests. It never changes slots itself: it
 * reads channel.slots and channel.scrolling each frame and waits for the server's replies to
 * update them. The slot under the cursor is recomputed while drawing. The click handler and
 * renderTooltip then use it, so they act on the hover found in the last draw.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IArtifactLink;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_3675;
import net.minecraft.class_437;
import net.minecraft.class_465;
import net.minecraft.class_6382;

public class ArtifactLinkageWidget extends class_339 {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/artifact_linkage.png");
    private static final class_2960 scroller = class_2960.method_60656("container/villager/scroller");
    private static final class_2960 disabled = class_2960.method_60656("container/villager/scroller_disabled");
    private final ArtifactLinkChannel channel;
    private final class_327 font;
    /**
     * Index 0 to 31 of the hovered visible slot, or -1 when no slot is hovered.
     */
    private int hoveredSlot = -1;

    /**
     * Binds to the local player's channel and font, then sends a flush request once, on creation.
     */
    public ArtifactLinkageWidget(int x, int y) {
        super(x, y, 94, 166, class_2561.method_43473());
        assert class_310.method_1551().field_1724 != null;
        channel = class_310.method_1551().field_1724.getArtifactLinkChannel();
        font = class_310.method_1551().field_1772;
        channel.flush();
    }

    private void renderSlot(class_332 graphics, int x, int y, class_1799 itemStack, class_327 font) {
        graphics.method_51427(itemStack, x, y);
        graphics.method_51431(font, itemStack, x, y);
    }

    public void renderTooltip(class_332 graphics, int mouseX, int mouseY) {
        if (hoveredSlot != -1 && !channel.slots[hoveredSlot].method_7960()) {
            graphics.method_51437(font, class_437.method_25408(class_310.method_1551(), channel.slots[hoveredSlot]), channel.slots[hoveredSlot].method_32347(), mouseX, mouseY);
        }
    }

    /**
     * The hit box is the 16-pixel item square grown by 1 pixel on each side, making it 18 by 18.
     * Neighboring boxes on the 18-pixel grid therefore touch without overlapping.
     */
    private boolean isHovering(int x, int y, double mouseX, double mouseY) {
        return mouseX >= (double) (x - 1) && mouseX < (double) (x + 16 + 1) && mouseY >= (double) (y - 1) && mouseY < (double) (y + 16 + 1);
    }

    /**
     * Slots are laid out on an 18-pixel grid; for example, slot 13 is row 3, column 1, drawn at x
     * + 26, y + 70. Hover is reset and then set only for the slot under the cursor. The 6 by 27
     * thumb sits at y + 16 plus scrolling, so the maximum of 115 puts its bottom at y + 158, the
     * end of the track.
     */
    @Override
    protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        int x = method_46426();
        int y = method_46427();
        guiGraphics.method_25290(texture, x, y, 0.0F, 0.0F, 94, 166, 94, 166);
        hoveredSlot = -1;
        for (int idx2 = 0; idx2 < 8; idx2++) {
            for (int idx = 0; idx < 4; idx++) {
                int slot = idx + idx2 * 4;
                int slotX = x + 8 + idx * 18;
                int slotY = y + 16 + idx2 * 18;
                renderSlot(guiGraphics, slotX, slotY, channel.slots[slot], font);
                if (isHovering(slotX, slotY, mouseX, mouseY)) {
                    hoveredSlot = slot;
                    class_465.method_33285(guiGraphics, slotX, slotY, 0);
                }
            }
        }
        guiGraphics.method_52707(channel.canScroll ? scroller : disabled, x + 83, y + 16 + channel.scrolling, 0, 6, 27);
    }

    /**
     * Sends only while hovered. The delta is truncated to an int, so a turn of 0.5 sends 0 and a
     * turn of 1.0 sends 1.
     */
    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta, double vDelta) {
        if (method_49606()) {
            channel.scroll((int) vDelta);
            return true;
        }
        return false;
    }

    /**
     * Any mouse button is accepted, and a hovered slot takes priority over the track.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (hoveredSlot != -1) {
            // 340 and 344 are the left and right shift key codes
            if ((class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 340) ||
                    class_3675.method_15987(class_310.method_1551().method_22683().method_4490(), 344)) &&
                    class_310.method_1551().field_1755 instanceof class_465<?> screen && screen.method_17577() instanceof IArtifactLink) {
                channel.quickMove(hoveredSlot);
            } else {
                channel.carry(hoveredSlot);
            }
            return true;
        }
        // The track spans x 83 to 88 and y 16 to 157. The value 29.5 is the track start of 16 plus
        // half the 27-pixel thumb, so the thumb centers on the cursor; a press at y + 73 sends
        // 43.5. A sound is then played through the client's sound manager.
        if (mouseX >= method_46426() + 83 && mouseX < method_46426() + 89 && mouseY >= method_46427() + 16 && mouseY < method_46427() + 158) {
            channel.drag(mouseY - method_46427() - 29.5);
            method_25354(class_310.method_1551().method_1483());
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Mouse release is never consumed.
     */
    @Override
    public boolean method_25406(double mouseX, double mouseY, int button) {
        return false;
    }

    @Override
    protected void method_47399(class_6382 output) {

    }

    /**
     * Uses the same track test and offset as a press, but plays no sound.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (mouseX >= method_46426() + 83 && mouseX < method_46426() + 89 && mouseY >= method_46427() + 16 && mouseY < method_46427() + 158) {
            channel.drag(mouseY - method_46427() - 29.5);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    /**
     * Reports whether the last draw found a hovered slot.
     */
    public boolean hoveredSlot() {
        return hoveredSlot != -1;
    }
}
