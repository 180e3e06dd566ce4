/*
 * Menu for the artifact inventory: a 6-by-12 artifact grid at menu indices 0..71, then 27
 * main-inventory slots at 72..98 and 9 hotbar slots at 99..107. Given a real ArtifactInventory,
 * construction moves every ArtifactItem from inv1.field_7547 and field_7544 into it. Each grid
 * slot then reads and writes that inventory at its index shifted by whole scroll rows. Any change
 * through a grid slot recomputes the scroll state and sends UpdateScreenStatePacket to the player;
 * init does the same once. With a null inventory the grid is built from NoUpdateSlot subclasses
 * that accept only artifacts.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IServerInitGUI;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.galtevik.genshincraft.item.shadow.ArtifactInventory;
import net.galtevik.genshincraft.network.packet.shadow.UpdateScreenStatePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3917;
import net.minecraft.class_5536;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;

public final class ArtifactInventoryMenu extends ArtifactMenu implements IServerInitGUI {
    public static class_3917<ArtifactInventoryMenu> Type;

    private final ArtifactInventory inventory;
    /**
     * Number of 12-slot rows the grid window is shifted down the inventory.
     */
    public int scroll;
    /**
     * Scrollbar thumb offset sent to the client, from 0 up to 91 at the last row offset.
     */
    public int scrolling;
    public boolean canScroll;

    /**
     * Passes a null inventory and player, so scroll, drag and init, which call inventory.size(),
     * must not be used on a menu built this way.
     */
    public ArtifactInventoryMenu(int id, class_1661 inv) {
        this(id, inv, null, null);
    }

    /**
     * The buffer is not read; this builds the same null-backed menu as the two-argument
     * constructor.
     */
    public ArtifactInventoryMenu(int id, class_1661 inv, class_9129 buf) {
        this(id, inv, null, null);
    }

    public ArtifactInventoryMenu(int id, class_1661 inv1, ArtifactInventory inv2, class_3222 player) {
        super(Type, id);
        this.inventory = inv2;
        for (int l1 = 0; l1 < 6; l1++)
            for (int l2 = 0; l2 < 12; l2++) {
                if (inv2 == null) {
                    // Used only when inv2 is null; it holds just coordinates and accepts
                    // ArtifactItem stacks.
                    class ArtifactSlot extends NoUpdateSlot {
                        ArtifactSlot(int x, int y) {
                            super(x, y);
                        }

                        @Override
                        public boolean method_7680(class_1799 stack) {
                            return stack.method_7909() instanceof ArtifactItem;
                        }
                    }
                    this.method_7621(new ArtifactSlot(14 + l2 * 18, 15 + l1 * 18));
                } else {
                    // Move artifacts from the player's inventory into the artifact inventory
                    for (class_1799 stack : inv1.field_7547)
                        if (stack.method_7909() instanceof ArtifactItem)
                            inv2.tryAdd(stack);
                    for (class_1799 stack : inv1.field_7544)
                        if (stack.method_7909() instanceof ArtifactItem)
                            inv2.tryAdd(stack);
                    inv1.method_5431();
                    inv2.method_5431();
                    // Every access goes through method_34266 instead of the stored index, so one
                    // slot shows a different inventory entry as scroll changes.
                    class ScrollSlot extends WrapSlot {
                        ScrollSlot(class_1263 container, int i, int x, int y) {
                            super(container, i, x, y);
                        }

                        @Override
                        public boolean method_7680(class_1799 stack) {
                            return stack.method_7909() instanceof ArtifactItem;
                        }

                        @NotNull
                        @Override
                        public class_1799 method_7677() {
                            return field_7871.method_5438(method_34266());
                        }

                        @Override
                        public void method_7673(class_1799 stack) {
                            // Writes at the shifted index, then calls method_7668 so the scroll
                            // state and client packet follow the change.
                            field_7871.method_5447(method_34266(), stack);
                            this.method_7668();
                        }

                        @NotNull
                        @Override
                        public class_1799 method_7671(int i) {
                            return field_7871.method_5434(method_34266(), i);
                        }

                        @Override
                        public void method_7668() {
                            field_7871.method_5431();
                            // scroll(0) keeps the offset but recomputes rows, canScroll and
                            // scrolling from the inventory's new size before they are sent.
                            scroll(0);
                            Networking.createPacket(new UpdateScreenStatePacket(scrolling, canScroll, inventory.size())).send(player);
                        }

                        @Override
                        public int method_34266() {
                            // Example: with scroll 2, the slot built with index 5 uses inventory
                            // index 5 + 24 = 29.
                            return this.slot + scroll * 12;
                        }
                    }
                    // l2 + l1 * 12 numbers the grid row by row as unshifted indices 0..71.
                    this.method_7621(new ScrollSlot(inv2, l2 + l1 * 12, 14 + l2 * 18, 15 + l1 * 18));
                }
            }
        // Main-inventory indices 9..35 become menu slots 72..98, then hotbar 0..8 becomes 99..107;
        // the quick-move ranges depend on this order.
        for (int l1 = 0; l1 < 3; l1++)
            for (int l2 = 0; l2 < 9; l2++)
                this.method_7621(new class_1735(inv1, l2 + (l1 + 1) * 9, 48 + l2 * 18, 144 + l1 * 18));
        for (int l1 = 0; l1 < 9; l1++)
            this.method_7621(new class_1735(inv1, l1, 48 + l1 * 18, 202));
    }

    @Override
    @NotNull
    public class_1799 method_7601(class_1657 player, int index) {
        class_1799 copyStack = class_1799.field_8037;
        class_1735 slot = this.field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack1 = slot.method_7677();
            copyStack = stack1.method_7972();
            if (stack1.method_7909() instanceof ArtifactItem) {
                // An artifact in a grid slot is tried in the hotbar (99 to the end) first, then in
                // the main inventory (72..98).
                if (index < 72) {
                    this.method_7616(stack1, 99, this.field_7761.size(), false);
                    if (stack1.method_7960()) {
                        slot.method_53512(class_1799.field_8037);
                        return class_1799.field_8037;
                    }
                    this.method_7616(stack1, 72, 99, false);
                    if (stack1.method_7960())
                        slot.method_53512(class_1799.field_8037);
                    else
                        slot.method_7668();
                    // Returns EMPTY even after a successful move, so the caller does not repeat
                    // the shift-click.
                    return class_1799.field_8037;
                }
                // An artifact from a player slot goes into the ArtifactInventory through tryAdd
                // instead of a slot move; with a null inventory or a failed add, nothing more
                // happens and EMPTY is returned.
                if (inventory == null || !inventory.tryAdd(stack1))
                    return class_1799.field_8037;
                // Called on the first grid slot for its side effects: recomputing scroll and
                // sending the screen state after the inventory grew.
                this.field_7761.getFirst().method_7668();
            } else if (index < 72 || index >= 99 ? !this.method_7616(stack1, 72, 99, false) : !this.method_7616(stack1, 99, this.field_7761.size(), false))
                return class_1799.field_8037;
            // Non-artifacts move from the grid or hotbar to the main inventory, and from the main
            // inventory to the hotbar; after a move, an emptied stack clears its slot and
            // otherwise the slot is only flagged.
            if (stack1.method_7960())
                slot.method_53512(class_1799.field_8037);
            else
                slot.method_7668();
        }
        return copyStack;
    }

    @Override
    protected boolean method_45409(class_1657 player, class_5536 type, class_1735 slot, class_1799 carrying, class_1799 stack1) {
        // An artifact on a slot whose field_7874 is below 72 is handled here alone: it is offered
        // to the inventory, and true is returned whether or not it fit, so the superclass never
        // runs for it.
        if (slot.field_7874 < 72 && stack1.method_7909() instanceof ArtifactItem) {
            if (inventory != null)
                if (inventory.tryAdd(stack1))
                    slot.method_7668();
            return true;
        }
        return super.method_45409(player, type, slot, carrying, stack1);
    }

    @Override
    public void init(class_3222 player) {
        // Needs a non-null inventory; it sets scroll, scrolling and canScroll before they are
        // sent.
        scroll(0);
        Networking.createPacket(new UpdateScreenStatePacket(scrolling, canScroll, inventory.size())).send(player);
    }

    public void scroll(double delta) {
        // Rows come from the size over 12 slots per row; 96 artifacts give 8 rows, more than 6, so
        // scroll may range 0..2.
        int rows = class_3532.method_15386(inventory.size() / 12f);
        canScroll = rows > 6;
        if (canScroll) {
            scroll = class_3532.method_15340((int)(scroll - delta), 0, rows - 6);
            // scrolling snaps to 91 on the last offset; otherwise, with 8 rows and scroll 1, it is
            // 18*91/(8*18-106) = 1638/38 = 43.
            scrolling = scroll == rows - 6 ? 91 : scroll * 18 * 91 / (rows * 18 - 106);
        } else {
            scrolling = 0;
            scroll = 0;
        }
    }

    public void drag(double y) {
        int rows = class_3532.method_15386(inventory.size() / 12f);
        canScroll = rows > 6;
        if (canScroll) {
            // Inverse of the thumb formula: with 8 rows, y = 91 gives 91*38/1638 = 2, the last
            // offset.
            scroll = class_3532.method_15340((int)(y * (rows * 18 - 106) / 1638), 0, rows - 6);
            scrolling = scroll == rows - 6 ? 91 : scroll * 18 * 91 / (rows * 18 - 106);
        } else {
            scrolling = 0;
            scroll = 0;
        }
    }

    /**
     * Keeps the constructor index in slot so that ScrollSlot can add its scroll offset to it.
     */
    private static class WrapSlot extends class_1735 {
        int slot;

        private WrapSlot(class_1263 container, int i, int x, int y) {
            super(container, i, x, y);
            this.slot = i;
        }
    }
}
