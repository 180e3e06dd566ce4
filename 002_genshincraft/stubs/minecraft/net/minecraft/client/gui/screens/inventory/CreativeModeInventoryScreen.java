// Stand-in for Minecraft's CreativeModeInventoryScreen: only the members this project's mixin
// extends, shadows or targets, and its tabs (a click on a tab selects it).
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;

public class CreativeModeInventoryScreen extends EffectRenderingInventoryScreen<CreativeModeInventoryScreen.ItemPickerMenu> {
    private static CreativeModeTab selectedTab = CreativeModeTabs.getDefaultTab();

    public CreativeModeInventoryScreen(LocalPlayer player, FeatureFlagSet enabledFeatures, boolean displayOperatorCreativeTab) {
        super(new ItemPickerMenu(player), player.getInventory(), CommonComponents.EMPTY);
        this.imageHeight = 136;
        this.imageWidth = 195;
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

    // A tab is 26x32: in its column along the top (above the panel) or the bottom (below it);
    // a tab aligned right is counted from the panel's right edge.
    private int getTabX(CreativeModeTab tab) {
        return tab.isAlignedRight() ? this.imageWidth - 27 * (7 - tab.column()) + 1 : 27 * tab.column();
    }

    private int getTabY(CreativeModeTab tab) {
        return tab.row() == CreativeModeTab.Row.TOP ? -32 : this.imageHeight;
    }

    protected boolean checkTabClicked(CreativeModeTab tab, double relativeMouseX, double relativeMouseY) {
        int x = this.getTabX(tab);
        int y = this.getTabY(tab);
        return relativeMouseX >= x && relativeMouseX <= x + 26 && relativeMouseY >= y && relativeMouseY <= y + 32;
    }

    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return super.keyPressed(keyCode, scanCode, modifiers);
    }

    // Shows the player's own slots, wrapped, when the inventory tab is picked.
    private void selectTab(CreativeModeTab tab) {
        selectedTab = tab;
        this.menu.slots.clear();
        if (tab.getType() == CreativeModeTab.Type.INVENTORY) {
            AbstractContainerMenu inventoryMenu = this.minecraft.player.inventoryMenu;
            for (int i = 0; i < inventoryMenu.slots.size(); i++) {
                Slot slot = inventoryMenu.slots.get(i);
                this.menu.slots.add(new SlotWrapper(slot, i, slot.x, slot.y));
            }
        }
    }

    @Override
    protected void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        if (selectedTab != null && selectedTab.getType() == CreativeModeTab.Type.INVENTORY) {
            InventoryScreen.renderEntityInInventoryFollowsMouse(guiGraphics, this.leftPos + 73, this.topPos + 6, this.leftPos + 105, this.topPos + 49, 20, 0.0625F, (float) mouseX, (float) mouseY, this.minecraft.player);
        }
    }

    public static class ItemPickerMenu extends AbstractContainerMenu {
        public ItemPickerMenu(Player player) {
            super(null, 0);
        }

        @Override
        public ItemStack quickMoveStack(Player player, int index) {
            return ItemStack.EMPTY;
        }

        @Override
        public boolean stillValid(Player player) {
            return true;
        }
    }

    // Package-private in vanilla; the project's mixin names it (access widener).
    public static class SlotWrapper extends Slot {
        public SlotWrapper(Slot target, int index, int x, int y) {
            super(target.container, index, x, y);
        }
    }

    // Package-private in vanilla; the project's mixin names it (access widener).
    public static class CustomCreativeSlot extends Slot {
        public CustomCreativeSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }
    }
}
