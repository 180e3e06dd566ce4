// Stand-in for Minecraft's AbstractContainerMenu: only the members this project and the game stand-in call; the clicks on its slots, and the server sends the slots' changes to the client.
package net.minecraft.world.inventory;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import javax.annotation.Nullable;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * Server and client copies of a container screen: a list of slots, the stack held on the mouse,
 * and the click logic that moves items between them. clicked sends each click type to pickup,
 * quickMoveStack, swap, throwing, pickupAll or the three-stage drag in quickCraft. On the server,
 * remoteSlots and remoteCarried hold what the client was last told. broadcastChanges compares
 * against them and sends only the differences through the synchronizer, which setSynchronizer
 * installs and follows with a full send. stateId is a 15-bit counter that the client takes from
 * the server in setItem and initializeContents.
 */
public abstract class AbstractContainerMenu {
    /**
     * Slot id for a click outside the window; for this id, pickup drops what the mouse carries.
     */
    public static final int SLOT_CLICKED_OUTSIDE = -999;
    /**
     * Drag kinds, kept in bits 2-3 of a QUICK_CRAFT button by getQuickcraftMask.
     */
    public static final int QUICKCRAFT_TYPE_CHARITABLE = 0;
    public static final int QUICKCRAFT_TYPE_GREEDY = 1;
    /**
     * Drag stages, kept in bits 0-1 of the button.
     */
    public static final int QUICKCRAFT_HEADER_START = 0;
    public static final int QUICKCRAFT_HEADER_CONTINUE = 1;
    public static final int QUICKCRAFT_HEADER_END = 2;
    /**
     * A slot's position in this list is its index, as addSlot sets it.
     */
    public final NonNullList<Slot> slots = NonNullList.create();
    /**
     * Parallel to slots: the stack the client was last sent for each slot. addSlot and
     * sendAllDataToRemote keep the two lists the same length.
     */
    private final NonNullList<ItemStack> remoteSlots = NonNullList.create();
    private ItemStack carried = ItemStack.EMPTY;
    private ItemStack remoteCarried = ItemStack.EMPTY;
    @Nullable
    private final MenuType<?> menuType;
    public final int containerId;
    /**
     * -1 until a drag starts; taken from the button at the start stage.
     */
    private int quickcraftType = -1;
    /**
     * 0 while no drag is going on; quickCraft moves it to 1 and resets it to 0.
     */
    private int quickcraftStatus;
    /**
     * A linked set, so slots fill in the order they were dragged over and no slot is counted
     * twice.
     */
    private final Set<Slot> quickcraftSlots = new LinkedHashSet<>();
    private int stateId;
    /**
     * While true, neither slots nor the carried stack are sent, and the remote copies stay as they
     * are.
     */
    private boolean suppressRemoteUpdates;
    @Nullable
    private ContainerSynchronizer synchronizer;

    protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        if (this.menuType == null) {
            // A null type is accepted by the constructor and fails only here.
            throw new UnsupportedOperationException("Unable to construct this menu by type");
        }
        return this.menuType;
    }

    public int incrementStateId() {
        // Wraps within 0-32767: 32767 + 1 & 32767 gives 0.
        this.stateId = this.stateId + 1 & 32767;
        return this.stateId;
    }

    public int getStateId() {
        return this.stateId;
    }

    public void setSynchronizer(ContainerSynchronizer synchronizer) {
        this.synchronizer = synchronizer;
        // The new synchronizer gets the full contents at once.
        this.sendAllDataToRemote();
    }

    public void sendAllDataToRemote() {
        NonNullList<ItemStack> items = NonNullList.create();
        // Rebuilt from scratch, so remoteSlots matches slots one to one again.
        this.remoteSlots.clear();
        for (Slot slot : this.slots) {
            items.add(slot.getItem().copy());
            this.remoteSlots.add(slot.getItem().copy());
        }
        this.remoteCarried = this.carried.copy();
        if (this.synchronizer != null) {
            this.synchronizer.sendInitialData(this, items, this.carried.copy());
        }
    }

    /** The client's copy of the menu takes the server's contents. */
    public void initializeContents(int stateId, List<ItemStack> items, ItemStack carried) {
        // Extra items, or extra slots, on either side are ignored.
        for (int i = 0; i < items.size() && i < this.slots.size(); i++) {
            this.getSlot(i).set(items.get(i));
        }
        this.carried = carried;
        this.stateId = stateId;
    }

    public void setItem(int slotId, int stateId, ItemStack stack) {
        if (slotId >= 0 && slotId < this.slots.size()) {
            this.getSlot(slotId).set(stack);
        }
        // The state id is taken even when the slot id is out of range.
        this.stateId = stateId;
    }

    /** After a menu closes, this one knows what the client was last told about the slots they share. */
    public void transferState(AbstractContainerMenu menu) {
        for (int i = 0; i < this.slots.size(); i++) {
            Slot slot = this.slots.get(i);
            // Only slots of the old menu that have a remote copy are compared; the first one that
            // shows the same container slot gives its copy.
            for (int j = 0; j < menu.slots.size() && j < menu.remoteSlots.size(); j++) {
                Slot other = menu.slots.get(j);
                if (other.container == slot.container && other.getContainerSlot() == slot.getContainerSlot()) {
                    // Grows remoteSlots when it is shorter than slots.
                    while (this.remoteSlots.size() <= i) {
                        this.remoteSlots.add(ItemStack.EMPTY);
                    }
                    this.remoteSlots.set(i, menu.remoteSlots.get(j));
                    break;
                }
            }
        }
    }

    public boolean isValidSlotIndex(int slotIndex) {
        return slotIndex == -1 || slotIndex == SLOT_CLICKED_OUTSIDE || slotIndex < this.slots.size();
    }

    /**
     * A click on a slot (or outside, -999): button is the mouse button, the hotbar slot for SWAP, or
     * for QUICK_CRAFT the drag's stage and kind (getQuickcraftMask).
     */
    public void clicked(int slotId, int button, ClickType clickType, Player player) {
        if (clickType == ClickType.QUICK_CRAFT) {
            // A drag click goes to quickCraft whatever stage the drag is in.
            this.quickCraft(slotId, button, player);
            return;
        }
        // Any other click during an unfinished drag cancels the drag and does nothing else.
        if (this.quickcraftStatus != 0) {
            this.resetQuickCraft();
            return;
        }
        switch (clickType) {
            case PICKUP -> {
                if (button == 0 || button == 1) {
                    this.pickup(slotId, button == 0 ? ClickAction.PRIMARY : ClickAction.SECONDARY, player);
                }
            }
            case QUICK_MOVE -> {
                if ((button == 0 || button == 1) && slotId >= 0) {
                    Slot slot = this.slots.get(slotId);
                    if (slot.mayPickup(player)) {
                        // Moves again while the same item is left, as a result slot refills after each take.
                        ItemStack moved = this.quickMoveStack(player, slotId);
                        while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
                            moved = this.quickMoveStack(player, slotId);
                        }
                    }
                }
            }
            case SWAP -> {
                // Buttons 0-8 are hotbar slots and 40 is the offhand, used as inventory indices.
                if (slotId >= 0 && (button >= 0 && button < 9 || button == 40)) {
                    this.swap(this.slots.get(slotId), button, player);
                }
            }
            case THROW -> {
                // Nothing is thrown while the mouse carries a stack.
                if (this.carried.isEmpty() && slotId >= 0) {
                    Slot slot = this.slots.get(slotId);
                    // Button 0 throws one item, button 1 the whole stack (and again while a result slot refills).
                    ItemStack thrown = slot.safeTake(button == 0 ? 1 : slot.getItem().getCount(), Integer.MAX_VALUE, player);
                    player.drop(thrown, true);
                    if (button == 1) {
                        while (!thrown.isEmpty() && ItemStack.isSameItem(slot.getItem(), thrown)) {
                            thrown = slot.safeTake(slot.getItem().getCount(), Integer.MAX_VALUE, player);
                            player.drop(thrown, true);
                        }
                    }
                }
            }
            case PICKUP_ALL -> {
                if (slotId >= 0) {
                    this.pickupAll(this.slots.get(slotId), button, player);
                }
            }
            default -> {
            }
        }
    }

    /** A left (PRIMARY) or right (SECONDARY) click with whatever the mouse carries. */
    private void pickup(int slotId, ClickAction action, Player player) {
        if (slotId == SLOT_CLICKED_OUTSIDE) {
            if (!this.carried.isEmpty()) {
                if (action == ClickAction.PRIMARY) {
                    // A left click outside drops the whole carried stack; a right click splits off
                    // one item and drops it.
                    player.drop(this.carried, true);
                    this.setCarried(ItemStack.EMPTY);
                } else {
                    player.drop(this.carried.split(1), true);
                }
            }
            return;
        }
        // Negative ids other than -999 do nothing.
        if (slotId < 0) {
            return;
        }
        Slot slot = this.slots.get(slotId);
        ItemStack inSlot = slot.getItem();
        ItemStack carried = this.getCarried();
        // When an override returns true, it handles the whole click, and setChanged is not called.
        if (this.tryItemClickBehaviourOverride(player, action, slot, inSlot, carried)) {
            return;
        }
        if (inSlot.isEmpty()) {
            // Into an empty slot: all of the carried stack, or one item.
            if (!carried.isEmpty()) {
                // safeInsert returns what did not fit, and that stays on the mouse.
                this.setCarried(slot.safeInsert(carried, action == ClickAction.PRIMARY ? carried.getCount() : 1));
            }
        } else if (slot.mayPickup(player)) {
            if (carried.isEmpty()) {
                // Picks up the stack, or the larger half of it.
                int count = action == ClickAction.PRIMARY ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
                Optional<ItemStack> taken = slot.tryRemove(count, Integer.MAX_VALUE, player);
                taken.ifPresent(stack -> {
                    this.setCarried(stack);
                    slot.onTake(player, stack);
                });
            } else if (slot.mayPlace(carried)) {
                // Same item: all, or one, is added to the slot's stack, and the rest stays
                // carried.
                if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                    this.setCarried(slot.safeInsert(carried, action == ClickAction.PRIMARY ? carried.getCount() : 1));
                } else if (carried.getCount() <= slot.getMaxStackSize(carried)) {
                    this.setCarried(inSlot);
                    slot.setByPlayer(carried);
                }
            } else if (ItemStack.isSameItemSameComponents(inSlot, carried)) {
                // A slot that takes nothing (a result) adds its stack to the carried one while it fits.
                Optional<ItemStack> taken = slot.tryRemove(inSlot.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                taken.ifPresent(stack -> {
                    carried.grow(stack.getCount());
                    slot.onTake(player, stack);
                });
            }
        }
        // Reached by every click that the override did not take, whether or not anything changed.
        slot.setChanged();
    }

    /** The number key (0-8 hotbar, 40 offhand) pressed over a slot exchanges their stacks. */
    private void swap(Slot slot, int button, Player player) {
        Inventory inventory = player.getInventory();
        // Here button is an inventory index.
        ItemStack fromInventory = inventory.getItem(button);
        ItemStack inSlot = slot.getItem();
        if (fromInventory.isEmpty() && inSlot.isEmpty()) {
            return;
        }
        if (fromInventory.isEmpty()) {
            if (slot.mayPickup(player)) {
                inventory.setItem(button, inSlot);
                // Called with the count being taken, before the slot is cleared.
                slot.onSwapCraft(inSlot.getCount());
                slot.setByPlayer(ItemStack.EMPTY);
                slot.onTake(player, inSlot);
            }
        } else if (inSlot.isEmpty()) {
            if (slot.mayPlace(fromInventory)) {
                int max = slot.getMaxStackSize(fromInventory);
                // Too many for the slot: split leaves the rest in the hotbar slot. Otherwise the
                // whole stack moves and the hotbar slot is emptied.
                if (fromInventory.getCount() > max) {
                    slot.setByPlayer(fromInventory.split(max));
                } else {
                    inventory.setItem(button, ItemStack.EMPTY);
                    slot.setByPlayer(fromInventory);
                }
            }
        } else if (slot.mayPickup(player) && slot.mayPlace(fromInventory)) {
            int max = slot.getMaxStackSize(fromInventory);
            if (fromInventory.getCount() > max) {
                // Only part of the hotbar stack fits: the slot's stack goes elsewhere in the inventory.
                slot.setByPlayer(fromInventory.split(max));
                slot.onTake(player, inSlot);
                // Whatever inventory.add could not place is dropped.
                if (!inventory.add(inSlot)) {
                    player.drop(inSlot, true);
                }
            } else {
                inventory.setItem(button, inSlot);
                slot.setByPlayer(fromInventory);
                slot.onTake(player, inSlot);
            }
        }
    }

    /** A double click: gathers stacks of the carried item from the menu, the partial ones first, until the carried stack is full. */
    private void pickupAll(Slot clicked, int button, Player player) {
        ItemStack carried = this.getCarried();
        // Gives up when the mouse is empty or when the clicked slot holds something the player may
        // take.
        if (carried.isEmpty() || clicked.hasItem() && clicked.mayPickup(player)) {
            return;
        }
        // Button 0 scans up from the first slot; any other button scans down from the last.
        int start = button == 0 ? 0 : this.slots.size() - 1;
        int step = button == 0 ? 1 : -1;
        for (int pass = 0; pass < 2; pass++) {
            for (int i = start; i >= 0 && i < this.slots.size() && carried.getCount() < carried.getMaxStackSize(); i += step) {
                Slot slot = this.slots.get(i);
                if (slot.hasItem() && canItemQuickReplace(slot, carried, true) && slot.mayPickup(player) && this.canTakeItemForPickAll(carried, slot)) {
                    ItemStack stack = slot.getItem();
                    // Pass 0 skips full stacks and pass 1 takes them. Carrying 10 (max 64), a slot
                    // of 30 is emptied first, then 24 are taken from a full 64 in pass 1.
                    if (pass != 0 || stack.getCount() != stack.getMaxStackSize()) {
                        // Takes no more than the room left on the mouse.
                        ItemStack taken = slot.safeTake(stack.getCount(), carried.getMaxStackSize() - carried.getCount(), player);
                        carried.grow(taken.getCount());
                    }
                }
            }
        }
    }

    /** A drag over several slots: start (header 0), each slot (1), end (2) spreads the carried stack over them. */
    private void quickCraft(int slotId, int button, Player player) {
        int previous = this.quickcraftStatus;
        this.quickcraftStatus = getQuickcraftHeader(button);
        // Only two steps are allowed: staying at the same stage, or going from 1 to 2. Any other
        // change cancels the drag.
        if ((previous != QUICKCRAFT_HEADER_CONTINUE || this.quickcraftStatus != QUICKCRAFT_HEADER_END) && previous != this.quickcraftStatus) {
            this.resetQuickCraft();
            return;
        }
        // A drag needs something on the mouse.
        if (this.carried.isEmpty()) {
            this.resetQuickCraft();
            return;
        }
        if (this.quickcraftStatus == QUICKCRAFT_HEADER_START) {
            this.quickcraftType = getQuickcraftType(button);
            if (isValidQuickcraftType(this.quickcraftType, player)) {
                // Goes straight to stage 1, so the next drag click must be a continue (1) or an
                // end (2).
                this.quickcraftStatus = QUICKCRAFT_HEADER_CONTINUE;
                this.quickcraftSlots.clear();
            } else {
                this.resetQuickCraft();
            }
        } else if (this.quickcraftStatus == QUICKCRAFT_HEADER_CONTINUE) {
            if (slotId < 0 || slotId >= this.slots.size()) {
                return;
            }
            Slot slot = this.slots.get(slotId);
            // A slot joins only while the stack holds more items than the slots chosen so far, so
            // each slot can get at least one item.
            if (canItemQuickReplace(slot, this.carried, true) && slot.mayPlace(this.carried)
                    && this.carried.getCount() > this.quickcraftSlots.size() && this.canDragTo(slot)) {
                this.quickcraftSlots.add(slot);
            }
        } else {
            if (!this.quickcraftSlots.isEmpty()) {
                if (this.quickcraftSlots.size() == 1) {
                    // A drag over one slot is a plain click on it.
                    int only = this.quickcraftSlots.iterator().next().index;
                    this.resetQuickCraft();
                    // The drag type becomes the mouse button: charitable 0 acts as a left click,
                    // greedy 1 as a right click.
                    this.clicked(only, this.quickcraftType, ClickType.PICKUP, player);
                    return;
                }
                // Items are placed from a copy; what is left is then written back as the new
                // carried stack.
                ItemStack dragged = this.carried.copy();
                int left = this.carried.getCount();
                for (Slot slot : this.quickcraftSlots) {
                    // Each slot is checked again, since it may have changed during the drag.
                    if (canItemQuickReplace(slot, this.carried, true) && slot.mayPlace(this.carried)
                            && this.carried.getCount() >= this.quickcraftSlots.size() && this.canDragTo(slot)) {
                        int already = slot.hasItem() ? slot.getItem().getCount() : 0;
                        int max = Math.min(dragged.getMaxStackSize(), slot.getMaxStackSize(dragged));
                        // 10 items over 3 slots, charitable: 10 / 3 = 3 each, but a slot already
                        // holding 62 of 64 can only reach 64.
                        int count = Math.min(getQuickCraftPlaceCount(this.quickcraftSlots, this.quickcraftType, dragged) + already, max);
                        // Only what was added counts against the carried stack: in the example
                        // above, 10 - (3 + 3 + 2) leaves 2 on the mouse.
                        left -= count - already;
                        slot.setByPlayer(dragged.copyWithCount(count));
                    }
                }
                dragged.setCount(left);
                this.setCarried(dragged);
            }
            this.resetQuickCraft();
        }
    }

    protected void resetQuickCraft() {
        this.quickcraftStatus = 0;
        this.quickcraftSlots.clear();
    }

    public static int getQuickcraftType(int eventData) {
        // Button 4 (binary 100) gives type 1.
        return eventData >> 2 & 3;
    }

    public static int getQuickcraftHeader(int clickedButton) {
        return clickedButton & 3;
    }

    public static int getQuickcraftMask(int quickCraftingHeader, int quickCraftingType) {
        // The inverse of the two methods above: header 2 with type 1 gives 2 | 4 = 6.
        return quickCraftingHeader & 3 | (quickCraftingType & 3) << 2;
    }

    public static boolean isValidQuickcraftType(int dragMode, Player player) {
        // The player is not consulted; only types 0 and 1 pass.
        return dragMode == QUICKCRAFT_TYPE_CHARITABLE || dragMode == QUICKCRAFT_TYPE_GREEDY;
    }

    /** Each slot of a drag gets an even share (left button) or one item (right). */
    public static int getQuickCraftPlaceCount(Set<Slot> slots, int type, ItemStack stack) {
        return switch (type) {
            // Integer division: 10 items over 4 slots gives 2 each.
            case QUICKCRAFT_TYPE_CHARITABLE -> stack.getCount() / slots.size();
            case QUICKCRAFT_TYPE_GREEDY -> 1;
            // Any other type places the whole stack in each slot.
            default -> stack.getCount();
        };
    }

    /** Whether the stack may go into the slot: an empty slot, or the same item with room for it. */
    public static boolean canItemQuickReplace(@Nullable Slot slot, ItemStack stack, boolean stackSizeMatters) {
        boolean empty = slot == null || !slot.hasItem();
        if (!empty && ItemStack.isSameItemSameComponents(stack, slot.getItem())) {
            // With stackSizeMatters, the incoming count is left out: a slot holding 63 of max 64
            // still qualifies for a stack of 10. Without it, 63 + 10 > 64 fails.
            return slot.getItem().getCount() + (stackSizeMatters ? 0 : stack.getCount()) <= stack.getMaxStackSize();
        }
        return empty;
    }

    public boolean canDragTo(Slot slot) {
        return true;
    }

    protected Slot addSlot(Slot slot) {
        // The index is the slot's position, which also keeps it aligned with remoteSlots.
        slot.index = this.slots.size();
        this.slots.add(slot);
        this.remoteSlots.add(ItemStack.EMPTY);
        return slot;
    }

    public Slot getSlot(int slotId) {
        return this.slots.get(slotId);
    }

    /**
     * Moves the stack in the slot at index somewhere else. QUICK_MOVE calls it again while the
     * result is non-empty and the same item is still in the slot, so it must return EMPTY once
     * nothing more can move.
     */
    public abstract ItemStack quickMoveStack(Player player, int index);

    /**
     * A hook for items with their own click behaviour; returning true ends pickup before the
     * default handling.
     */
    protected boolean tryItemClickBehaviourOverride(Player player, ClickAction action, Slot slot, ItemStack clickedItem, ItemStack carriedItem) {
        return false;
    }

    public boolean canTakeItemForPickAll(ItemStack stack, Slot slot) {
        return true;
    }

    /** The menu closes: what the mouse still carries goes back to the player's inventory, or drops. */
    public void removed(Player player) {
        if (player instanceof ServerPlayer serverPlayer) {
            ItemStack stack = this.getCarried();
            if (!stack.isEmpty()) {
                if (player.isAlive() && !serverPlayer.hasDisconnected()) {
                    player.getInventory().placeItemBackInInventory(stack);
                } else {
                    player.drop(stack, false);
                }
                // Cleared on either path, so a later call finds nothing left to return.
                this.setCarried(ItemStack.EMPTY);
            }
        }
    }

    /** A closed menu's own slots go back to the player's inventory (or drop, when the player is gone); the client waits for the server's word. */
    protected void clearContainer(Player player, Container container) {
        if (!player.isAlive() || player instanceof ServerPlayer serverPlayer && serverPlayer.hasDisconnected()) {
            for (int i = 0; i < container.getContainerSize(); i++) {
                player.drop(container.removeItemNoUpdate(i), false);
            }
        } else if (player instanceof ServerPlayer) {
            for (int i = 0; i < container.getContainerSize(); i++) {
                player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(i));
            }
        }
    }

    /** Sends each slot, and the carried stack, that changed since the client was last told. */
    public void broadcastChanges() {
        for (int i = 0; i < this.slots.size(); i++) {
            // Each slot is compared by value with remoteSlots; only the differences are sent.
            this.synchronizeSlotToRemote(i, this.slots.get(i).getItem());
        }
        this.synchronizeCarriedToRemote();
    }

    /** Sends everything, after the client's copy went wrong. */
    public void broadcastFullState() {
        for (int i = 0; i < this.slots.size(); i++) {
            this.remoteSlots.set(i, this.slots.get(i).getItem().copy());
        }
        this.remoteCarried = this.getCarried().copy();
        this.sendAllDataToRemote();
    }

    private void synchronizeSlotToRemote(int slotIndex, ItemStack stack) {
        if (this.suppressRemoteUpdates) {
            return;
        }
        // Pads remoteSlots with empty stacks so that every index has an entry.
        while (this.remoteSlots.size() <= slotIndex) {
            this.remoteSlots.add(ItemStack.EMPTY);
        }
        // matches compares item, count and components. A copy is stored, so later changes to the
        // live stack still show up as differences.
        if (!ItemStack.matches(this.remoteSlots.get(slotIndex), stack)) {
            this.remoteSlots.set(slotIndex, stack.copy());
            if (this.synchronizer != null) {
                this.synchronizer.sendSlotChange(this, slotIndex, stack.copy());
            }
        }
    }

    private void synchronizeCarriedToRemote() {
        if (!this.suppressRemoteUpdates && !ItemStack.matches(this.getCarried(), this.remoteCarried)) {
            this.remoteCarried = this.getCarried().copy();
            if (this.synchronizer != null) {
                this.synchronizer.sendCarriedChange(this, this.remoteCarried.copy());
            }
        }
    }

    public void setRemoteSlot(int slot, ItemStack stack) {
        if (slot >= 0 && slot < this.remoteSlots.size()) {
            this.remoteSlots.set(slot, stack.copy());
        }
    }

    /** What the client reported a slot to hold after its own click: it is not sent back. */
    public void setRemoteSlotNoCopy(int slot, ItemStack stack) {
        if (slot >= 0 && slot < this.remoteSlots.size()) {
            // The stack object is kept as given; if the caller changes it afterwards, the next
            // comparison will miss that change.
            this.remoteSlots.set(slot, stack);
        }
    }

    public void setRemoteCarried(ItemStack remoteCarried) {
        this.remoteCarried = remoteCarried.copy();
    }

    public void suppressRemoteUpdates() {
        this.suppressRemoteUpdates = true;
    }

    public void resumeRemoteUpdates() {
        this.suppressRemoteUpdates = false;
    }

    public void slotsChanged(Container container) {
        // Any change to a backing container pushes every slot difference at once.
        this.broadcastChanges();
    }

    public abstract boolean stillValid(Player player);

    /**
     * Moves the stack into the slots from startIndex up to endIndex (exclusive), or down from it when
     * reverseDirection: first onto stacks of the same item, then into the first empty slot that takes
     * it. True when anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        boolean moved = false;
        // Items that do not stack skip the merge onto existing stacks.
        if (stack.isStackable()) {
            // Stops as soon as the stack is used up.
            for (int i = reverseDirection ? endIndex - 1 : startIndex; !stack.isEmpty() && (reverseDirection ? i >= startIndex : i < endIndex); i += reverseDirection ? -1 : 1) {
                Slot slot = this.slots.get(i);
                ItemStack target = slot.getItem();
                if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int max = slot.getMaxStackSize(target);
                    int total = target.getCount() + stack.getCount();
                    // Putting 40 onto 30 (max 64) gives a total of 70 > 64, so 34 move and 6 stay
                    // in the stack.
                    if (total <= max) {
                        stack.setCount(0);
                        target.setCount(total);
                        slot.setChanged();
                        moved = true;
                    } else if (target.getCount() < max) {
                        stack.shrink(max - target.getCount());
                        target.setCount(max);
                        slot.setChanged();
                        moved = true;
                    }
                }
            }
        }
        if (!stack.isEmpty()) {
            // Only one empty slot is filled: the split takes up to that slot's limit and the loop
            // ends, so any rest stays in stack for the caller.
            for (int i = reverseDirection ? endIndex - 1 : startIndex; reverseDirection ? i >= startIndex : i < endIndex; i += reverseDirection ? -1 : 1) {
                Slot slot = this.slots.get(i);
                if (slot.getItem().isEmpty() && slot.mayPlace(stack)) {
                    // A stack of 64 going into a slot that takes 16 moves 16 and leaves 48 behind.
                    slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    slot.setChanged();
                    moved = true;
                    break;
                }
            }
        }
        return moved;
    }

    public void setCarried(ItemStack stack) {
        this.carried = stack;
    }

    public ItemStack getCarried() {
        return this.carried;
    }
}
