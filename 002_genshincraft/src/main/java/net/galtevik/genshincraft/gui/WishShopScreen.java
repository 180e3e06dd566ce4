/*
 * Client screen for spending wish points: it shows the point total and a scrollable list of
 * redeemable item stacks. Each stack is drawn as a button that sends a WishShopPacket carrying the
 * entry's position in the redeem list. Entries are created once in the constructor and given their
 * x in init. update then re-adds only the up to seven visible entries, at 20-pixel steps from the
 * current scroll. Wheel, click and drag on the scrollbar strip change scroll and call update, and
 * renderScroller places the thumb from the same value.
 */
package net.galtevik.genshincraft.gui;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.OpenWishShopPacket;
import net.galtevik.genshincraft.network.packet.WishShopPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

public class WishShopScreen extends Screen {
    private static final Component title = Component.translatable("menu.genshincraft.wish_shop");
    private static final ResourceLocation texture = ResourceLocation.fromNamespaceAndPath("genshincraft", "textures/screens/wish_shop.png");
    private static final ResourceLocation scroller = ResourceLocation.withDefaultNamespace("container/villager/scroller");
    private static final ResourceLocation scrollerDisabled = ResourceLocation.withDefaultNamespace("container/villager/scroller_disabled");
    private static final int imageWidth = 176;
    private static final int imageHeight = 166;

    private final Component points;
    private final List<Entry> entries;
    private int leftPos;
    private int topPos;
    private int scroll;

    /**
     * The index i captured by each Entry is its position in redeems, so the list order decides
     * which redeem a click asks for.
     */
    public WishShopScreen(int points, List<OpenWishShopPacket.Redeem> redeems) {
        super(title);
        this.points = Component.translatable("menu.genshincraft.wish_shop.points", points);
        ImmutableList.Builder<Entry> builder = ImmutableList.builder();
        int i = 0;
        for (OpenWishShopPacket.Redeem redeem : redeems) {
            builder.add(new Entry(redeem.cost(), redeem.stack(), 0, 0, i++));
        }
        this.entries = builder.build();
    }

    @Override
    protected void init() {
        // Centers the 176x166 panel; because init runs again when the screen is resized, entry x
        // positions are reset here as well.
        leftPos = (width - imageWidth) / 2;
        topPos = (height - imageHeight) / 2;
        for (Entry entry : this.entries)
            entry.setX(leftPos + 43);
        update();
    }

    private void update() {
        // Clearing and re-adding means only entries scroll..scroll+6 are widgets, so the others
        // receive no clicks.
        clearWidgets();
        // Example: with 10 entries and scroll 2, entries 2..8 are placed at offsets 0, 20, ... 120
        // below topPos+19.
        int index = scroll, y = 0;
        while (index < scroll + 7 && index < entries.size()) {
            Entry entry = entries.get(index);
            entry.setY(topPos + 19 + y);
            this.addRenderableWidget(entry);
            index++;
            y += 20;
        }
    }

    @Override
    public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(graphics, mouseX, mouseY, partialTick);
        graphics.blit(texture, leftPos, topPos, 0, 0, imageWidth, imageHeight, 176, 166);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawString(font, points, leftPos + 8, topPos + 6, 4210752, false);
        renderScroller(graphics, leftPos + 132, topPos + 19);
        // Tooltips are drawn after super.render so they sit above the widgets; every entry is
        // checked, but only a hovered one draws.
        for (Entry entry : this.entries)
            entry.renderToolTip(graphics, mouseX, mouseY);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double deltaX, double deltaY) {
        if (entries.size() > 7) {
            // Subtracting deltaY moves toward the top on an upward wheel; the clamp keeps scroll
            // in 0..size-7, for example 0..3 with 10 entries.
            scroll = Mth.clamp((int)(scroll - deltaY), 0, entries.size() - 7);
            update();
        }
        // Returns true even when the list is too short to scroll, so the wheel event is always
        // consumed here.
        return true;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The hit area is the 6-pixel strip at leftPos+132 spanning 140 pixels down from
        // topPos+19, and it reacts only when there are more than seven entries.
        if (entries.size() > 7 && mouseX >= leftPos + 132 && mouseX < leftPos + 138 && mouseY >= topPos + 19 && mouseY < topPos + 159) {
            // Maps the pointer's y to a scroll index. With 10 entries the factor is
            // (200-140)/2260, so a pointer 145.5 pixels below topPos gives 113*60/2260 = 3, the
            // last position; higher points clamp to 0.
            scroll = Mth.clamp((int)((mouseY - topPos - 32.5) * (entries.size() * 20 - 140) / 2260), 0, entries.size() - 7);
            update();
            clearFocus();
            Minecraft.getInstance().getSoundManager().play(SimpleSoundInstance.forUI(SoundEvents.UI_BUTTON_CLICK, 1.0F));
            return true;
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (entries.size() > 7 && mouseX >= leftPos + 132 && mouseX < leftPos + 138 && mouseY >= topPos + 19 && mouseY < topPos + 159) {
            // Uses the same mapping as mouseClicked, so clicking and dragging on the strip give
            // the same scroll.
            scroll = Mth.clamp((int)((mouseY - topPos - 32.5) * (entries.size() * 20 - 140) / 2260), 0, entries.size() - 7);
            update();
            return true;
        }
        return super.mouseDragged(mouseX, mouseY, button, dragX, dragY);
    }

    private void renderScroller(GuiGraphics graphics, int x, int y) {
        // The thumb offset runs from 0 at scroll 0 to 113 at the last scroll; with 10 entries,
        // scroll 3 gives 3*20*113/60 = 113.
        if (entries.size() > 7)
            graphics.blitSprite(scroller, x, y + scroll * 20 * 113 / (entries.size() * 20 - 140), 0, 6, 27);
        else
            graphics.blitSprite(scrollerDisabled, x, y, 0, 6, 27);
    }

    @OnlyIn(Dist.CLIENT)
    private class Entry extends Button {
        private final int cost;
        private final ItemStack stack;

        private Entry(int cost, ItemStack stack, int x, int y, int index) {
            // The click handler sends only the captured index, not the cost or stack, so the
            // packet identifies just which redeem was chosen.
            super(x, y, 88, 20, CommonComponents.EMPTY, b -> Networking.createPacket(new WishShopPacket(index)).send(), DEFAULT_NARRATION);
            this.cost = cost;
            this.stack = stack;
        }

        @Override
        protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(graphics, mouseX, mouseY, partialTick);
            int x = getX(), y = getY();
            // The cost text and item icon sit inside the 88x20 button; color -1 draws white, with
            // shadow.
            graphics.drawString(font, cost + "pt", x + 20, y + 6, -1, true);
            graphics.renderItem(stack, x + 58, y + 2);
            graphics.renderItemDecorations(font, stack, x + 58, y + 2);
        }

        private void renderToolTip(GuiGraphics graphics, int mouseX, int mouseY) {
            if (!isHovered)
                return;
            graphics.renderTooltip(font, Component.translatable("menu.genshincraft.wish_shop.redeem"), mouseX, mouseY);
        }
    }
}
