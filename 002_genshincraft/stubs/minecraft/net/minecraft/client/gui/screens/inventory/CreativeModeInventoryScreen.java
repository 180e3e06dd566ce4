// Stand-in for Minecraft's CreativeModeInventoryScreen: only the members this project's mixin
// extends, shadows or targets, and its tabs (drawn in their places; a click on a tab selects it, a
// click on an item of the tab takes it, the hotbar below the items takes what the mouse carries).
package net.minecraft.client.gui.screens.inventory;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    // The five rows of the selected tab's items on show.
    static final SimpleContainer CONTAINER = new SimpleContainer(45);
    /**
     * This is static, so the last tab chosen survives closing the screen, and init selects it
     * again.
     */
    private static CreativeModeTab selectedTab = CreativeModeTabs.getDefaultTab();
    private final List<Slot> originalSlots;
    private int scrollRow;

    public CreativeModeInventoryScreen(LocalPlayer player, FeatureFlagSet enabledFeatures, boolean displayOperatorCreativeTab) {
        super(new ItemPickerMenu(player), player.getInventory(), CommonComponents.EMPTY);
        this.imageHeight = 136;
        this.imageWidth = 195;
        // This copy is taken before any selectTab clears menu.slots; the item tabs restore the
        // picker's own slots from it after the inventory tab swapped in wrappers.
        this.originalSlots = List.copyOf(this.menu.slots);
    }

    // Only a player in creative mode has it; anyone else gets the survival inventory.
    @Override
    protected void init() {
        if (this.minecraft.gameMode.hasInfiniteItems()) {
            super.init();
            this.selectTab(selectedTab);
        } else {
            this.minecraft.setScreen(new InventoryScreen(this.minecraft.player));
        }
    }

    // A press on a tab is taken; the release selects it.
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
                // Tab positions are relative to the panel's top-left corner, so the mouse is
                // shifted by leftPos and topPos first.
                if (this.checkTabClicked(tab, mouseX - this.leftPos, mouseY - this.topPos)) {
                    return true;
                }
            }
        }
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        if (button == 0) {
            for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
                if (this.checkTabClicked(tab, mouseX - this.leftPos, mouseY - this.topPos)) {
                    this.selectTab(tab);
                    return true;
                }
            }
        }
        return super.mouseReleased(mouseX, mouseY, button);
    }

    // The wheel moves the tab's items a row at a time.
    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (super.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) {
            return true;
        }
        // The count rounds up to whole rows of nine, minus the five on show. For example, 100
        // items make (100 + 8) / 9 = 12 rows, so the top row can be 0 to 7.
        int rows = (this.menu.items.size() + 8) / 9 - 5;
        if (selectedTab.getType() == CreativeModeTab.Type.INVENTORY || rows <= 0) {
            return false;
        }
        // Signum makes any wheel step move exactly one row; a positive scrollY moves toward row 0.
        // The clamp keeps the row from 0 to rows.
        this.scrollRow = Mth.clamp(this.scrollRow - (int) Math.signum(scrollY), 0, rows);
        this.menu.scrollTo(this.scrollRow);
        return true;
    }

    // The loaders place the tabs (the builder's row and column place only vanilla's own): the
    // right-aligned ones keep their place, the others follow in order, five along the top, then
    // five along the bottom, ten a page (NeoForge; Fabric API pages the mods' tabs after the game's
    // alike). The game's tabs here are two, so all fit on one page.
    private static int pageIndex(CreativeModeTab tab) {
        // Right-aligned tabs are filtered out before counting. The eleventh other tab (index 10)
        // starts a new page at index 0.
        return CreativeModeTabs.tabs().stream().filter(other -> !other.isAlignedRight()).toList().indexOf(tab) % 10;
    }

    private static boolean isTop(CreativeModeTab tab) {
        return tab.isAlignedRight() ? tab.row() == CreativeModeTab.Row.TOP : pageIndex(tab) < 5;
    }

    private static int column(CreativeModeTab tab) {
        return tab.isAlignedRight() ? tab.column() : pageIndex(tab) % 5;
    }

    // A tab is 26x32: in its column along the top (above the panel) or the bottom (below it);
    // a tab aligned right is counted from the panel's right edge.
    private int getTabX(CreativeModeTab tab) {
        // Tabs step 27 pixels, which is 26 wide plus a 1-pixel gap. A right-aligned tab in column
        // 6 with width 195 lands at 195 - 27 + 1 = 169.
        return tab.isAlignedRight() ? this.imageWidth - 27 * (7 - tab.column()) + 1 : 27 * column(tab);
    }

    private int getTabY(CreativeModeTab tab) {
        // A top tab occupies the 32 pixels above the panel. A bottom tab starts at the panel's
        // lower edge.
        return isTop(tab) ? -32 : this.imageHeight;
    }

    protected boolean checkTabClicked(CreativeModeTab tab, double relativeMouseX, double relativeMouseY) {
        int x = this.getTabX(tab);
        int y = this.getTabY(tab);
        // The bounds are inclusive on both sides, so neighbouring tabs share an edge pixel. The
        // loops in mouseClicked and mouseReleased take the first matching tab in tabs() order.
        return relativeMouseX >= x && relativeMouseX <= x + 26 && relativeMouseY >= y && relativeMouseY <= y + 32;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // The inventory tab shows the player's own slots, wrapped; any other builds its items from its
    // generator and shows the first five rows of them over the hotbar.
    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        // The slots are cleared on every switch, so each branch must add the full set it shows.
        this.menu.slots.clear();
        if (tab.getType() == CreativeModeTab.Type.INVENTORY) {
            AbstractContainerMenu inventoryMenu = this.minecraft.player.inventoryMenu;
            for (int i = 0; i < inventoryMenu.slots.size(); i++) {
                Slot slot = inventoryMenu.slots.get(i);
                // Each wrapper keeps its position in the player's inventory menu as its index, and
                // the wrapped slot is unwrapped again in slotClicked.
                this.menu.slots.add(new SlotWrapper(slot, i, slot.x, slot.y));
            }
        } else {
            // The contents are built before getDisplayItems is read. A new tab always starts
            // scrolled to its first row.
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters());
            this.menu.slots.addAll(this.originalSlots);
            this.menu.items.clear();
            this.menu.items.addAll(tab.getDisplayItems());
            this.scrollRow = 0;
            this.menu.scrollTo(0);
        }
    }

    // On the inventory tab a click goes to the player's inventory menu; on another tab an item is
    // taken (a full stack with shift), more of the carried one added (right click: one less), and
    // what is put in the hotbar is sent to the server, as creative mode may.
    @Override
    protected void slotClicked(@Nullable Slot slot, int slotId, int mouseButton, ClickType type) {
        if (selectedTab.getType() == CreativeModeTab.Type.INVENTORY) {
            super.slotClicked(slot instanceof SlotWrapper wrapper ? wrapper.target : slot, slotId, mouseButton, type);
        } else if (slot != null && slot.container == CONTAINER) {
            ItemStack carried = this.menu.getCarried();
            ItemStack item = slot.getItem();
            boolean stack = type == ClickType.QUICK_MOVE;
            // With the same item held, a right click removes one, a shift-click fills to the
            // maximum stack size, and a plain left click adds one up to that maximum.
            if (!carried.isEmpty() && !item.isEmpty() && ItemStack.isSameItemSameComponents(carried, item)) {
                if (mouseButton != 0) {
                    carried.shrink(1);
                } else if (stack) {
                    carried.setCount(carried.getMaxStackSize());
                } else if (carried.getCount() < carried.getMaxStackSize()) {
                    carried.grow(1);
                }
            } else if (!item.isEmpty() && carried.isEmpty()) {
                // With empty hands, a new stack of the item is taken: a full maximum stack with
                // shift, otherwise the shown count.
                this.menu.setCarried(item.copyWithCount(stack ? item.getMaxStackSize() : item.getCount()));
            } else if (mouseButton == 0) {
                this.menu.setCarried(ItemStack.EMPTY);
            } else {
                carried.shrink(1);
            }
        } else if (slot != null || type == ClickType.QUICK_CRAFT) {
            // A null slot passes only for a drag (QUICK_CRAFT), which then uses slotId. Afterwards
            // all nine hotbar stacks are sent as menu slots 36 to 44, whether they changed or not.
            this.menu.clicked(slot == null ? slotId : slot.index, mouseButton, type, this.minecraft.player);
            for (int i = 0; i < 9; i++) {
                this.minecraft.gameMode.handleCreativeModeItemAdd(this.minecraft.player.getInventory().getItem(i), 36 + i);
            }
        }
    }

    // The tabs, the selected one in front, each with its icon.
    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Unselected tabs are drawn first, so the selected one is painted over its neighbours.
        for (CreativeModeTab tab : CreativeModeTabs.tabs()) {
            if (tab != selectedTab) {
                this.renderTabButton(guiGraphics, tab);
            }
        }
        this.renderTabButton(guiGraphics, selectedTab);
        if (selectedTab != null && selectedTab.getType() == CreativeModeTab.Type.INVENTORY) {
            InventoryScreen.renderEntityInInventoryFollowsMouse(guiGraphics, this.leftPos + 73, this.topPos + 6, this.leftPos + 105, this.topPos + 49, 20, 0.0625F, (float) mouseX, (float) mouseY, this.minecraft.player);
        }
    }

    protected void renderTabButton(GuiGraphics guiGraphics, CreativeModeTab tab) {
        boolean top = isTop(tab);
        int x = this.leftPos + this.getTabX(tab);
        // The drawn tab overlaps the panel edge by 4 pixels: it starts at -28 on top and at
        // imageHeight - 4 at the bottom.
        int y = this.topPos + (top ? -28 : this.imageHeight - 4);
        // The sprite name combines top or bottom, the selection state and the column counted from
        // 1. For example, column 0 on top when selected gives "tab_top_selected_1".
        guiGraphics.blitSprite(ResourceLocation.withDefaultNamespace("container/creative_inventory/tab_" + (top ? "top" : "bottom") + (tab == selectedTab ? "_selected_" : "_unselected_") + (column(tab) + 1)), x, y, 26, 32);
        // The icon sits one pixel lower on top tabs and one higher on bottom ones.
        guiGraphics.renderItem(tab.getIconItem(), x + 5, y + 8 + (top ? 1 : -1));
    }

    @Override
    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        if (selectedTab.showTitle()) {
            guiGraphics.drawString(this.font, selectedTab.getDisplayName(), 8, 6, 4210752, false);
        }
    }

    // The selected tab's items, over the player's hotbar.
    public static class ItemPickerMenu extends AbstractContainerMenu {
        public final NonNullList<ItemStack> items = NonNullList.create();

        public ItemPickerMenu(Player player) {
            // The menu has no menu type and id 0.
            super(null, 0);
            for (int row = 0; row < 5; row++) {
                for (int column = 0; column < 9; column++) {
                    // The picker is five rows of nine 18-pixel slots from (9, 18); slot index row
                    // * 9 + column maps into CONTAINER.
                    this.addSlot(new CustomCreativeSlot(CONTAINER, row * 9 + column, 9 + column * 18, 18 + row * 18));
                }
            }
            for (int column = 0; column < 9; column++) {
                // The hotbar is player inventory slots 0 to 8, in one row at y = 112 below the
                // picker.
                this.addSlot(new Slot(player.getInventory(), column, 9 + column * 18, 112));
            }
        }

        // Shows the items from this row on.
        public void scrollTo(int row) {
            // The screen shows 45 items starting at row * 9; row 2 shows items 18 to 62. Positions
            // past the end of the list are set empty.
            for (int i = 0; i < 45; i++) {
                int index = row * 9 + i;
                CONTAINER.setItem(i, index < this.items.size() ? this.items.get(index) : ItemStack.EMPTY);
            }
        }

        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            // Shift-click moving always returns an empty stack, so it never moves anything.
            return ItemStack.EMPTY;
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }

    // Package-private in vanilla; the project's mixin names it (access widener). It shows the
    // player's own slot.
    public static class SlotWrapper extends Slot {
        final Slot target;

        public SlotWrapper(Slot target, int index, int x, int y) {
            // The wrapper takes the target's container but its own index and position, and it
            // reads and writes through to the target slot.
            super(target.container, index, x, y);
            this.target = target;
        }

        @Override
        public ItemStack getItem() {
            return this.target.getItem();
        }

        @Override
        public void set(ItemStack stack) {
            this.target.set(stack);
        }
    }

    // Package-private in vanilla; the project's mixin names it (access widener).
    public static class CustomCreativeSlot extends Slot {
        public CustomCreativeSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
    }
}
