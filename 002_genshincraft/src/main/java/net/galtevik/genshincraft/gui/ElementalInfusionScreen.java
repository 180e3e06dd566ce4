/*
 * Client screen for the elemental infusion menu: it draws the panel texture, a fixed item icon,
 * the menu's current count and an outlined title, and offers two small +/- buttons. A button press
 * changes the count in the local menu first, then sends an ElementalInfusionPacket so the server
 * applies the same change, and finally signals that the menu's inventory changed. The icon is
 * taken once at construction. The title colour and the displayed count are read from the menu
 * every frame.
 */
package net.galtevik.genshincraft.gui;

import com.mojang.blaze3d.systems.RenderSystem;

import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalInfusionPacket;
import net.galtevik.genshincraft.render.Fonts;
import net.galtevik.genshincraft.render.Render;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.WidgetSprites;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class ElementalInfusionScreen extends AbstractContainerScreen<ElementalInfusionMenu> {
    /**
     * Background image. renderBg stretches it to exactly imageWidth x imageHeight, so it should
     * match the 176x166 panel.
     */
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/elemental_infusion.png");

    /**
     * Title drawn by renderBg in the mod's 12x font. It is separate from the component passed to
     * the constructor.
     */
    private static final Component title = Component.translatable("menu.genshincraft.element_infusion").withStyle(Style.EMPTY.withFont(Fonts.GenshinFont12x));
    /**
     * Both buttons are created at (0,0) and only get real positions in init(), because leftPos and
     * topPos are only known once init has run.
     */
    private final CustomButton up, down;
    private final ElementalInfusionMenu menu;
    private final ItemStack icon;

    @SuppressWarnings("all")
    public ElementalInfusionScreen(ElementalInfusionMenu menu, Inventory inventory, Component component) {
        super(menu, inventory, component);
        this.menu = menu;
        imageWidth = 176;
        imageHeight = 166;
        // Copied once, so the drawn icon does not follow later changes to menu.inventory.item
        // while the screen is open.
        icon=menu.inventory.item.copy();
        up = new CustomButton(0, 0, 12, 8, Component.literal("+"), this::onButtonPress, CustomButton.getDefualtCreateNarration());
        down = new CustomButton(0, 0, 12, 8, Component.literal("-"), this::onButtonPress, CustomButton.getDefualtCreateNarration());
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Read before drawing so the centering below can use this string's pixel width.
        final String count = Integer.toString(menu.getCount());
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.renderFakeItem(icon, leftPos + 80, topPos + 10);
        // Centres the count on x = leftPos + 89. For example, a string 12 pixels wide starts at
        // leftPos + 83.
        font.drawInBatch(count, leftPos + 90.5f - 1.5f - (float)font.width(count) / 2.0f, topPos + 50, 3355443, false, graphics.pose().last().pose(), graphics.bufferSource(), Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Resets the colour tint and enables blending for the textured panel, then disables
        // blending again before the title is drawn.
        RenderSystem.setShaderColor(1, 1, 1, 1);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        graphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, imageWidth, imageHeight);
        RenderSystem.disableBlend();

        // dark outline drawn around the title, then the title itself on top
        final int color = 0;
        Render render = new Render();
        FormattedCharSequence text = title.getVisualOrderText();
        // These four black copies are offset by half a pixel left, right, down and up from (5, 6).
        // The fifth copy uses POLYGON_OFFSET so it lies over them.
        render.pushText(font, text, leftPos + 5.5f, topPos + 6, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, leftPos + 4.5f, topPos + 6, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, leftPos + 5, topPos + 6.5f, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        render.pushText(font, text, leftPos + 5, topPos + 5.5f, color, false, graphics.pose().last().pose(), Font.DisplayMode.NORMAL, 0, 15728880);
        // The title's fill colour comes from the menu, so it can differ per infusion.
        render.pushText(font, text, leftPos + 5, topPos + 6, menu.getColor(), false, graphics.pose().last().pose(), Font.DisplayMode.POLYGON_OFFSET, 0, 15728880);
        render.draw();
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Key code 256 closes the container through the player instead of using the default
        // handling. Every other key goes to super.
        if (keyCode == 256) {
            assert minecraft != null;
            assert minecraft.player != null;
            minecraft.player.closeContainer();
            return true;
        }
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    /**
     * Left empty so the default title and inventory labels are not drawn; the title is drawn in
     * renderBg instead.
     */
    @Override
    protected void renderLabels(@NotNull GuiGraphics guiGraphics, int i, int i1) {

    }

    @Override
    protected void init() {
        super.init();
        up.setPosition(leftPos + 74, topPos + 63);
        down.setPosition(leftPos + 91, topPos + 63);
        addRenderableWidget(up);
        addRenderableWidget(down);
    }

    /**
     * Any button that is not up counts as down. The packet carries 1 for add and 0 for subtract,
     * mirroring the local add()/sub() call.
     */
    private void onButtonPress(Button button) {
        if (button == up) {
            menu.add();
            Networking.createPacket(new ElementalInfusionPacket(1)).send();
        } else {
            menu.sub();
            Networking.createPacket(new ElementalInfusionPacket(0)).send();
        }
        // Runs after the local change so the menu reacts to the new count on the client side too.
        menu.slotsChanged(menu.inventory);
    }

    /**
     * Compact button that draws the vanilla button sprites at any size and centres its label with
     * its own offsets.
     */
    private static class CustomButton extends Button {
        private static final WidgetSprites SPRITES = new WidgetSprites(ResourceLocation.withDefaultNamespace("widget/button"), ResourceLocation.withDefaultNamespace("widget/button_disabled"), ResourceLocation.withDefaultNamespace("widget/button_highlighted"));

        /**
         * Exposes Button's protected DEFAULT_NARRATION so the outer screen can pass it to the
         * constructor.
         */
        public static CreateNarration getDefualtCreateNarration() {
            return DEFAULT_NARRATION;
        }

        public CustomButton(int x, int y, int width, int height, Component message, OnPress press, CreateNarration createNarration) {
            super(x, y, width, height, message, press, createNarration);
        }

        @Override
        protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
            Minecraft minecraft = Minecraft.getInstance();
            // Tints the sprite with the widget's alpha, then resets the tint so later drawing is
            // not faded.
            guiGraphics.setColor(1.0F, 1.0F, 1.0F, this.alpha);
            RenderSystem.enableBlend();
            RenderSystem.enableDepthTest();
            guiGraphics.blitSprite(SPRITES.get(active, isHoveredOrFocused()), getX(), getY(), getWidth(), getHeight());
            guiGraphics.setColor(1.0F, 1.0F, 1.0F, 1.0F);
            Component message = getMessage();
            // Text colour is 0xdddddd with the alpha in the top byte. For example, alpha 1.0 gives
            // ceil(255) = 255, so the colour is 0xFFdddddd. Drawing at getY() - 0.5 lifts the
            // label to fit the 8-pixel-high button.
            minecraft.font.drawInBatch(message, getX() + getWidth() / 2.0F - minecraft.font.width(message) / 2.0F, getY() - 0.5f, 0xdddddd | (Mth.ceil(this.alpha * 255.0F) << 24), false, guiGraphics.pose().last().pose(), guiGraphics.bufferSource(), Font.DisplayMode.NORMAL, 0, 15728880);
        }


        /**
         * No-op, so the button never keeps focus after a click. isHoveredOrFocused then picks the
         * highlighted sprite only while the mouse hovers.
         */
        @Override
        public void setFocused(boolean focused) {

        }
    }
}
