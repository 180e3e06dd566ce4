/*
 * Keeps a 32-slot window, 8 rows of 4, onto a player's artifact inventory in step between server
 * and client. On the server, update compares each window slot with the stack last sent and sends
 * only the changed entries in UpdatePacket. The private scroll, drag, carry and quickMove methods
 * act on packets from the client using the server's own scroll. On the client, the package-private
 * methods only send those packets, while slots, scrolling and canScroll are filled from
 * UpdatePacket and ScrollingPacket.
 */
package net.galtevik.genshincraft.gui;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.galtevik.genshincraft.interfaces.IArtifactLink;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.galtevik.genshincraft.item.ArtifactInventory;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.galtevik.genshincraft.network.Networking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemStack;

public final class ArtifactLinkChannel {
    /**
     * On the server, the stacks last sent for each window slot; on the client, the stacks
     * received.
     */
    final ItemStack[] slots = new ItemStack[32];
    /**
     * scroll is the first visible row; line is the row count at 4 per row as of the last update.
     */
    private int scroll, line;
    int scrolling;
    boolean canScroll;

    public ArtifactLinkChannel() {
        Arrays.fill(slots, ItemStack.EMPTY);
    }

    public void update(ArtifactInventory container, ServerPlayer player) {
        var list = new ArrayList<UpdateData>();
        for (int i = 0; i < 32; i++) {
            var stack = container.getItem(i + scroll * 4);
            // Compared by reference, not by contents, so a slot is resent only when a different
            // stack object sits at its index; window slot 5 with scroll 3 reads container index
            // 17.
            if (slots[i] != stack) {
                list.add(new UpdateData(i, stack));
                slots[i] = stack;
            }
        }

        if (!list.isEmpty()) Networking.createPacket(new UpdatePacket(list)).send(player);

        var l = container.size();
        var i = line;
        // A changed row count re-clamps scroll and resends the thumb state; a size of 10 gives 3
        // rows.
        line = Mth.ceil(l / 4f);
        if (i != line) scroll(player, 0);
    }

    private void update(List<UpdateData> data) {
        for (var pair : data) slots[pair.slot] = pair.stack;
    }

    /**
     * Each supplier creates an empty packet for read to fill.
     */
    public static void register(Consumer<Supplier<IPacket>> registry) {
        registry.accept(UpdatePacket::new);
        registry.accept(ScrollPacket::new);
        registry.accept(ScrollingPacket::new);
        registry.accept(DragPacket::new);
        registry.accept(CarryPacket::new);
        registry.accept(FlushPacket::new);
    }

    /**
     * With 12 rows, scroll is clamped to 0-4, and scroll 2 gives a thumb offset of 2 * 18 * 115 /
     * 74 = 55. line * 18 - 142 is never zero for a whole row count. With exactly 8 rows, scroll
     * equals line - 8, so the offset is 115 while canScroll is false.
     */
    private void scroll(ServerPlayer player, int delta) {
        canScroll = line > 8;
        scroll = canScroll ? Mth.clamp(scroll - delta, 0, line - 8) : 0;
        scrolling = scroll == line - 8 ? 115 : (scroll * 18 * 115) / (line * 18 - 142);
        Networking.createPacket(new ScrollingPacket(scrolling, canScroll)).send(player);
    }

    private void drag(ServerPlayer player, double pos) {
        canScroll = line > 8;
        // 2070 = 18 * 115 inverts the thumb formula: with 12 rows, pos 60 gives 60 * 74 / 2070 =
        // 2.14, so row 2.
        scroll = canScroll ? Mth.clamp((int) (pos * (line * 18 - 142) / 2070), 0, line - 8) : 0;
        scrolling = scroll == line - 8 ? 115 : (scroll * 18 * 115) / (line * 18 - 142);
        Networking.createPacket(new ScrollingPacket(scrolling, canScroll)).send(player);
    }

    private void carry(ServerPlayer player, int slot) {
        // Slot numbers outside the 32-slot window are ignored.
        if (slot < 0 || slot >= slots.length) return;
        var carried = player.containerMenu.getCarried();
        // An empty hand takes the whole stack at the shifted index. A carried artifact goes
        // wherever tryAdd places it, not into the clicked slot, and stays carried if the add
        // fails. Any other carried item is ignored.
        if (carried.isEmpty()) {
            player.containerMenu.setCarried(player.getArtifactInventory().removeItemNoUpdate(slot + scroll * 4));
            player.getArtifactInventory().setChanged();
        } else if (carried.getItem() instanceof ArtifactItem) {
            var inv = player.getArtifactInventory();
            if (inv.tryAdd(carried)) {
                player.containerMenu.setCarried(ItemStack.EMPTY);
                inv.setChanged();
            }
        }
    }

    private void quickMove(ServerPlayer player, int slot) {
        if (slot < 0 || slot >= slots.length) return;
        // Only menus implementing IArtifactLink handle this. The stack is passed as it sits in the
        // inventory, and any removal is left to the menu.
        if (player.containerMenu instanceof IArtifactLink link) {
            var stack = player.getArtifactInventory().getItem(slot + scroll * 4);
            link.quickMove(player, stack);
        }
    }

    /**
     * Client-side senders; the server applies each one to its own channel for this player.
     */
    void scroll(int delta) {
        Networking.createPacket(new ScrollPacket(delta)).send();
    }

    void drag(double pos) {
        Networking.createPacket(new DragPacket(pos)).send();
    }

    /**
     * carry and quickMove share CarryPacket and are told apart by op 0 and 1.
     */
    void carry(int slot) {
        Networking.createPacket(new CarryPacket(0, slot)).send();
    }

    void quickMove(int slot) {
        Networking.createPacket(new CarryPacket(1, slot)).send();
    }

    void flush() {
        Networking.createPacket(new FlushPacket()).send();
    }

    private static class UpdatePacket implements IPacket {
        private List<UpdateData> data;

        private UpdatePacket() {
        }

        private UpdatePacket(List<UpdateData> data) {
            this.data = data;
        }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeInt(data.size());
            for (var pair : data) {
                buf.writeInt(pair.slot);
                ItemStack.OPTIONAL_STREAM_CODEC.encode((RegistryFriendlyByteBuf) buf, pair.stack);
            }
        }

        @Override
        public void read(FriendlyByteBuf buf) {
            int i = buf.readInt();
            var builder = ImmutableList.<UpdateData>builder();
            for (int j = 0; j < i; j++) {
                int k = buf.readInt();
                var s = ItemStack.OPTIONAL_STREAM_CODEC.decode((RegistryFriendlyByteBuf) buf);
                builder.add(new UpdateData(k, s));
            }
            data = builder.build();
        }

        @Override
        public void handle(ServerPlayer player) {
            // Runs on the client: the player argument is not used, and the data goes into the
            // local player's channel.
            assert Minecraft.getInstance().player != null;
            Minecraft.getInstance().player.getArtifactLinkChannel().update(data);
        }
    }

    private static class ScrollPacket implements IPacket {
        private int scroll;

        private ScrollPacket(int scroll) {
            this.scroll = scroll;
        }

        private ScrollPacket() {
        }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeInt(scroll);
        }

        @Override
        public void read(FriendlyByteBuf buf) {
            scroll = buf.readInt();
        }

        @Override
        public void handle(ServerPlayer player) {
            // On the server, a wheel step moves the window by whole rows through scroll.
            player.getArtifactLinkChannel().scroll(player, scroll);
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
        public void write(FriendlyByteBuf buf) {
            buf.writeInt(scroll);
            buf.writeBoolean(canScroll);
        }

        @Override
        public void read(FriendlyByteBuf buf) {
            scroll = buf.readInt();
            canScroll = buf.readBoolean();
        }

        @Override
        public void handle(ServerPlayer player) {
            // On the client, stores the thumb offset and flag for drawing; the client's scroll
            // field is left untouched.
            assert Minecraft.getInstance().player != null;
            var channel = Minecraft.getInstance().player.getArtifactLinkChannel();
            channel.scrolling = scroll;
            channel.canScroll = canScroll;
        }
    }

    private static class DragPacket implements IPacket {
        private double pos;

        private DragPacket(double pos) {
            this.pos = pos;
        }

        private DragPacket() {
        }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeDouble(pos);
        }

        @Override
        public void read(FriendlyByteBuf buf) {
            pos = buf.readDouble();
        }

        @Override
        public void handle(ServerPlayer player) {
            player.getArtifactLinkChannel().drag(player, pos);
        }
    }

    private static class CarryPacket implements IPacket {
        private int op;
        private int slot;

        private CarryPacket(int op, int slot) {
            this.op = op;
            this.slot = slot;
        }

        private CarryPacket() {
        }

        @Override
        public void write(FriendlyByteBuf buf) {
            buf.writeInt(op);
            buf.writeInt(slot);
        }

        @Override
        public void read(FriendlyByteBuf buf) {
            op = buf.readInt();
            slot = buf.readInt();
        }

        @Override
        public void handle(ServerPlayer player) {
            // Any op other than 0 or 1 is ignored.
            switch (op) {
                case 0 -> player.getArtifactLinkChannel().carry(player, slot);
                case 1 -> player.getArtifactLinkChannel().quickMove(player, slot);
            }
        }
    }

    private static class FlushPacket implements IPacket {
        @Override
        public void write(FriendlyByteBuf buf) {

        }

        @Override
        public void read(FriendlyByteBuf buf) {

        }

        @Override
        public void handle(ServerPlayer player) {
            // Carries no payload and only marks the sender's artifact inventory changed on the
            // server.
            player.getArtifactInventory().setChanged();
        }
    }

    /**
     * One changed window slot and its new stack.
     */
    private record UpdateData(int slot, ItemStack stack) {
    }
}
