/*
 * Draws a horizontal strip of the ingredient stacks for one crafting bench recipe. Each stack is
 * labelled with how many matching items the player holds against its count times craftCount. The
 * strip scrolls when it is wider than the widget. The offset field is the shared scroll state:
 * wheel, scrollbar clicks and drags write it without limits, and each render eases it back toward
 * minOffset..maxOffset before drawing. Render records a tooltip lambda for renderTooltip to run
 * later, and render, clicks and getFocus all map the mouse to a slot with one formula.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.galtevik.genshincraft.misc.shadow.REIWrapper;
import net.galtevik.genshincraft.recipe.shadow.CraftItem;
import net.galtevik.genshincraft.recipe.shadow.CraftingBenchRecipe;
import net.galtevik.genshincraft.render.shadow.Fonts;
import net.galtevik.genshincraft.render.shadow.Render;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1921;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_339;
import net.minecraft.class_5250;
import net.minecraft.class_638;
import net.minecraft.class_6382;
import net.minecraft.class_8786;

public class CraftingListWidget extends class_339 {
    private final List<CraftItem> items;
    /**
     * Display stacks built by CraftItem.create, in the same order as items, so index i in both
     * lists refers to the same ingredient.
     */
    private final List<class_1799> list;
    private final float maxWidth;
    private final float minOffset;
    private final float maxOffset;
    private float offset;
    /**
     * Set by render only while a slot is hovered and run by renderTooltip; it captures that
     * frame's graphics, font and mouse position.
     */
    Runnable tooltip;
    /**
     * Multiplies each ingredient count when building the needed figure in the label.
     */
    int craftCount = 1;
    /**
     * Gates slot highlight, tooltip, click handling and getFocus; the labels are drawn either way.
     */
    boolean enable = true;

    CraftingListWidget(class_8786<CraftingBenchRecipe> recipe, int x, int y, int width, CraftingListWidget widget) {
        super(x, y, width, 21, class_2561.method_43473());
        this.items = recipe.comp_1933().getInputs();
        this.list = items.stream().map(CraftItem::create).collect(ImmutableList.toImmutableList());
        // Each slot is 18 pixels wide, and the widget scrolls only when this span exceeds its
        // width.
        this.maxWidth = list.size() * 18;
        // With 10 ingredients and width 100, maxWidth is 180, maxOffset is 90 - 50 = 40 and
        // minOffset is 40 - 180 + 100 = -40, so the range is always symmetric around zero.
        this.maxOffset = maxWidth / 2 - width / 2f;
        // At maxOffset the first slot sits flush with the left edge: in the example itemX = l + 50
        // - 90 + 18i + 40 = l + 18i.
        this.offset = maxOffset;
        this.minOffset = this.offset - this.maxWidth + width;
        // A previous widget's scroll position is carried over as is, and render eases it back if
        // it is out of range.
        if (widget != null) this.offset = widget.offset;
    }

    /**
     * Sums the counts of every inventory stack whose item equals item.item() and passes
     * item.components().method_57864, then draws held/needed below the slot. For example, 3 held
     * with count 2 and craftCount 4 gives "3/8" in 0xFF5555 because held < needed; 8 or more gives
     * white.
     */
    private void renderItemDecorations(class_332 graphics, class_327 font, CraftItem item, float x, float y) {
        assert class_310.method_1551().field_1724 != null;
        class_1661 inventory = class_310.method_1551().field_1724.method_31548();
        int i = 0;
        for (int i1 = 0; i1 < inventory.method_5439(); ++i1) {
            class_1799 stack = inventory.method_5438(i1);
            if (stack.method_7909() == item.item() && item.components().method_57864(stack)) i += stack.method_7947();
        }
        class_5250 text = class_2561.method_43470("%s/%s".formatted(i, item.count() * craftCount)).method_27696(Fonts.uniform);
        // The translate and 0.8 scale between method_22903 and method_22909 apply only to this
        // label, centred on x + 10 at z 200.
        graphics.method_51448().method_22903();
        graphics.method_51448().method_46416(x + 10 - font.method_27525(text) / 2f, y + 11, 200);
        graphics.method_51448().method_22905(0.8f, 0.8f, 0.8f);
        font.method_30882(text, 0, 0, i < item.count() * craftCount ? 0xFF5555 : 0xFFFFFF, true, graphics.method_51448().method_23760().method_23761(), graphics.method_51450(), class_327.class_6415.field_33994, 0, 15728880);
        graphics.method_51448().method_22909();
    }

    /**
     * The thumb is width squared over maxWidth wide, and its left edge moves linearly with offset.
     * With width 100 and maxWidth 180 it is 55 wide: at l when offset is 40, and at l + 45, ending
     * at l + 100, when offset is -40. It fills the bottom two pixel rows.
     */
    private void renderScrollbar(class_332 graphics, int mouseX, int mouseY) {
        int l = method_46426();
        int i1 = method_46427();
        int j1 = (int) (field_22758 / maxWidth * field_22758);
        int k1 = l + (int) ((maxWidth / 2f - offset - field_22758 / 2f) * (field_22758 - j1) / (maxWidth - field_22758));
        graphics.method_44379(l, i1 + field_22759 - 2, l + field_22758, i1 + field_22759);
        graphics.method_25294(k1, i1 + field_22759 - 2, k1 + j1, i1 + field_22759, graphics.method_58135(mouseX, mouseY) ? -816491179 : -13421773);
        graphics.method_51452();
        graphics.method_44380();
    }

    /**
     * On a scrollable strip every path ends by drawing the scrollbar; at most one slot gets a
     * highlight and tooltip.
     */
    @Override
    protected void method_48579(class_332 graphics, int mouseX, int mouseY, float partialTick) {
        int l = method_46426();
        int i1 = method_46427();
        class_327 font = class_310.method_1551().field_1772;
        boolean scrollable = maxWidth > field_22758;
        class_638 level = class_310.method_1551().field_1687;
        graphics.method_51452();
        // Every exit from this method calls method_44380 after this method_44379, which is why
        // each early return below repeats it.
        graphics.method_44379(l, i1, l + field_22758, i1 + field_22759);
        graphics.method_25294(l, i1, l + field_22758, i1 + field_22759, 0x7F333333);
        // Cleared each frame, so a stale tooltip cannot outlive a render in which no slot is
        // hovered.
        tooltip = null;
        if (scrollable) {
            // ease the offset back into the allowed scroll range
            if (offset < minOffset) offset += (minOffset - offset) / 10;
            // Each frame closes a tenth of the gap, so offset 60 with maxOffset 40 becomes 58 and
            // the strip returns gradually.
            if (offset > maxOffset) offset -= (offset - maxOffset) / 10;
        }
        for (int i = 0; i < list.size(); i++) {
            class_1799 stack = list.get(i);
            CraftItem item = this.items.get(i);
            // Without offset the strip is centred in the widget; offset shifts it only in the
            // scrollable case.
            float itemX = l + field_22758 / 2f - maxWidth / 2 + i * 18;
            if (scrollable) {
                itemX += offset;
                // Slots lying wholly left of the widget or starting past its right edge are not
                // drawn.
                if (itemX < l - 18 || itemX > l + field_22758) continue;
                Render.renderItem(null, level, stack, itemX, i1 + 2, 0, 0, graphics);
                renderItemDecorations(graphics, font, item, itemX, i1 + 2);
            } else {
                graphics.method_51445(stack, (int) itemX, i1 + 2);
                renderItemDecorations(graphics, font, item, itemX, i1 + 2);
            }
        }
        if (enable && field_22762) {
            if (scrollable) {
                // Inverts the item placement: x is the mouse position measured from the strip's
                // start, so x / 18 is the slot. At offset -40 in the example, the mouse at l + 82
                // gives x = 162, which is slot 9, the last.
                float x = mouseX - l + maxWidth / 2 - offset - field_22758 / 2f;
                // The bottom two rows belong to the scrollbar, so the mouse there highlights no
                // slot.
                if (mouseY < i1 + field_22759 - 2 && !(x < 0) && !(x >= maxWidth)) {
                    int slotIndex = (int) x / 18;
                    // Converts the slot back to screen x with the same shift used for drawing,
                    // truncated to int.
                    int slotX = l + slotIndex * 18 - (int) (maxWidth / 2 - offset - field_22758 / 2f);
                    graphics.method_51740(class_1921.method_51785(), slotX, i1 + 2, slotX + 16, i1 + 18, -2130706433, -2130706433, 0);
                    graphics.method_51452();
                    graphics.method_44380();
                    renderScrollbar(graphics, mouseX, mouseY);
                    tooltip = () -> graphics.method_51446(font, list.get(slotIndex), mouseX, mouseY);
                    return;
                }
                graphics.method_51452();
                graphics.method_44380();
                renderScrollbar(graphics, mouseX, mouseY);
                return;
            }
            // When the strip fits, hit testing uses the centred span start..end, the same span the
            // method_25361 override accepts.
            int start = (int) (field_22758 / 2f - maxWidth / 2) + l;
            int end = (int) (field_22758 / 2f + maxWidth / 2) + l;
            if (!(mouseX < start) && !(mouseX >= end)) {
                int slotIndex = (mouseX - start) / 18;
                int slotX = start + slotIndex * 18;
                graphics.method_51740(class_1921.method_51785(), slotX, i1 + 2, slotX + 16, i1 + 18, -2130706433, -2130706433, 0);
                graphics.method_51452();
                graphics.method_44380();
                tooltip = () -> graphics.method_51446(font, list.get(slotIndex), mouseX, mouseY);
                return;
            }
        }
        graphics.method_51452();
        graphics.method_44380();
        if (scrollable) renderScrollbar(graphics, mouseX, mouseY);
    }

    /**
     * When scrolling, a press in the scrollbar rows moves the thumb so that its centre sits under
     * the mouse. A press on a slot opens recipes for button 0 or usages for button 1 through
     * REIWrapper.
     */
    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        if (maxWidth > field_22758) {
            // Calls super.method_25361, so the whole widget area counts here, not just the centred
            // span the override accepts.
            if (enable && field_22763 && field_22764 && method_25351(button) && super.method_25361(mouseX, mouseY)) {
                int l = method_46426();
                int i1 = method_46427();
                double x = mouseX - l + maxWidth / 2 - offset - field_22758 / 2f;
                if (mouseY >= i1 + field_22759 - 2) {
                    float k = field_22758 / maxWidth * field_22758;
                    // Inverts the renderScrollbar formula. With width 100 and maxWidth 180 the
                    // thumb is about 55.6 wide, so a click at l + 27.8 gives 90 - 0 - 50 = 40.
                    // Clicks near the ends land outside the range, and render eases them back.
                    offset = (float) (maxWidth / 2 - (mouseX - method_46426() - k / 2) * (maxWidth - field_22758) / (field_22758 - k) - field_22758 / 2f);
                    method_25354(class_310.method_1551().method_1483());
                    return true;
                }
                // A press beside the strip is consumed with no sound and no action.
                if (x < 0 || x >= maxWidth) return true;
                method_25354(class_310.method_1551().method_1483());
                method_25348(mouseX, mouseY);
                int j = (int) x / 18;
                switch (button) {
                    case 0:
                        REIWrapper.openRecipes(list.get(j), REIWrapper.CRAFTING_CATEGORY);
                        break;
                    case 1:
                        REIWrapper.openUsages(list.get(j), REIWrapper.CRAFTING_CATEGORY);
                        break;
                }
            }
        } else {
            if (enable && field_22763 && field_22764 && method_25351(button) && method_25361(mouseX, mouseY)) {
                method_25354(class_310.method_1551().method_1483());
                method_25348(mouseX, mouseY);
                // Mouse x minus the centred start, divided by 18; method_25361 already restricts
                // mouseX to that span, so j falls within list.
                int j = ((int) mouseX - ((int) (field_22758 / 2f - maxWidth / 2) + method_46426())) / 18;
                switch (button) {
                    case 0:
                        REIWrapper.openRecipes(list.get(j), REIWrapper.CRAFTING_CATEGORY);
                        break;
                    case 1:
                        REIWrapper.openUsages(list.get(j), REIWrapper.CRAFTING_CATEGORY);
                        break;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Each wheel step moves the strip 15 pixels with no clamping, and render eases any overshoot
     * back. Offset also changes when the strip fits, but only the scrollable paths read it.
     */
    @Override
    public boolean method_25401(double mouseX, double mouseY, double scrollX, double scrollY) {
        offset += (float) scrollY * 15;
        return true;
    }

    /**
     * A button-0 drag in the bottom two rows reapplies the scrollbar-click formula, so the thumb
     * follows the cursor.
     */
    @Override
    public boolean method_25403(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button == 0 && maxWidth > field_22758 && mouseY >= method_46427() + field_22759 - 2) {
            float i = field_22758 / maxWidth * field_22758;
            offset = (float) (maxWidth / 2 - (mouseX - method_46426() - i / 2) * (maxWidth - field_22758) / (field_22758 - i) - field_22758 / 2f);
            return true;
        }
        return false;
    }

    /**
     * Narrows the parent hit test to the centred horizontal span of the slots.
     */
    @Override
    protected boolean method_25361(double mouseX, double mouseY) {
        int start = (int) (field_22758 / 2f - maxWidth / 2) + method_46426();
        int end = (int) (field_22758 / 2f + maxWidth / 2) + method_46426();
        return super.method_25361(mouseX, mouseY) && mouseX >= start && mouseX < end;
    }

    @Override
    protected boolean method_25351(int button) {
        return button == 0 || button == 1;
    }

    /**
     * Left empty, so the widget adds nothing to the builder.
     */
    @Override
    protected void method_47399(class_6382 builder) {
    }

    void renderTooltip() {
        if (this.tooltip != null) this.tooltip.run();
    }

    boolean caputre() {
        // True only when the strip is scrollable and field_22762 is set.
        return maxWidth > field_22758 && field_22762;
    }

    /**
     * Returns the stack under the mouse using render's mapping. It returns null if enable or
     * field_22762 is unset, if the mouse is in the scrollbar rows, or if it lies beside the strip.
     * The non-scrollable branch checks only mouseX.
     */
    class_1799 getFocus(int mouseX, int mouseY) {
        if (maxWidth > field_22758) {
            if (enable && field_22762) {
                int l = method_46426();
                int i1 = method_46427();
                float x = mouseX - l + maxWidth / 2 - offset - field_22758 / 2f;
                if (mouseY >= i1 + field_22759 - 2 || x < 0 || x >= maxWidth) return null;
                return list.get((int) x / 18);
            }
        } else {
            if (enable && field_22762) {
                int start = (int) (field_22758 / 2f - maxWidth / 2) + method_46426();
                int end = (int) (field_22758 / 2f + maxWidth / 2) + method_46426();
                if (mouseX >= start && mouseX < end) return list.get((mouseX - start) / 18);
            }
        }
        return null;
    }
}
