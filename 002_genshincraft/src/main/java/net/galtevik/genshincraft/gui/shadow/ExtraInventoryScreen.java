/*
 * Shows the artifact page as a client-only container screen, with two tabs above the panel; the
 * first tab is drawn as the selected one. The background pass draws the tab sprites, the panel
 * texture, the tab icons and an outlined title. A small arrow button opens an
 * ArtifactLinkageWidget to the left of the panel and swaps itself for a button that rebuilds the
 * screen. A left click on the second tab sends OpenScreenPacket(1) to switch screens. While the
 * widget is open, the render, mouse-release and mouse-drag handlers consult it first.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.network.packet.shadow.OpenScreenPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.render.shadow.Fonts;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5481;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class ExtraInventoryScreen extends class_465<ExtraInventoryMenu> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/extra_inventory.png");
    /**
     * The title uses the Fonts.GenshinFont12x font. It is turned into ordered text each frame in
     * the background pass, because the foreground pass draws no labels.
     */
    private static final class_2561 title = class_2561.method_43471("menu.genshincraft.artifacts").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
    private static final class_2960 unselected = class_2960.method_60656("container/creative_inventory/tab_top_unselected_1");
    private static final class_2960 selected = class_2960.method_60656("container/creative_inventory/tab_top_selected_1");
    private static final class_2960 inventory = class_2960.method_60655("genshincraft", "textures/gui/inventory.png");
    private static final class_2960 character = class_2960.method_60655("genshincraft", "textures/gui/character.png");

    private ArtifactLinkageWidget artifact;
    private class_4185 button;

    public ExtraInventoryScreen(ExtraInventoryMenu arg, class_1661 arg2, class_2561 arg3) {
        super(arg, arg2, arg3);
        // The fixed 176x166 panel size sets the layout and is also passed as the full texture size
        // in the background draw, so the texture image must have these dimensions.
        field_2792 = 176;
        field_2779 = 166;
    }

    protected void method_25426() {
        super.method_25426();
        // Each init clears the widget reference, so any rebuild goes back to the collapsed state.
        // Render and the mouse handlers test it for null.
        artifact = null;
        // The ◀ press removes this button, adds the widget 96 px left of the panel's left edge at
        // its top, and puts a ▶ button at the same 13,62 offset. Pressing ▶ rebuilds the screen,
        // and the line above then drops the widget. Both buttons are 14x14.
        method_37063(button = class_4185.method_46430(class_2561.method_43470("◀"), arg -> {
            method_37066(button);
            method_37063(artifact = new ArtifactLinkageWidget(field_2776 - 96, field_2800));
            method_37063(button = class_4185.method_46430(class_2561.method_43470("▶"), arg2 -> method_41843()).method_46433(field_2776 + 13, field_2800 + 62).method_46437(14, 14).method_46431());
        }).method_46437(14, 14).method_46433(field_2776 + 13, field_2800 + 62).method_46431());
    }

    @Override
    public void method_25394(@NotNull class_332 arg, int i, int j, float f) {
        super.method_25394(arg, i, j, f);
        // Both tab hover areas start 31 px above the panel and are 21x27, at x offsets 3 and 30.
        // Over a tab only the tab name is shown, and the slot and widget tooltips are skipped.
        if (method_2378(3, -31, 21, 27, i, j)) {
            arg.method_51438(field_22793, class_2561.method_43471("menu.genshincraft.extra_inventory.character"), i, j);
        } else if (method_2378(30, -31, 21, 27, i, j)) {
            arg.method_51438(field_22793, class_2561.method_43471("menu.genshincraft.extra_inventory.inventory"), i, j);
        } else {
            method_2380(arg, i, j);
            if (artifact != null) {
                artifact.renderTooltip(arg, i, j);
            }
        }
    }

    /**
     * Left empty so the default title and inventory labels are not drawn; the title is drawn in
     * the background pass instead.
     */
    protected void method_2388(@NotNull class_332 arg, int i, int j) {

    }

    protected void method_2385(class_332 arg, class_1735 arg2) {
        // Blending is turned back on before each slot is drawn, because the background pass turns
        // it off at its end.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        super.method_2385(arg, arg2);
    }

    protected void method_2389(class_332 arg, float f, int i, int j) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // The unselected tab is drawn before the panel so the panel covers its lower edge. The
        // selected tab is drawn after the panel so it overlaps the edge and marks the first tab as
        // current.
        arg.method_52706(unselected, field_2776 + 27, field_2800 - 28, 26, 32);
        arg.method_25290(texture, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        arg.method_52706(selected, field_2776, field_2800 - 28, 26, 32);
        arg.method_51448().method_22903();
        // The icons are pushed 100 forward in depth so they sit above the tab sprites, and each
        // 72x72 image is shrunk to 16x16. The push/pop pair keeps this offset away from the title
        // draw.
        arg.method_51448().method_46416(0, 0, 100);
        arg.method_25293(character, field_2776 + 5, field_2800 - 20, 16, 16, 0, 0, 72, 72, 72, 72);
        arg.method_25293(inventory, field_2776 + 32, field_2800 - 20, 16, 16, 0, 0, 72, 72, 72, 72);
        arg.method_51448().method_22909();
        RenderSystem.disableBlend();
        int index = 0;
        Render render = new Render();
        class_5481 text = title.method_30937();
        // Four copies offset by half a pixel left, right, down and up, passed index 0 where the
        // last call passes white, form an outline. The white text is then queued on a different
        // layer type, and render.draw flushes all five.
        render.pushText(field_22793, text, field_2776 + 5.5f, field_2800 + 6, index, false, arg.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, field_2776 + 4.5f, field_2800 + 6, index, false, arg.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, field_2776 + 5, field_2800 + 6.5f, index, false, arg.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, field_2776 + 5, field_2800 + 5.5f, index, false, arg.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, text, field_2776 + 5, field_2800 + 6, 0xffffffff, false, arg.method_51448().method_23760().method_23761(), class_327.class_6415.field_33995, 0, 15728880);
        render.draw();
    }

    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only a left click inside the second tab's 26x32 area sends the packet and consumes the
        // click; this area is wider than the 21-wide hover area used for its tooltip.
        if (button == 0 && method_2378(27, -31, 26, 32, mouseX, mouseY)) {
            Networking.createPacket(new OpenScreenPacket(1)).send();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    public boolean method_25406(double mouseX, double mouseY, int button) {
        // A release is consumed while the widget reports a hovered slot, so it never reaches the
        // container's own slot handling.
        if (artifact != null && artifact.hoveredSlot()) {
            return true;
        }
        return super.method_25406(mouseX, mouseY, button);
    }

    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drags go to the widget only while its method_49606 check passes; otherwise the default
        // slot-drag handling runs.
        if (artifact != null && artifact.method_49606()) {
            artifact.method_25403(mouseX, mouseY, button, deltaX, deltaY);
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, deltaX, deltaY);
    }
}
