/*
 * Keeps a 32-slot window (8 rows by 4 columns) into the artifact inventory in step between server
 * and client. On the server, update compares each visible slot with the inventory at the current
 * scroll offset and sends only the slots that changed. The server's scroll and drag handlers clamp
 * the row offset and send the resulting thumb position back. On the client, package-private
 * methods turn clicks, drags and wheel turns into packets. Two handlers write the received slots
 * and scroll state into the local player's channel, which the widget reads when drawing.
 */
package net.galtevik.genshincraft.gui.shadow;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.galtevik.genshincraft.interfaces.shadow.IArtifactLink;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.galtevik.genshincraft.item.shadow.ArtifactInventory;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_9129;

public final class ArtifactLinkChannel {
    /**
     * Visible slots, indexed as row * 4 + column. Slot i mirrors inventory index i + scroll * 4;
     * the constructor fills every slot with the empty stack.
     */
    final class_1799[] slots = new class_1799[32];
    /**
     * Server-side first visible row. It stays between 0 and line - 8 while scrolling is possible,
     * and is 0 otherwise.
     */
    private int scroll;
    /**
     * Number of 4-wide rows needed for the whole inventory, recomputed in update.
     */
    private int line;
    /**
     * Thumb offset in pixels along the track, from 0 to 115. The server sets it, and
     * ScrollingPacket copies it to the client.
     */
    int scrolling;
    /**
     * True when there are more than 8 rows, meaning the 8-row window cannot show everything.
     */
    boolean canScroll;

    public ArtifactLinkChannel() {
        for (int i = 0; i < 32; i++)
            slots[i] = class_1799.field_8037;
    }

    /**
     * Changes are found by reference comparison, so a different stack object in a slot counts as a
     * change. No packet is sent when no slot differs. Example: with scroll 2, slot 0 mirrors
     * inventory index 8.
     */
    public void update(ArtifactInventory inventory, class_3222 player) {
        List<UpdateData> data = new ArrayList<>();
        for (int i = 0; i < 32; i++) {
            class_1799 item = inventory.method_5438(i + scroll * 4);
            if (slots[i] != item) {
                data.add(new UpdateData(i, item));
                slots[i] = item;
            }
        }
        if (!data.isEmpty())
            Networking.createPacket(new UpdatePacket(data)).send(player);
        // The row count is ceil(size / 4), so 33 artifacts need 9 rows. When the row count
        // changes, scroll with offset 0 reclamps the window and resends the thumb state.
        int size = inventory.size();
        int line = this.line;
        this.line = class_3532.method_15386(size / 4f);
        if (line != this.line) {
            scroll(player, 0);
        }
    }

    /**
     * Client side: applies the received entries in order. Slots not listed keep their previous
     * stack.
     */
    private void update(List<UpdateData> data) {
        for (UpdateData update : data)
            slots[update.slot] = update.stack;
    }

    /**
     * Passes a no-argument constructor for each of the six packet types to the registration
     * callback; read then fills in the new instance.
     */
    public static void register(Consumer<Supplier<IPacket>> event) {
        event.accept(UpdatePacket::new);
        event.accept(ScrollPacket::new);
        event.accept(ScrollingPacket::new);
        event.accept(DragPacket::new);
        event.accept(CarryPacket::new);
        event.accept(FlushPacket::new);
    }

    /**
     * Server side. A positive offset moves toward row 0, and the result is clamped to 0..line - 8.
     * The thumb offset is 115 on the last row and otherwise scroll * 18 * 115 / (line * 18 - 142),
     * using integer division. With 20 rows and scroll 6, that is 12420 / 218 = 56.
     */
    private void scroll(class_3222 pPlayer, int pOffset) {
        canScroll = line > 8;
        scroll = canScroll ? class_3532.method_15340(scroll - pOffset, 0, line - 8) : 0;
        scrolling = scroll == line - 8 ? 115 : (scroll * 18 * 115) / (line * 18 - 142);
        Networking.createPacket(new ScrollingPacket(scrolling, canScroll)).send(pPlayer);
    }

    /**
     * Inverts the thumb formula: 2070 is 18 * 115, so pos (in thumb pixels) is scaled to rows and
     * truncated. With 20 rows, pos 57.5 gives 57.5 * 218 / 2070 = 6.05, so row 6. The thumb is
     * then snapped to 56 by the same formula scroll uses.
     */
    private void drag(class_3222 pPlayer, double pPos) {
        canScroll = line > 8;
        scroll = canScroll ? class_3532.method_15340((int) ((pPos * (line * 18 - 142)) / 2070), 0, line - 8) : 0;
        scrolling = scroll == line - 8 ? 115 : (scroll * 18 * 115) / (line * 18 - 142);
        Networking.createPacket(new ScrollingPacket(scrolling, canScroll)).send(pPlayer);
    }

    /**
     * Server side; the index is first checked against the 32 visible slots. If the carried stack
     * is empty, the inventory stack at index + scroll * 4 is taken onto the cursor. A carried
     * artifact is added to the inventory, and the cursor is cleared only if tryAdd accepts it. Any
     * other carried item is left alone. method_5431 is called only after a change.
     */
    private void carry(class_3222 pPlayer, int pIndex) {
        if (pIndex < 0 || pIndex >= slots.length)
            return;
        class_1799 carried = pPlayer.field_7512.method_34255();
        if (carried.method_7960()) {
            pPlayer.field_7512.method_34254(pPlayer.getArtifactInventory().method_5441(pIndex + scroll * 4));
            pPlayer.getArtifactInventory().method_5431();
        } else if (carried.method_7909() instanceof ArtifactItem) {
            if (pPlayer.getArtifactInventory().tryAdd(carried)) {
                pPlayer.field_7512.method_34254(class_1799.field_8037);
                pPlayer.getArtifactInventory().method_5431();
            }
        }
    }

    /**
     * Delegates to the open menu only when it implements IArtifactLink, passing the stack at the
     * scrolled index without removing it; otherwise nothing happens.
     */
    private void quickMove(class_3222 pPlayer, int pIndex) {
        if (pIndex < 0 || pIndex >= slots.length)
            return;
        if (pPlayer.field_7512 instanceof IArtifactLink link)
            link.quickMove(pPlayer, pPlayer.getArtifactInventory().method_5438(pIndex + scroll * 4));
    }

    /**
     * Client side: this method and the four below only send a request to the server and change no
     * local state. The visible result arrives later through UpdatePacket and ScrollingPacket.
     */
    void scroll(int pOffset) {
        Networking.createPacket(new ScrollPacket(pOffset)).send();
    }

    void drag(double pos) {
        Networking.createPacket(new DragPacket(pos)).send();
    }

    /**
     * carry and quickMove share CarryPacket and are told apart by op 0 or 1.
     */
    void carry(int pIndex) {
        Networking.createPacket(new CarryPacket(0, pIndex)).send();
    }

    void quickMove(int pIndex) {
        Networking.createPacket(new CarryPacket(1, pIndex)).send();
    }

    /**
     * Asks the server to call method_5431 on the artifact inventory, the same call carry makes
     * after a change.
     */
    void flush() {
        Networking.createPacket(new FlushPacket()).send();
    }

    private record UpdateData(int slot, class_1799 stack) {}

    private static class FlushPacket implements IPacket {
        @Override
        public void write(class_2540 buf) {}

        @Override
        public void read(class_2540 buf) {}

        @Override
        public void handle(class_3222 pPlayer) {
            pPlayer.getArtifactInventory().method_5431();
        }
    }

    private static class CarryPacket implements IPacket {
        /**
         * Op 0 means carry and op 1 means quick move; handle ignores any other value.
         */
        private int op, index;

        private CarryPacket() {
        }

        private CarryPacket(int op, int index) {
            this.op = op;
            this.index = index;
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_53002(op);
            buf.method_53002(index);
        }

        @Override
        public void read(class_2540 buf) {
            // Reads the fields in the same order write sends them: op, then index.
            op = buf.readInt();
            index = buf.readInt();
        }

        @Override
        public void handle(class_3222 p) {
            switch (op) {
                case 0 -> p.getArtifactLinkChannel().carry(p, index);
                case 1 -> p.getArtifactLinkChannel().quickMove(p, index);
            }
        }
    }

    private static class DragPacket implements IPacket {
        /**
         * Sent as a double, so fractional thumb positions reach the server and are truncated only
         * there.
         */
        private double pos;

        private DragPacket(double pos) {
            this.pos = pos;
        }

        private DragPacket() {
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_52940(pos);
        }

        @Override
        public void read(class_2540 buf) {
            pos = buf.readDouble();
        }

        @Override
        public void handle(class_3222 pPlayer) {
            pPlayer.getArtifactLinkChannel().drag(pPlayer, pos);
        }
    }

    private static class ScrollPacket implements IPacket {
        private int offset;

        private ScrollPacket(int offset) {
            this.offset = offset;
        }

        private ScrollPacket() {
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_53002(offset);
        }

        @Override
        public void read(class_2540 buf) {
            offset = buf.readInt();
        }

        @Override
        public void handle(class_3222 pPlayer) {
            pPlayer.getArtifactLinkChannel().scroll(pPlayer, offset);
        }
    }

    private static class ScrollingPacket implements IPacket {
        private int scroll;
        private boolean canScroll;

        private ScrollingPacket(int scroll, boolean canScroll) {
            this.scroll = scroll;
            this.canScroll = canScroll;
        }

        private ScrollingPacket() {
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_53002(scroll);
            buf.method_52964(canScroll);
        }

        @Override
        public void read(class_2540 buf) {
            scroll = buf.readInt();
            canScroll = buf.readBoolean();
        }

        /**
         * Ignores its player argument and writes into the local client player's channel.
         */
        @Override
        public void handle(class_3222 pPlayer) {
            assert class_310.method_1551().field_1724 != null;
            ArtifactLinkChannel channel = class_310.method_1551().field_1724.getArtifactLinkChannel();
            channel.scrolling = this.scroll;
            channel.canScroll = this.canScroll;
        }
    }

    private static class UpdatePacket implements IPacket {
        private List<UpdateData> data;

        private UpdatePacket() {
        }

        private UpdatePacket(List<UpdateData> data) {
            this.data = data;
        }

        @Override
        public void write(class_2540 buf) {
            // Layout: the entry count, then for each entry its slot index and its stack in the
            // stack codec. The buffer is cast to class_9129, so any other buffer type throws here.
            buf.method_53002(data.size());
            for (UpdateData data : this.data) {
                buf.method_53002(data.slot);
                class_1799.field_49268.encode((class_9129) buf, data.stack);
            }
        }

        @Override
        public void read(class_2540 buf) {
            int size = buf.readInt();
            // Decoded entries are collected into an immutable list in the order they were written.
            ImmutableList.Builder<UpdateData> builder = ImmutableList.builder();
            for (int i = 0; i < size; i++) {
                int slot = buf.readInt();
                class_1799 item = class_1799.field_49268.decode((class_9129) buf);
                builder.add(new UpdateData(slot, item));
            }
            this.data = builder.build();
        }

        @Override
        public void handle(class_3222 pPlayer) {
            // Like ScrollingPacket, this acts on the local client player's channel rather than on
            // its argument.
            assert class_310.method_1551().field_1724 != null;
            class_310.method_1551().field_1724.getArtifactLinkChannel().update(data);
        }
    }
}
