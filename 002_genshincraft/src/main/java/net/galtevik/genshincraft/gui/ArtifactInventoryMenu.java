/*
 * Builds a menu of 72 artifact slots in 6 rows of 12 (menu indices 0-71) over a scrolling artifact
 * container, followed by the 27 main inventory slots (72-98) and the 9 hotbar slots (99-107). On
 * the server, each artifact slot reads and writes the container at its own index plus scroll times
 * 12, so changing scroll moves the whole window by rows. Any change made through such a slot
 * re-clamps scroll and sends UpdateScreenStatePacket with the thumb offset, canScroll and
 * container size. The client constructors build NoUpdateSlots and leave the container null.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.interfaces.IServerInitGUI;
import net.galtevik.genshincraft.item.ArtifactInventory;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.UpdateScreenStatePacket;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ClickAction;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class ArtifactInventoryMenu extends ArtifactMenu implements IServerInitGUI {
    /**
     * Menu type handed to the superclass by every constructor; it is not assigned in this class.
     */
    public static MenuType<ArtifactInventoryMenu> Type;
    /**
     * Null when built by the two client constructors, so scroll, drag and init, which call size on
     * it, need a server-side instance.
     */
    private final ArtifactInventory inventory;
    /**
     * First visible container row, kept between 0 and the row count minus 6; scrolling is the
     * thumb offset of 0-91 pixels derived from it.
     */
    public int scroll;
    public int scrolling;
    public boolean canScroll;

    public ArtifactInventoryMenu(int id, Inventory inventory) {
        this(id, inventory, null, null);
    }

    /**
     * Client constructor for menus opened with extra data; the buffer is never read.
     */
    public ArtifactInventoryMenu(int id, Inventory inventory, RegistryFriendlyByteBuf buf) {
        this(id, inventory, null, null);
    }

    public ArtifactInventoryMenu(int id, Inventory inventory, ArtifactInventory extra, ServerPlayer player) {
        super(Type, id);
        this.inventory = extra;
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 12; j++) {
                if (extra == null) {
                    addSlot(new NoUpdateSlot(14 + j * 18, 15 + i * 18) {
                        @Override
                        public boolean mayPlace(ItemStack stack) {
                            return stack.getItem() instanceof ArtifactItem;
                        }
                    });
                } else {
                    // Artifacts found in the player's main inventory and offhand are offered to
                    // the container through tryAdd, then both inventories are marked changed.
                    for (var art : inventory.items) {
                        if (art.getItem() instanceof ArtifactItem) extra.tryAdd(art);
                    }
                    for (var art : inventory.offhand) {
                        if (art.getItem() instanceof ArtifactItem) extra.tryAdd(art);
                    }
                    inventory.setChanged();
                    extra.setChanged();
                    addSlot(new WrapSlot(extra, j + i * 12, 14 + j * 18, 15 + i * 18) {
                        @Override
                        public boolean mayPlace(ItemStack stack) {
                            return stack.getItem() instanceof ArtifactItem;
                        }

                        @NotNull
                        @Override
                        public ItemStack getItem() {
                            // Reads the container live at the shifted index, so the slot shows
                            // whichever row scroll currently points at.
                            return container.getItem(getContainerSlot());
                        }

                        @Override
                        public void set(ItemStack stack) {
                            container.setItem(getContainerSlot(), stack);
                            setChanged();
                        }

                        @NotNull
                        @Override
                        public ItemStack remove(int amount) {
                            return container.removeItem(getContainerSlot(), amount);
                        }

                        @Override
                        public void setChanged() {
                            // A change can alter the container size, so scroll(0) re-clamps the
                            // window before the new state goes to the client.
                            container.setChanged();
                            scroll(0);
                            Networking.createPacket(new UpdateScreenStatePacket(scrolling, canScroll, ArtifactInventoryMenu.this.inventory.size())).send(player);
                        }

                        @Override
                        public int getContainerSlot() {
                            // Example: the slot at row 1, column 1 holds slot 13; with scroll 2 it
                            // maps to container index 13 + 24 = 37.
                            return slot + scroll * 12;
                        }
                    });
                }
            }
        }
        // Main inventory rows use player inventory indices 9-35, and the hotbar uses 0-8, giving
        // the menu ranges 72-98 and 99-107 that quickMoveStack relies on.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                addSlot(new Slot(inventory, j + (i + 1) * 9, 48 + j * 18, 144 + i * 18));
            }
        }
        for (int i = 0; i < 9; i++) {
            addSlot(new Slot(inventory, i, 48 + i * 18, 202));
        }
    }

    @NotNull
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        ItemStack carried = ItemStack.EMPTY;
        Slot slot = slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack = slot.getItem();
            carried = stack.copy();
            if (stack.getItem() instanceof ArtifactItem) {
                if (index < 72) {
                    moveItemStackTo(stack, 99, slots.size(), false);
                    if (stack.isEmpty()) {
                        slot.setByPlayer(ItemStack.EMPTY);
                        return ItemStack.EMPTY;
                    } else {
                        moveItemStackTo(stack, 72, 99, false);
                        if (stack.isEmpty()) {
                            slot.setByPlayer(ItemStack.EMPTY);
                        } else {
                            slot.setChanged();
                        }
                        return ItemStack.EMPTY;
                    }
                } else {
                    // A failed add, or a client menu without a container, leaves the stack where
                    // it was.
                    if (inventory == null || !inventory.tryAdd(stack)) return ItemStack.EMPTY;
                    // The first slot is a window slot, so its setChanged re-clamps scroll and
                    // resyncs the client after the add.
                    slots.getFirst().setChanged();
                }
            } else {
                if (index >= 72 && index < 99) {
                    if (!moveItemStackTo(stack, 99, slots.size(), false)) {
                        return ItemStack.EMPTY;
                    }
                } else if (!moveItemStackTo(stack, 72, 99, false)) {
                    return ItemStack.EMPTY;
                }
            }
            if (stack.isEmpty()) {
                slot.setByPlayer(ItemStack.EMPTY);
            } else {
                slot.setChanged();
            }
        }
        return carried;
    }

    @Override
    protected boolean tryItemClickBehaviourOverride(Player player, ClickAction action, Slot slot, ItemStack stack, ItemStack carried) {
        // Clicking any window slot while carrying an artifact adds it to the container wherever
        // tryAdd puts it. Returning true skips the default click handling even when the add fails.
        if (slot.index < 72 && carried.getItem() instanceof ArtifactItem) {
            if (inventory != null && inventory.tryAdd(carried)) {
                slot.setChanged();
            }
            return true;
        }
        return super.tryItemClickBehaviourOverride(player, action, slot, stack, carried);
    }

    @Override
    public void init(ServerPlayer player) {
        scroll(0);
        Networking.createPacket(new UpdateScreenStatePacket(scrolling, canScroll, inventory.size())).send(player);
    }

    public void scroll(double delta) {
        // Rows needed at 12 per row: a size of 100 gives 9 rows and a maximum scroll of 3. A
        // positive delta moves up, and the cast truncates, so scroll 2 with delta 0.5 gives 1.
        // With 9 rows, scroll 1 maps to 18 * 91 / 56 = 29, and the last position is pinned at 91.
        int line = Mth.ceil(inventory.size() / 12f);
        canScroll = line > 6;
        if (canScroll) {
            scroll = Mth.clamp((int) (scroll - delta), 0, line - 6);
            scrolling = scroll == line - 6 ? 91 : (scroll * 18 * 91) / (line * 18 - 106);
        } else {
            scrolling = 0;
            scroll = 0;
        }
    }

    public void drag(double pos) {
        int line = Mth.ceil(inventory.size() / 12f);
        canScroll = line > 6;
        if (canScroll) {
            // Inverts the thumb formula, with 1638 = 18 * 91: for 9 rows, pos 60 gives 60 * 56 /
            // 1638 = 2.05, truncated to row 2.
            scroll = Mth.clamp((int) (pos * (line * 18 - 106) / 1638), 0, line - 6);
            scrolling = scroll == line - 6 ? 91 : (scroll * 18 * 91) / (line * 18 - 106);
        } else {
            scrolling = 0;
            scroll = 0;
        }
    }

    /**
     * Keeps the unshifted window index, because getContainerSlot is overridden to add the scroll
     * offset to it.
     */
    private static class WrapSlot extends Slot {
        int slot;

        private WrapSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
            this.slot = slot;
        }
    }
}
