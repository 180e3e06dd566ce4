/*
 * Client screen for the artifact inventory. It draws a 256 by 226 panel with two tabs above it and
 * a scroll bar on its right edge, and it sends input to the server instead of scrolling locally.
 * The constructor sends InitScreenPacket, a click on a tab sends OpenScreenPacket, wheel turns
 * send ScrollingScreenPacket, and presses or drags on the bar send DraggingScreenPacket. The bar
 * thumb's sprite and position are read each frame from the menu's canScroll and scrolling fields,
 * so the thumb moves only when those fields change. Tab hit boxes and track bounds are offsets
 * from the panel's top-left corner.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.network.packet.shadow.DraggingScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.InitScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.OpenScreenPacket;
import net.galtevik.genshincraft.network.packet.shadow.ScrollingScreenPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1109;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_465;
import net.minecraft.class_6880;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ConstantConditions")
public class ArtifactInventoryScreen extends class_465<ArtifactInventoryMenu> {
    private static final class_2561 title = class_2561.method_43471("menu.genshincraft.artifacts");
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/artifact_inventory.png");
    private static final class_2960 unselected = class_2960.method_60656("container/creative_inventory/tab_top_unselected_1");
    private static final class_2960 selected = class_2960.method_60656("container/creative_inventory/tab_top_selected_2");
    private static final class_2960 inventory = class_2960.method_60655("genshincraft", "textures/gui/inventory.png");
    private static final class_2960 character = class_2960.method_60655("genshincraft", "textures/gui/character.png");
    private static final class_2960 scroller = class_2960.method_60656("container/creative_inventory/scroller");
    private static final class_2960 disabled = class_2960.method_60656("container/creative_inventory/scroller_disabled");
    /**
     * Count text drawn right-aligned in the label row. It starts as "0/2000" and is public, so
     * other code can replace it.
     */
    public class_2561 hint;
    public ArtifactInventoryScreen(ArtifactInventoryMenu pMenu, class_1661 pPlayerInventory, class_2561 pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        this.hint = class_2561.method_43470("0/2000");
        // Panel width and height. The background texture is drawn at exactly this size, and the
        // hint alignment and track offsets assume a width of 256.
        field_2792 = 256;
        field_2779 = 226;
        // Sent from the constructor, so it goes out once for each screen instance that is built.
        Networking.createPacket(new InitScreenPacket()).send();
    }

    /**
     * Runs the inherited layout, then moves the panel's top down 13 pixels. This leaves room for
     * the tabs, which are drawn starting 28 pixels above the top.
     */
    @Override
    protected void method_25426() {
        super.method_25426();
        field_2800 += 13;
    }


    /**
     * Draws the screen, then picks one tooltip. Over the left tab (21 by 27 pixels, starting 3
     * right of and 31 above the panel corner) it shows the character label. Over the right tab
     * (same size, 30 right) it shows the inventory label. Only otherwise does it show the normal
     * hovered-slot tooltip; the early returns keep two tooltips from drawing in one frame.
     */
    @Override
    public void method_25394(@NotNull class_332 graphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.method_25394(graphics, pMouseX, pMouseY, pPartialTick);
        if (method_2378(3, -31, 21, 27, pMouseX, pMouseY)) {
            graphics.method_51438(field_22793, class_2561.method_43471("menu.genshincraft.extra_inventory.character"), pMouseX, pMouseY);
            return;
        }
        if (method_2378(30, -31, 21, 27, pMouseX, pMouseY)) {
            graphics.method_51438(field_22793, class_2561.method_43471("menu.genshincraft.extra_inventory.inventory"), pMouseX, pMouseY);
            return;
        }
        method_2380(graphics, pMouseX, pMouseY);
    }

    @Override
    protected void method_2389(@NotNull class_332 graphics, float f, int j, int k) {
        // Resets the color tint and turns on default blending so the tab and scroller sprites draw
        // with their alpha.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Draw order matters. The unselected tab goes under the panel, so the panel covers its
        // lower edge, while the selected tab is drawn after the panel and stays on top.
        graphics.method_52706(unselected, field_2776, field_2800 - 28, 26, 32);
        graphics.method_25290(texture, field_2776, field_2800, 0.0F, 0.0F, field_2792, field_2779, field_2792, field_2779);
        graphics.method_52706(selected, field_2776 + 27, field_2800 - 28, 26, 32);
        // The icons are moved forward by 100 on the z axis so they sit above the tab sprites, and
        // each 72 by 72 texture is scaled down to 16 by 16. The pop afterwards restores the matrix
        // for the draws that follow.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(0, 0, 100);
        graphics.method_25293(character, field_2776 + 5, field_2800 - 20, 16, 16, 0, 0, 72, 72, 72, 72);
        graphics.method_25293(inventory, field_2776 + 32, field_2800 - 20, 16, 16, 0, 0, 72, 72, 72, 72);
        graphics.method_51448().method_22909();
        // The thumb is 12 by 15 and sits 15 pixels below the panel top plus the menu's scrolling
        // offset. The disabled sprite is used when canScroll is false.
        graphics.method_52706(field_2797.canScroll ? scroller : disabled, field_2776 + 234, field_2800 + 15 + field_2797.scrolling, 12, 15);
        RenderSystem.disableBlend();
    }

    /**
     * Only the left button (0) is handled here; any other button goes straight to the inherited
     * handler.
     */
    @Override
    public boolean method_25402(double pMouseX, double pMouseY, int pButton) {
        if (pButton == 0) {
            // This 26 by 32 area, starting 31 pixels above the panel's top-left corner, covers the
            // unselected tab drawn at the panel's left edge. A click there sends OpenScreenPacket
            // and consumes the event.
            if (method_2378(0, -31, 26, 32, pMouseX, pMouseY)) {
                Networking.createPacket(new OpenScreenPacket()).send();
                return true;
            }
            // The track spans x 234 to 245 and y 15 to 120, relative to the panel. The value sent
            // subtracts 22.5, which is the track start of 15 plus half the 15-pixel thumb, giving
            // the thumb top that would center the thumb on the cursor. For example, a press 60
            // pixels below the panel top sends 37.5. A sound is then played at pitch 1.0.
            if (field_2797.canScroll && pMouseX >= field_2776 + 234 && pMouseX < field_2776 + 246 && pMouseY >= field_2800 + 15 && pMouseY < field_2800 + 121) {
                Networking.createPacket(new DraggingScreenPacket(pMouseY - field_2800 - 22.5)).send();
                method_48267();
                class_310.method_1551().method_1483().method_4873(class_1109.method_47978((class_6880) class_3417.field_15015, 1.0f));
                return true;
            }
        }
        return super.method_25402(pMouseX, pMouseY, pButton);
    }

    /**
     * Every wheel turn is consumed and its vertical delta is sent to the server. The cursor
     * position is not checked, so a turn anywhere on the screen scrolls.
     */
    @Override
    public boolean method_25401(double pMouseX, double pMouseY, double pDelta, double vDelta) {
        Networking.createPacket(new ScrollingScreenPacket(vDelta)).send();
        return true;
    }

    /**
     * Uses the same track test and arithmetic as a press, so moving with the button held keeps
     * sending new thumb positions. Outside the track, the inherited drag handling applies.
     */
    @Override
    public boolean method_25403(double pMouseX, double pMouseY, int pButton, double pDeltaX, double pDeltaY) {
        if (field_2797.canScroll && pMouseX >= field_2776 + 234 && pMouseX < field_2776 + 246 && pMouseY >= field_2800 + 15 && pMouseY < field_2800 + 121) {
            Networking.createPacket(new DraggingScreenPacket(pMouseY - field_2800 - 22.5)).send();
            return true;
        }
        return super.method_25403(pMouseX, pMouseY, pButton, pDeltaX, pDeltaY);
    }

    /**
     * Label positions are relative to the panel. The hint is right-aligned 10 pixels from the
     * panel's right edge: with a width of 256 and a 30-pixel-wide hint, it starts at x 216.
     */
    @Override
    protected void method_2388(@NotNull class_332 graphics, int pMouseX, int pMouseY) {
        graphics.method_51439(field_22793, title, 8, 4, 0x404040, false);
        graphics.method_51439(field_22793, hint, field_2792 - field_22793.method_27525(hint) - 10, 4, 0x404040, false);
        graphics.method_51439(field_22793, field_29347, 42, 132, 0x404040, false);
    }
}
