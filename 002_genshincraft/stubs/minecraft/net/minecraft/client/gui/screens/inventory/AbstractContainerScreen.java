// Stand-in for Minecraft's AbstractContainerScreen: only the members this project calls or overrides, and the mouse and keys on the menu's slots, which go to the server as clicks.
package net.minecraft.client.gui.screens.inventory;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashSet;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
    /**
     * Size of the menu image; init centres the image with these, so a subclass that changes them
     * must do so before init runs.
     */
    protected int imageWidth = 176;
    protected int imageHeight = 166;
    protected final T menu;
    protected final Component playerInventoryTitle;
    /**
     * The slot under the mouse, set both by render and by mouseMoved; tooltips, the drop key and
     * the hotbar keys act on it.
     */
    @Nullable
    protected Slot hoveredSlot;
    protected int leftPos;
    protected int topPos;
    /**
     * Slots a carried stack has been dragged over. The linked set keeps the drag order and ignores
     * a slot passed twice, so each slot gets exactly one continue click.
     */
    protected final Set<Slot> quickCraftSlots = new LinkedHashSet<>();
    /**
     * The drag state: whether a drag is running, its type (charitable for the left button, greedy
     * for the right) and the button that started it.
     */
    protected boolean isQuickCrafting;
    private int quickCraftingType;
    private int quickCraftingButton;
    /**
     * Set after a press that already sent its click, so the matching release sends nothing more.
     */
    private boolean skipNextRelease;
    /**
     * The slot, time and button of the last press, together with the doubleclick flag that
     * mouseClicked derives from them.
     */
    @Nullable
    private Slot lastClickSlot;
    private long lastClickTime;
    private int lastClickButton;
    private boolean doubleclick;
    /**
     * A copy of the stack last moved with shift, used by a double shift-click to find stacks of
     * the same kind.
     */
    private ItemStack lastQuickMoved = ItemStack.EMPTY;

    public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
        super(title);
        this.menu = menu;
        // Vanilla reads playerInventory.getDisplayName(), which is this translatable name.
        this.playerInventoryTitle = Component.translatable("container.inventory");
    }

    @Override
    protected void init() {
        // Centres the image; with width 320 and height 240, leftPos is 72 and topPos is 37.
        this.leftPos = (this.width - this.imageWidth) / 2;
        this.topPos = (this.height - this.imageHeight) / 2;
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // super.render draws the background and widgets; the pose is then shifted by leftPos and
        // topPos so slots and labels draw at image coordinates, and the pop undoes the shift for
        // later drawing.
        super.render(guiGraphics, mouseX, mouseY, partialTick);
        guiGraphics.pose().pushPose();
        guiGraphics.pose().translate((float) this.leftPos, (float) this.topPos, 0.0F);
        // Cleared each frame, so the last slot under the mouse in menu order becomes the hovered
        // one, or none.
        this.hoveredSlot = null;
        for (Slot slot : this.menu.slots) {
            this.renderSlot(guiGraphics, slot);
            if (this.isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
                this.hoveredSlot = slot;
                renderSlotHighlight(guiGraphics, slot.x, slot.y, 0);
            }
        }
        this.renderLabels(guiGraphics, mouseX, mouseY);
        guiGraphics.pose().popPose();
    }

    public static void renderSlotHighlight(GuiGraphics guiGraphics, int x, int y, int blitOffset) {
        // Fills the slot's 16 by 16 square over the item, with the same colour at top and bottom.
        guiGraphics.fillGradient(RenderType.guiOverlay(), x, y, x + 16, y + 16, -2130706433, -2130706433, blitOffset);
    }

    protected void renderTooltip(GuiGraphics guiGraphics, int x, int y) {
        // An empty stack or no hovered slot shows no tooltip.
        if (this.hoveredSlot != null && !this.hoveredSlot.getItem().isEmpty()) {
            guiGraphics.renderTooltip(this.font, this.hoveredSlot.getItem(), x, y);
        }
    }

    protected void renderLabels(GuiGraphics guiGraphics, int mouseX, int mouseY) {
        guiGraphics.drawString(this.font, this.title, 8, 6, 4210752, false);
        // The inventory label's y follows the image height: 166 minus 94 gives 72.
        guiGraphics.drawString(this.font, this.playerInventoryTitle, 8, this.imageHeight - 94, 4210752, false);
    }

    @Override
    public void renderBackground(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        super.renderBackground(guiGraphics, mouseX, mouseY, partialTick);
        // renderBg runs inside renderBackground, so the menu image is drawn before the widgets and
        // the slots.
        this.renderBg(guiGraphics, partialTick, mouseX, mouseY);
    }

    protected abstract void renderBg(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY);

    // An empty slot shows its icon, if it has one (a sprite of an atlas).
    protected void renderSlot(GuiGraphics guiGraphics, Slot slot) {
        ItemStack stack = slot.getItem();
        // Only an empty, active slot shows its icon; the pair's first element names the atlas and
        // the second the sprite within it.
        Pair<ResourceLocation, ResourceLocation> icon = stack.isEmpty() && slot.isActive() ? slot.getNoItemIcon() : null;
        if (icon != null) {
            guiGraphics.blit(slot.x, slot.y, 0, 16, 16, this.minecraft.getTextureAtlas(icon.getFirst()).apply(icon.getSecond()));
        }
        guiGraphics.renderItem(stack, slot.x, slot.y);
        guiGraphics.renderItemDecorations(this.font, stack, slot.x, slot.y);
    }

    protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
        mouseX -= this.leftPos;
        mouseY -= this.topPos;
        // The mouse is in screen coordinates while slots are in image coordinates, hence the
        // subtraction. The area grows by one pixel on each side: a slot at x 8 with leftPos 72 is
        // hit for screen x from 79 up to, but not including, 97.
        return mouseX >= (double) (x - 1) && mouseX < (double) (x + width + 1) && mouseY >= (double) (y - 1) && mouseY < (double) (y + height + 1);
    }

    protected void containerTick() {
    }

    @Override
    public void tick() {
        super.tick();
        this.containerTick();
    }

    @Nullable
    private Slot findSlot(double mouseX, double mouseY) {
        for (Slot slot : this.menu.slots) {
            // Returns the first active slot under the mouse in menu.slots order, or null; inactive
            // slots can never be clicked.
            if (slot.isActive() && this.isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) {
                return slot;
            }
        }
        return null;
    }

    // Vanilla finds the slot under the mouse while drawing a frame; the mouse moving finds it too.
    @Override
    public void mouseMoved(double mouseX, double mouseY) {
        // Keeps hoveredSlot current between frames, so the keys act on the slot under the mouse
        // right away.
        this.hoveredSlot = this.findSlot(mouseX, mouseY);
    }

    protected boolean hasClickedOutside(double mouseX, double mouseY, int guiLeft, int guiTop, int mouseButton) {
        // The right and bottom edges count as outside: x equal to guiLeft plus imageWidth is
        // outside.
        return mouseX < (double) guiLeft || mouseY < (double) guiTop || mouseX >= (double) (guiLeft + this.imageWidth) || mouseY >= (double) (guiTop + this.imageHeight);
    }

    /**
     * A press with nothing on the mouse clicks the slot at once (shift: moves its stack across); a press
     * with a carried stack starts a drag, which the release finishes.
     */
    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Widgets get the click first; only the left (0) and right (1) buttons reach the slots.
        if (super.mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        if (button != 0 && button != 1) {
            return false;
        }
        Slot slot = this.findSlot(mouseX, mouseY);
        long now = Util.getMillis();
        // A double click needs the same slot (two presses over no slot also count), under 250 ms
        // between presses and the same button.
        this.doubleclick = this.lastClickSlot == slot && now - this.lastClickTime < 250L && this.lastClickButton == button;
        this.skipNextRelease = false;
        // slotId is the slot's index, SLOT_CLICKED_OUTSIDE beyond the image, or -1 inside the
        // image but over no slot; -1 sends nothing.
        int slotId = slot != null ? slot.index : this.hasClickedOutside(mouseX, mouseY, this.leftPos, this.topPos, button) ? AbstractContainerMenu.SLOT_CLICKED_OUTSIDE : -1;
        if (slotId != -1 && !this.isQuickCrafting) {
            if (this.menu.getCarried().isEmpty()) {
                // Shift is ignored outside the image, so that press is a plain PICKUP.
                boolean shift = slotId != AbstractContainerMenu.SLOT_CLICKED_OUTSIDE && hasShiftDown();
                if (shift) {
                    this.lastQuickMoved = slot != null && slot.hasItem() ? slot.getItem().copy() : ItemStack.EMPTY;
                }
                this.slotClicked(slot, slotId, button, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP);
                // This press has already sent its click, so the next release must send nothing.
                this.skipNextRelease = true;
            } else {
                // With a stack carried, the press only starts a drag and sends nothing; the
                // release decides what happens.
                this.isQuickCrafting = true;
                this.quickCraftingButton = button;
                this.quickCraftingType = button == 0 ? AbstractContainerMenu.QUICKCRAFT_TYPE_CHARITABLE : AbstractContainerMenu.QUICKCRAFT_TYPE_GREEDY;
                this.quickCraftSlots.clear();
            }
        }
        // Stored even when the press did nothing, so double-click detection compares against the
        // last press of all.
        this.lastClickSlot = slot;
        this.lastClickTime = now;
        this.lastClickButton = button;
        return true;
    }

    /** Dragging a carried stack marks each slot it passes that can take some of it. */
    @Override
    public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (super.mouseDragged(mouseX, mouseY, button, dragX, dragY)) {
            return true;
        }
        Slot slot = this.findSlot(mouseX, mouseY);
        ItemStack carried = this.menu.getCarried();
        // A slot is marked only while dragging and only while the carried count exceeds the slots
        // marked so far, so each marked slot can get at least one item; carrying 3 allows at most
        // 3 slots. The slot must also accept the stack and the menu must allow dragging to it.
        if (this.isQuickCrafting && slot != null && !carried.isEmpty() && carried.getCount() > this.quickCraftSlots.size()
                && AbstractContainerMenu.canItemQuickReplace(slot, carried, true) && slot.mayPlace(carried) && this.menu.canDragTo(slot)) {
            this.quickCraftSlots.add(slot);
        }
        return true;
    }

    /**
     * The release: a second click on the same slot within 250 ms gathers the item (PICKUP_ALL, or with
     * shift moves every such stack across); a drag over slots spreads the carried stack (QUICK_CRAFT);
     * otherwise the carried stack is clicked onto the slot.
     */
    @Override
    public boolean mouseReleased(double mouseX, double mouseY, int button) {
        // Children see the release first, but their result does not stop the slot handling.
        super.mouseReleased(mouseX, mouseY, button);
        Slot slot = this.findSlot(mouseX, mouseY);
        int slotId = slot != null ? slot.index : this.hasClickedOutside(mouseX, mouseY, this.leftPos, this.topPos, button) ? AbstractContainerMenu.SLOT_CLICKED_OUTSIDE : -1;
        // A double click acts only with the left button, over a slot, and only when the menu
        // allows gathering into that slot.
        if (this.doubleclick && slot != null && button == 0 && this.menu.canTakeItemForPickAll(ItemStack.EMPTY, slot)) {
            if (hasShiftDown()) {
                if (!this.lastQuickMoved.isEmpty()) {
                    for (Slot other : this.menu.slots) {
                        // With shift, each stack in the clicked slot's container that can be taken
                        // and could merge with the remembered stack is moved across; nothing
                        // happens if no stack was remembered.
                        if (other.mayPickup(this.minecraft.player) && other.hasItem() && other.container == slot.container && AbstractContainerMenu.canItemQuickReplace(other, this.lastQuickMoved, true)) {
                            this.slotClicked(other, other.index, button, ClickType.QUICK_MOVE);
                        }
                    }
                }
            } else {
                this.slotClicked(slot, slotId, 0, ClickType.PICKUP_ALL);
            }
            // Clearing the flag and the time keeps a third quick click from counting as another
            // double click.
            this.doubleclick = false;
            this.lastClickTime = 0L;
        } else {
            // Releasing a different button during a drag cancels it without a click and swallows
            // the next release, the one of the button that started the drag.
            if (this.isQuickCrafting && this.quickCraftingButton != button) {
                this.isQuickCrafting = false;
                this.quickCraftSlots.clear();
                this.skipNextRelease = true;
                return true;
            }
            if (this.skipNextRelease) {
                this.skipNextRelease = false;
                return true;
            }
            if (this.isQuickCrafting && !this.quickCraftSlots.isEmpty()) {
                // A drag is sent as a start click, then one continue click per marked slot in drag
                // order, then an end click, all with masks carrying the drag type.
                this.slotClicked(null, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, AbstractContainerMenu.getQuickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_START, this.quickCraftingType), ClickType.QUICK_CRAFT);
                for (Slot dragged : this.quickCraftSlots) {
                    this.slotClicked(dragged, dragged.index, AbstractContainerMenu.getQuickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_CONTINUE, this.quickCraftingType), ClickType.QUICK_CRAFT);
                }
                this.slotClicked(null, AbstractContainerMenu.SLOT_CLICKED_OUTSIDE, AbstractContainerMenu.getQuickcraftMask(AbstractContainerMenu.QUICKCRAFT_HEADER_END, this.quickCraftingType), ClickType.QUICK_CRAFT);
            } else if (!this.menu.getCarried().isEmpty() && slotId != -1) {
                boolean shift = slotId != AbstractContainerMenu.SLOT_CLICKED_OUTSIDE && hasShiftDown();
                if (shift) {
                    this.lastQuickMoved = slot != null && slot.hasItem() ? slot.getItem().copy() : ItemStack.EMPTY;
                }
                this.slotClicked(slot, slotId, button, shift ? ClickType.QUICK_MOVE : ClickType.PICKUP);
            }
        }
        // Once the mouse holds nothing, the stored time is cleared so the next press cannot count
        // as a double click.
        if (this.menu.getCarried().isEmpty()) {
            this.lastClickTime = 0L;
        }
        // Every path past the early returns ends the drag state here.
        this.isQuickCrafting = false;
        this.quickCraftSlots.clear();
        return true;
    }

    /** Escape or the inventory key (E) closes; a number key (or F for the offhand) swaps the slot under the mouse with the hotbar; the drop key (Q) throws from it. */
    @Override
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        // Screen's handling comes first (key 256 and the focused children); the inventory key then
        // closes the screen as well.
        if (super.keyPressed(keyCode, scanCode, modifiers)) {
            return true;
        }
        if (this.minecraft.options.keyInventory.matches(keyCode, scanCode)) {
            this.onClose();
            return true;
        }
        // The hotbar check and the drop key are both tried, so a key bound to both swaps and
        // throws.
        boolean handled = this.checkHotbarKeyPressed(keyCode, scanCode);
        if (this.hoveredSlot != null && this.hoveredSlot.hasItem() && this.minecraft.options.keyDrop.matches(keyCode, scanCode)) {
            // The drop key throws from the hovered slot with button 1 when control is held and
            // button 0 otherwise.
            this.slotClicked(this.hoveredSlot, this.hoveredSlot.index, hasControlDown() ? 1 : 0, ClickType.THROW);
            handled = true;
        }
        return handled;
    }

    protected boolean checkHotbarKeyPressed(int keyCode, int scanCode) {
        // Only with nothing carried and a slot hovered. The offhand key sends button 40; hotbar
        // key i sends button i, so the third hotbar key sends 2. The first match wins.
        if (this.menu.getCarried().isEmpty() && this.hoveredSlot != null) {
            if (this.minecraft.options.keySwapOffhand.matches(keyCode, scanCode)) {
                this.slotClicked(this.hoveredSlot, this.hoveredSlot.index, 40, ClickType.SWAP);
                return true;
            }
            for (int i = 0; i < 9; i++) {
                if (this.minecraft.options.keyHotbarSlots[i].matches(keyCode, scanCode)) {
                    this.slotClicked(this.hoveredSlot, this.hoveredSlot.index, i, ClickType.SWAP);
                    return true;
                }
            }
        }
        return false;
    }

    protected void slotClicked(@Nullable Slot slot, int slotId, int mouseButton, ClickType type) {
        // A given slot's own index always wins; with a null slot, slotId goes out as passed, for
        // clicks outside and for drag start and end.
        if (slot != null) {
            slotId = slot.index;
        }
        // Every slot action leaves through the game mode, tagged with this menu's container id.
        this.minecraft.gameMode.handleInventoryMouseClick(this.menu.containerId, slotId, mouseButton, type, this.minecraft.player);
    }

    @Override
    public void removed() {
        // The menu is told it was removed only while a player exists.
        if (this.minecraft.player != null) {
            this.menu.removed(this.minecraft.player);
        }
    }

    // Closing tells the server, which closes its menu too.
    @Override
    public void onClose() {
        // The player closes the container first, then Screen.onClose clears the screen.
        this.minecraft.player.closeContainer();
        super.onClose();
    }

    // NeoForge: where the menu's image starts on the screen.
    public int getGuiLeft() {
        // With the image centred by init, these give its top-left corner on screen.
        return this.leftPos;
    }

    public int getGuiTop() {
        return this.topPos;
    }

    @Override
    public T getMenu() {
        return this.menu;
    }
}
