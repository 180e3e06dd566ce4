/*
 * Draws the infusion menu on the client: the background texture, an outlined title in the element
 * color, a snapshot of the element item, the current count, and + and - buttons. A button press
 * changes the local menu count at once, sends an ElementalInfusionPacket with 1 or 0, and rebuilds
 * the output preview locally. Key code 256 closes the menu through the client player instead of
 * the base key handling.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.network.packet.shadow.ElementalInfusionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.render.shadow.Fonts;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_465;
import net.minecraft.class_5481;
import net.minecraft.class_8666;

import org.jetbrains.annotations.NotNull;

@Environment(EnvType.CLIENT)
public class ElementalInfusionScreen extends class_465<ElementalInfusionMenu> {
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/elemental_infusion.png");
    /**
     * Translated title, styled with the GenshinFont12x font.
     */
    private static final class_2561 title = class_2561.method_43471("menu.genshincraft.element_infusion").method_27696(class_2583.field_24360.method_27704(Fonts.GenshinFont12x));
    private final CustomButton up;
    private final CustomButton down;
    private final ElementalInfusionMenu menu;
    private final class_1799 icon;

    public ElementalInfusionScreen(ElementalInfusionMenu handler, class_1661 playerInventory, class_2561 title) {
        super(handler, playerInventory, title);
        this.menu = handler;
        // Background size; method_2389 also uses it as both the drawn size and the full texture
        // size.
        field_2792 = 176;
        field_2779 = 166;
        // This copy is taken once, so the icon keeps showing the stack as it was when opened, even
        // after element items are used.
        icon = handler.inventory.item.method_7972();
        // Both buttons start at 0,0; method_25426 places them once the screen offset is known.
        up = new CustomButton(0, 0, 12, 8, class_2561.method_43470("+"), this::onButtonPress, CustomButton.getDefualtCreateNarration());
        down = new CustomButton(0, 0, 12, 8, class_2561.method_43470("-"), this::onButtonPress, CustomButton.getDefualtCreateNarration());
    }

    @Override
    public void method_25394(@NotNull class_332 graphics, int mouseX, int mouseY, float delta) {
        String count = Integer.toString(menu.getCount());
        super.method_25394(graphics, mouseX, mouseY, delta);
        graphics.method_51445(icon, field_2776 + 80, field_2800 + 10);
        // Centers the count on x + 89 (90.5 - 1.5). Text 6 pixels wide therefore starts at x + 86.
        field_22793.method_27521(count, field_2776 + 90.5f - 1.5f - (float) field_22793.method_1727(count) / 2, field_2800 + 50, 3355443, false, graphics.method_51448().method_23760().method_23761(), graphics.method_51450(), class_327.class_6415.field_33995, 0, 15728880);
        // Tooltips are drawn last so they sit above the icon and the count.
        method_2380(graphics, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 graphics, float delta, int mouseX, int mouseY) {
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        // Draws the whole texture at 1:1 by passing the background size as the texture size.
        graphics.method_25290(texture, field_2776, field_2800, 0, 0, field_2792, field_2779, field_2792, field_2779);
        RenderSystem.disableBlend();
        Render render = new Render();
        float x = field_2776 + 5;
        float y = field_2800 + 6;
        int color = menu.getColor();
        class_5481 sequence = title.method_30937();
        // Four copies shifted half a pixel each way in color 0, then the colored copy on top,
        // outline the title. All are queued in Render and drawn together by draw.
        render.pushText(field_22793, sequence, x + 0.5f, y, 0, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, sequence, x - 0.5f, y, 0, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, sequence, x, y + 0.5f, 0, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, sequence, x, y - 0.5f, 0, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33993, 0, 15728880);
        render.pushText(field_22793, sequence, x, y, color, false, graphics.method_51448().method_23760().method_23761(), class_327.class_6415.field_33995, 0, 15728880);
        render.draw();
    }

    @Override
    public boolean method_25404(int i, int j, int k) {
        // Key code 256 closes through the client player and consumes the key; any other key goes
        // to the base handling.
        if (i == 256) {
            assert field_22787 != null;
            assert field_22787.field_1724 != null;
            field_22787.field_1724.method_7346();
            return true;
        }
        return super.method_25404(i, j, k);
    }

    @Override
    protected void method_2388(@NotNull class_332 graphics, int mouseX, int mouseY) {
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        // Button positions are offsets from the screen's left and top, recomputed each time
        // method_25426 runs.
        up.method_48229(field_2776 + 74, field_2800 + 63);
        down.method_48229(field_2776 + 91, field_2800 + 63);
        method_37063(up);
        method_37063(down);
    }

    private void onButtonPress(class_4185 buttonWidget) {
        // Any button other than up is treated as down.
        if (buttonWidget == up) {
            menu.add();
            Networking.createPacket(new ElementalInfusionPacket(1)).send();
        } else {
            menu.sub();
            Networking.createPacket(new ElementalInfusionPacket(0)).send();
        }
        // Rebuilds the output preview on the client from the count just changed.
        menu.method_7609(menu.inventory);
    }

    private static class CustomButton extends class_4185 {
        /**
         * Minecraft's own button sprites for the enabled, disabled and highlighted states.
         */
        private static final class_8666 SPRITES = new class_8666(class_2960.method_60656("widget/button"), class_2960.method_60656("widget/button_disabled"), class_2960.method_60656("widget/button_highlighted"));

        /**
         * Exposes the inherited field_40754 so the screen can pass it to the constructor.
         */
        public static class_7841 getDefualtCreateNarration() {
            return field_40754;
        }

        public CustomButton(int x, int y, int width, int height, class_2561 message, class_4241 onPress, class_7841 narrationSupplier) {
            super(x, y, width, height, message, onPress, narrationSupplier);
        }

        @Override
        protected void method_48579(class_332 graphics, int mouseX, int mouseY, float delta) {
            class_310 minecraft = class_310.method_1551();
            // Tints the sprite by the widget alpha, then resets the tint to opaque before drawing
            // the text.
            graphics.method_51422(1.0F, 1.0F, 1.0F, this.field_22765);
            RenderSystem.enableBlend();
            RenderSystem.enableDepthTest();
            graphics.method_52706(SPRITES.method_52729(this.field_22763, this.method_25367()), this.method_46426(), this.method_46427(), this.method_25368(), this.method_25364());
            graphics.method_51422(1.0F, 1.0F, 1.0F, 1.0F);
            class_2561 text = this.method_25369();
            // The text is centered, raised half a pixel, and drawn with alpha in the top byte;
            // alpha 0.5 gives ceil(127.5) = 128.
            minecraft.field_1772.method_30882(text, this.method_46426() + this.method_25368() / 2.f - minecraft.field_1772.method_27525(text) / 2.f, this.method_46427() - 0.5f, 14540253 | class_3532.method_15386(this.field_22765 * 255.0f) << 24, false, graphics.method_51448().method_23760().method_23761(), graphics.method_51450(), class_327.class_6415.field_33993, 0, 15728880);
        }

        @Override
        public void method_25365(boolean sound) {
        }
    }
}
