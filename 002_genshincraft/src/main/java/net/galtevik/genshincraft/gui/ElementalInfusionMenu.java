/*
 * Menu in which an element stack infuses an item placed in the input slot. count is the chosen
 * strength: for a single unstackable item it becomes the infusion level out of 16, and for a stack
 * it is how many items get a level-one infusion. slotsChanged rebuilds the output preview after
 * input or count changes, and taking the output spends elements and input items. The server sends
 * count to the client in a packet when the hotbar changes. Slot order is input 0, output 1, then
 * 27 main inventory slots and 9 hotbar slots.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.ElementalInfusionContent;
import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.item.ElementInfusionContainer;
import net.galtevik.genshincraft.item.ElementItem;
import net.galtevik.genshincraft.linkage.Tags;
import net.galtevik.genshincraft.network.Networking;
import net.galtevik.genshincraft.network.packet.ElementalInfusionPacket;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.NotNull;

public class ElementalInfusionMenu extends AbstractContainerMenu {
    /**
     * Must be assigned before any menu is built, since the constructor passes it to super.
     */
    public static MenuType<ElementalInfusionMenu> Type;
    public final Level world;
    public final Player entity;
    public final ElementInfusionContainer inventory;
    private final Slot input;
    private final Slot output;
    /**
     * Selected infusion amount; add, setChanged and the hotbar sync bound it by 16 or the input
     * count, and by the element count.
     */
    private int count;
    private final int color;

    public ElementalInfusionMenu(int id, Inventory playerInventory, ItemStack stack) {
        this(id, playerInventory, new ElementInfusionContainer(stack));
    }

    public ElementalInfusionMenu(int id, Inventory playerInventory, RegistryFriendlyByteBuf buffer) {
        this(id, playerInventory, new ElementInfusionContainer(ItemStack.OPTIONAL_STREAM_CODEC.decode(buffer)));
    }

    @SuppressWarnings("DataFlowIssue")
    public ElementalInfusionMenu(int id, Inventory playerInventory, ElementInfusionContainer container) {
        super(Type, id);
        this.entity = playerInventory.player;
        this.world = playerInventory.player.level();
        this.inventory = container;
        // Starts at the element count capped at 16; e.g. 40 elements give 16 and 5 give 5.
        this.count = Math.min(16, container.item.getCount());
        // The container's stack is cast to ElementItem, so it must be one.
        this.color = ((ElementItem) this.inventory.item.getItem()).getCustomNameColor(this.inventory.item).getValue();
        this.input = this.addSlot(new Slot(this.inventory, 0, 47, 31) {
            @Override
            public boolean mayPlace(@NotNull ItemStack stack) {
                // Rejects BlockedItem items, items already permanently infused and element items
                // themselves.
                return !(stack.getItem() instanceof BlockedItem) &&
                        !stack.has(CustomComponents.PERMANENT_INFUSION) &&
                        !Tags.isElement(stack);
            }

            public void setChanged() {
                if (this.hasItem()) {
                    // A single unstackable item takes up to 16 levels; otherwise count is limited
                    // by how many items are in the slot, e.g. 5 arrows with 12 elements give count
                    // 5.
                    if (this.getItem().getCount() == 1 && !this.getItem().isStackable())
                        count = Math.min(16, inventory.item.getCount());
                    else
                        count = Math.min(this.getItem().getCount(), inventory.item.getCount());
                        }
                // Rebuilds the output preview from the new count.
                slotsChanged(container);
                super.setChanged();
            }
        });
        this.output = this.addSlot(new Slot(this.inventory, 1, 118, 31) {
            @Override
            public boolean mayPlace(@NotNull ItemStack itemstack) {
                return false;
            }

            @Override
            public void onTake(@NotNull Player player, @NotNull ItemStack stack) {
                // A single unstackable item spends count elements, and a stack spends one element
                // per taken item; e.g. a sword at count 7 uses 7 elements, and 4 arrows use 4.
                inventory.item.shrink(input.getItem().getCount() == 1 && !input.getItem().isStackable() ? count : stack.getCount());
                input.getItem().shrink(stack.getCount());
                setChanged();
                input.setChanged();
                // Closes on the server once the elements run out.
                if (inventory.item.isEmpty() && player instanceof ServerPlayer player1)
                    player1.closeContainer();
            }
        });
        // Main inventory rows hold inventory indices 9 to 35, 18 pixels apart.
        for (int si = 0; si < 3; ++si)
            for (int sj = 0; sj < 9; ++sj)
                this.addSlot(new Slot(playerInventory, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
        for (int si = 0; si < 9; ++si) {
            this.addSlot(new Slot(playerInventory, si, 8 + si * 18, 142) {
                @Override
                public void setChanged() {
                    super.setChanged();
                    if (entity instanceof ServerPlayer player) {
                        // Identity check: if the container's element stack is no longer the main
                        // hand stack, the carried stack is returned to the inventory, or dropped
                        // if the player is gone, and the menu closes.
                        if (inventory.item != entity.getMainHandItem()) {
                            ItemStack stack = getCarried();
                            if (!stack.isEmpty()) {
                                if (player.isAlive() && !player.hasDisconnected())
                                    player.getInventory().placeItemBackInInventory(stack);
                                else
                                    player.drop(stack, false);
                                setCarried(ItemStack.EMPTY);
                            }
                            player.closeContainer();
                        } else {
                            // Still held: clamp count to the possibly smaller element count,
                            // rebuild the preview and send count and the element count to the
                            // client.
                            count = Math.min(count, Math.min(inventory.item.getCount(), 16));
                            slotsChanged(inventory);
                            Networking.createPacket(new ElementalInfusionPacket.Set(count, inventory.item.getCount())).send(player);
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean canTakeItemForPickAll(ItemStack stack, @NotNull Slot slot) {
        // Double-click collecting skips element items.
        return !(stack.getItem() instanceof ElementItem);
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        return this.inventory.stillValid(player);
    }

    public int getColor() {
        return this.color;
    }

    public void add() {
        // Raises count by one up to the same cap that setChanged uses; add itself does not rebuild
        // the output.
        if (this.input.getItem().getCount() == 1 && !this.input.getItem().isStackable())
            this.count = Math.min(this.count + 1, Math.min(16, this.inventory.item.getCount()));
        else
            this.count = Math.min(this.count + 1, Math.min(this.input.getItem().getCount(), this.inventory.item.getCount()));
    }

    public void sub() {
        // Lowers count by one, not below 0; at 0, slotsChanged leaves the output empty.
        this.count = Math.max(this.count - 1, 0);
    }

    public int getCount() {
        return this.count;
    }

    @OnlyIn(Dist.CLIENT)
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        ItemStack stack = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack item = slot.getItem();
            ItemStack stack1 = item.copy();
            // Input or output goes to the player slots, filled from the end; player slots go to
            // the input, since the output refuses placement.
            if (index < 2) {
                if (!this.moveItemStackTo(item, 2, this.slots.size(), true)) return ItemStack.EMPTY;
                slot.onQuickCraft(item, stack1);
            } else {
                if (!this.moveItemStackTo(item, 0, 2, false)) return ItemStack.EMPTY;
            }
            if (item.isEmpty())
                slot.set(ItemStack.EMPTY);
            else
                slot.setChanged();
            // Nothing moved.
            if (item.getCount() == stack1.getCount())
                return ItemStack.EMPTY;
            // onTake receives only the moved amount, so shift-taking the output spends elements
            // the same way as a normal take.
            slot.onTake(player, stack1.copyWithCount(stack1.getCount() - item.getCount()));
        }
        return ItemStack.EMPTY;
    }

    @Override
    public void slotsChanged(@NotNull Container container) {
        // The output appears only with an input, a nonzero count and elements left.
        if (this.input.hasItem() && this.count != 0 && !this.inventory.item.isEmpty()) {
            ElementItem item = (ElementItem) this.inventory.item.getItem();
            if (this.input.getItem().getCount() == 1 && !this.input.getItem().isStackable()) {
                ItemStack stack = this.input.getItem().copy();
                // Single unstackable item: one copy carrying level count out of 16.
                stack.set(CustomComponents.ELEMENTAL_INFUSION, new ElementalInfusionContent(item.getElementType(), this.count, 16));
                this.output.set(stack);
            } else {
                // Otherwise, count copies each carrying level 1 out of 1; e.g. 3 of 5 arrows.
                ItemStack stack = this.input.getItem().copyWithCount(this.count);
                stack.set(CustomComponents.ELEMENTAL_INFUSION, new ElementalInfusionContent(item.getElementType(), 1, 1));
                this.output.set(stack);
            }
        } else this.output.set(ItemStack.EMPTY);
        super.slotsChanged(container);
    }

    @Override
    public void removed(@NotNull Player player) {
        super.removed(player);
        // Clearing the preview first keeps clearContainer from handing the output copy to the
        // player along with the real input.
        this.output.set(ItemStack.EMPTY);
        clearContainer(player, this.inventory);
    }

    @SuppressWarnings({"SameParameterValue", "DataFlowIssue"})
    public static void infusionItem(ItemStack stack, Element.Type type, int level) {
        // Applies an infusion without the menu. Blocked and element items are skipped, and only
        // tiered items and tridents are changed. The level is clamped to 0..16, so 20 becomes 16.
        if ((stack.getItem() instanceof BlockedItem) || Tags.isElement(stack)) return;
        Item item = stack.getItem();
        if (item instanceof TieredItem || item == Items.TRIDENT)
            stack.set(CustomComponents.ELEMENTAL_INFUSION, new ElementalInfusionContent(type.ordinal(), Mth.clamp(level, 0, 16), 16));
    }

    /**
     * Marker interface; items implementing it cannot be placed in the input or infused by
     * infusionItem.
     */
    public interface BlockedItem {}
}
