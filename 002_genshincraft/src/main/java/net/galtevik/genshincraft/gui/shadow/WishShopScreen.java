/*
 * Shows the player's wish points and a list of redeemable item stacks, seven rows at a time, and a
 * row press sends a WishShopPacket with that row's list position. The constructor turns each
 * Redeem into an Entry button in order. method_25426 centres the panel and sets the button x, and
 * update re-adds the visible window whenever scroll changes. The mouse wheel and clicks or drags
 * on the bar all set scroll within 0 to size minus 7.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.network.packet.shadow.OpenWishShopPacket;
import net.galtevik.genshincraft.network.packet.shadow.WishShopPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1109;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4185;
import net.minecraft.class_437;
import net.minecraft.class_5244;

public class WishShopScreen extends class_437 {
    private static final class_2561 title = class_2561.method_43471("menu.genshincraft.wish_shop");
    private static final class_2960 texture = class_2960.method_60655("genshincraft", "textures/screens/wish_shop.png");
    private static final class_2960 scroller = class_2960.method_60656("container/villager/scroller");
    private static final class_2960 scrollerDisabled = class_2960.method_60656("container/villager/scroller_disabled");
    private static final int imageWidth = 176;
    private static final int imageHeight = 166;
    private final class_2561 points;
    private final List<Entry> entries;
    private int leftPos;
    private int topPos;
    /**
     * Index of the first visible entry; it only changes when there are more than seven entries, so
     * otherwise it stays 0.
     */
    private int scroll;

    public WishShopScreen(int wishPoints, List<OpenWishShopPacket.Redeem> list) {
        super(title);
        points = class_2561.method_43469("menu.genshincraft.wish_shop.points", wishPoints);
        ImmutableList.Builder<Entry> builder = ImmutableList.builder();
        int index = 0;
        for (OpenWishShopPacket.Redeem redeem : list) {
            // x and y start at 0 and are set later by method_25426 and update; the index is the
            // position in the packet's list and is what a press sends back.
            builder.add(new Entry(redeem.cost(), redeem.stack(), 0, 0, index));
            index++;
        }
        entries = builder.build();
    }

    @Override
    protected void method_25426() {
        this.leftPos = (this.field_22789 - imageWidth) / 2;
        this.topPos = (this.field_22790 - imageHeight) / 2;
        for (Entry entry : entries) {
            entry.method_46421(leftPos + 43);
        }
        this.update();
    }

    private void update() {
        // Clears with method_37067 first so only the current window is added back. With 10 entries
        // and scroll 3, indices 3 to 9 go at topPos + 19, 39 and on up to 139: seven rows of 20
        // filling the 140 pixel strip the bar tests.
        method_37067();
        int offset = 0;
        int index = scroll;
        while (index < scroll + 7 && index < entries.size()) {
            Entry entry = entries.get(index);
            entry.method_46419(topPos + 19 + offset);
            method_37063(entry);
            index++;
            offset += 20;
        }
    }

    @Override
    public void method_25420(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25420(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_25290(texture, leftPos, topPos, 0.0F, 0.0F, imageWidth, imageHeight, imageWidth, imageHeight);
    }

    @Override
    public void method_25394(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.method_25394(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.method_51439(field_22793, points, leftPos + 8, topPos + 6, 4210752, false);
        renderScroller(guiGraphics, leftPos + 132, topPos + 19);
        for (Entry entry : entries) {
            entry.renderToolTip(guiGraphics, mouseX, mouseY);
        }
    }

    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        // With seven or fewer entries nothing moves, yet the event is still reported handled. The
        // cast truncates toward zero: from scroll 0 a delta of 0.5 gives 0, while -1 moves down
        // one row.
        if (entries.size() > 7) {
            scroll = class_3532.method_15340((int) (scroll - scrollY), 0, entries.size() - 7);
            update();
        }
        return true;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (entries.size() > 7 && mouseX >= leftPos + 132 && mouseX < leftPos + 138 && mouseY >= topPos + 19 && mouseY < topPos + 159) {
            // Inverse of renderScroller: 2260 is 20 * 113, and 32.5 is 19 plus half the 27 pixel
            // thumb, so the thumb centres on the pointer. With 10 entries a click at topPos + 150
            // gives 117.5 * 60 / 2260 = 3.1, truncated to 3, the maximum.
            scroll = class_3532.method_15340((int) ((mouseY - topPos - 32.5) * (entries.size() * 20 - 140) / 2260.0), 0, entries.size() - 7);
            update();
            method_48267();
            class_310.method_1551().method_1483().method_4873(class_1109.method_47978(class_3417.field_15015, 1.0F));
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (entries.size() > 7 && mouseX >= leftPos + 132 && mouseX < leftPos + 138 && mouseY >= topPos + 19 && mouseY < topPos + 159) {
            scroll = class_3532.method_15340((int) ((mouseY - topPos - 32.5) * (entries.size() * 20 - 140) / 2260.0), 0, entries.size() - 7);
            update();
            return true;
        }
        return super.method_25403(mouseX, mouseY, button, dragX, dragY);
    }

    private void renderScroller(class_332 guiGraphics, int x, int y) {
        if (entries.size() > 7) {
            // Integer arithmetic; the denominator is at least 20 in this branch. With 10 entries
            // and scroll 3 the offset is 3 * 20 * 113 / 60 = 113, so the 27 tall thumb ends at y +
            // 140.
            guiGraphics.method_52707(scroller, x, y + (scroll * 20 * 113 / (entries.size() * 20 - 140)), 0, 6, 27);
        } else {
            guiGraphics.method_52707(scrollerDisabled, x, y, 0, 6, 27);
        }
    }

    @Environment(EnvType.CLIENT)
    private class Entry extends class_4185 {
        private final int cost;
        private final class_1799 stack;

        private Entry(int cost, class_1799 stack, int x, int y, int index) {
            // The lambda captures the list index, not the visible row, so scrolling never changes
            // what a given button sends.
            super(x, y, 88, 20, class_5244.field_39003, button -> Networking.createPacket(new WishShopPacket(index)).send(), field_40754);
            this.cost = cost;
            this.stack = stack;
        }

        @Override
        protected void method_48579(class_332 guiGraphics, int mouseX, int mouseY, float partialTick) {
            super.method_48579(guiGraphics, mouseX, mouseY, partialTick);
            int x = this.method_46426();
            int y = this.method_46427();
            guiGraphics.method_51433(WishShopScreen.this.field_22793, cost + "pt", x + 20, y + 6, -1, true);
            guiGraphics.method_51427(stack, x + 58, y + 2);
            guiGraphics.method_51431(WishShopScreen.this.field_22793, stack, x + 58, y + 2);
        }

        private void renderToolTip(class_332 guiGraphics, int mouseX, int mouseY) {
            if (!field_22762) {
                return;
            }
            guiGraphics.method_51438(WishShopScreen.this.field_22793, class_2561.method_43471("menu.genshincraft.wish_shop.redeem"), mouseX, mouseY);
        }
    }
}
