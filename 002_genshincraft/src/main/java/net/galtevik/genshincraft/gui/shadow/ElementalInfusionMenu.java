/*
 * Runs a two-slot screen that infuses a placed item with the element of the held element item
 * stack. The element stack is wrapped in an ElementInfusionContainer, whose slot 0 is the input
 * and slot 1 the output. count holds the chosen amount: add and sub change it, and it is
 * recomputed whenever the input or a hotbar slot changes. Each change ends in method_7609, which
 * rebuilds the output preview. Taking the output uses up element items and input before the slots
 * recompute. On the server, hotbar slots close the menu once the main hand no longer holds the
 * wrapped stack.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.ElementalInfusionContent;
import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.item.shadow.ElementInfusionContainer;
import net.galtevik.genshincraft.item.shadow.ElementItem;
import net.galtevik.genshincraft.linkage.shadow.Tags;
import net.galtevik.genshincraft.network.packet.shadow.ElementalInfusionPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1831;
import net.minecraft.class_1937;
import net.minecraft.class_3222;
import net.minecraft.class_3532;
import net.minecraft.class_3917;
import net.minecraft.class_9129;

import org.jetbrains.annotations.NotNull;

public class ElementalInfusionMenu extends class_1703 {
    /**
     * Screen handler type handed to the base constructor; it is read in every constructor call, so
     * it must be assigned before a menu is built.
     */
    public static class_3917<ElementalInfusionMenu> Type;
    public final class_1937 world;
    public final class_1657 entity;
    public final ElementInfusionContainer inventory;
    private final class_1735 input;
    private final class_1735 output;
    /**
     * Chosen amount. For a single unstackable input it is the number of charges on that one item;
     * otherwise it is the number of input items to infuse.
     */
    private int count;
    /**
     * RGB of the element item's custom name color, read once here for the screen title.
     */
    private final int color;

    public ElementalInfusionMenu(int id, class_1661 inventory, class_1799 itemStack) {
        this(id, inventory, new ElementInfusionContainer(itemStack));
    }

    public ElementalInfusionMenu(int id, class_1661 inventory, class_9129 buffer) {
        // Builds the menu from an item stack decoded from the buffer with the ItemStack packet
        // codec.
        this(id, inventory, new ElementInfusionContainer(class_1799.field_49268.decode(buffer)));
    }

    public ElementalInfusionMenu(int id, class_1661 inventory, ElementInfusionContainer container) {
        super(Type, id);
        entity = inventory.field_7546;
        this.world = inventory.field_7546.method_37908();
        this.inventory = container;
        // Starts at the number of element items, at most 16; the input slot and add narrow it
        // later.
        count = Math.min(16, this.inventory.item.method_7947());
        // The cast is unchecked, so the wrapped stack must hold an ElementItem.
        color = ((ElementItem) this.inventory.item.method_7909()).getCustomNameColor(this.inventory.item).method_27716();
        class InputSlot extends class_1735 {
            InputSlot(class_1263 container, int slot, int x, int y) {
                super(container, slot, x, y);
            }

            @Override
            public boolean method_7680(@NotNull class_1799 stack) {
                // Refuses BlockedItem items, stacks already carrying PERMANENT_INFUSION, and
                // element items themselves, so element items can't be fed back in as input.
                return !(stack.method_7909() instanceof BlockedItem) && !stack.method_57826(CustomComponents.PERMANENT_INFUSION) && !Tags.isElement(stack);
            }

            @Override
            public void method_7668() {
                // count is only recomputed while the input holds something; emptying the input
                // leaves it as it was. Example: 5 stackable items against 3 element items give 3,
                // while one unstackable sword against 20 element items gives 16.
                if (this.method_7681()) {
                    if ((this.method_7677().method_7947() == 1 && !this.method_7677().method_7946())) {
                        count = Math.min(16, ElementalInfusionMenu.this.inventory.item.method_7947());
                    } else {
                        count = Math.min(this.method_7677().method_7947(), ElementalInfusionMenu.this.inventory.item.method_7947());
                    }
                }
                // Rebuilds the output preview from the new input and count before the base call
                // marks the slot changed.
                ElementalInfusionMenu.this.method_7609(field_7871);
                super.method_7668();
            }
        }
        input = method_7621(new InputSlot(this.inventory, 0, 47, 31));
        class OutputSlot extends class_1735 {
            OutputSlot(class_1263 container, int slot, int x, int y) {
                super(container, slot, x, y);
            }

            @Override
            public boolean method_7680(@NotNull class_1799 stack) {
                // The output only shows a computed preview, so nothing can be placed into it.
                return false;
            }

            @Override
            public void method_7667(@NotNull class_1657 player, @NotNull class_1799 stack) {
                // For a single unstackable input this charges count element items; otherwise it
                // charges one element item per item taken. Example: 10 stackable inputs with count
                // 4; taking 4 uses 4 element items and leaves 6 inputs.
                ElementalInfusionMenu.this.inventory.item.method_7934(ElementalInfusionMenu.this.input.method_7677().method_7947() == 1 && !ElementalInfusionMenu.this.input.method_7677().method_7946() ? count : stack.method_7947());
                ElementalInfusionMenu.this.input.method_7677().method_7934(stack.method_7947());
                this.method_7668();
                // Marking the input changed recomputes count and rebuilds the output from what is
                // left.
                ElementalInfusionMenu.this.input.method_7668();
                // With no element items left, method_7609 has already cleared the preview, and the
                // server closes the screen.
                if (ElementalInfusionMenu.this.inventory.item.method_7960() && player instanceof class_3222 serverPlayerEntity) {
                    serverPlayerEntity.method_7346();
                }
            }
        }
        output = method_7621(new OutputSlot(this.inventory, 1, 118, 31));
        int si;
        int sj;
        // Main inventory rows: player slots 9 to 35 become menu slots 2 to 28, 18 pixels apart.
        for (si = 0; si < 3; ++si) {
            for (sj = 0; sj < 9; ++sj) {
                method_7621(new class_1735(inventory, sj + (si + 1) * 9, 8 + sj * 18, 84 + si * 18));
            }
        }
        for (si = 0; si < 9; ++si) {
            // Hotbar slot: closes the menu if the infusion item left the main hand, otherwise resyncs the count
            class SyncSlot extends class_1735 {
                SyncSlot(class_1263 container, int slot, int x, int y) {
                    super(container, slot, x, y);
                }

                @Override
                public void method_7668() {
                    super.method_7668();
                    // Runs only on the server, after the base change handling.
                    if (ElementalInfusionMenu.this.entity instanceof class_3222 serverPlayerEntity) {
                        // This is a reference comparison, so the menu closes when the main hand
                        // holds any other stack object, even an equal one.
                        if (ElementalInfusionMenu.this.inventory.item != ElementalInfusionMenu.this.entity.method_6047()) {
                            // The carried cursor stack is handed back first: into the inventory if
                            // the player is alive and connected, otherwise dropped, so that
                            // closing does not lose it.
                            class_1799 itemStack = ElementalInfusionMenu.this.method_34255();
                            if (!itemStack.method_7960()) {
                                if (serverPlayerEntity.method_5805() && !serverPlayerEntity.method_14239()) {
                                    serverPlayerEntity.method_31548().method_7398(itemStack);
                                } else {
                                    serverPlayerEntity.method_7328(itemStack, false);
                                }
                                ElementalInfusionMenu.this.method_34254(class_1799.field_8037);
                            }
                            serverPlayerEntity.method_7346();
                        } else {
                            // Only shrinks count, for when element items were used up elsewhere.
                            // It then rebuilds the output and sends count and the element item
                            // count to the client.
                            ElementalInfusionMenu.this.count = Math.min(ElementalInfusionMenu.this.count, Math.min(ElementalInfusionMenu.this.inventory.item.method_7947(), 16));
                            ElementalInfusionMenu.this.method_7609(ElementalInfusionMenu.this.inventory);
                            Networking.createPacket(new ElementalInfusionPacket.Set(ElementalInfusionMenu.this.count, ElementalInfusionMenu.this.inventory.item.method_7947())).send(serverPlayerEntity);
                        }
                    }
                }
            }
            // Hotbar: player slots 0 to 8 become menu slots 29 to 37.
            method_7621(new SyncSlot(inventory, si, 8 + si * 18, 142));
        }
    }

    @Override
    public boolean method_7613(class_1799 itemStack, @NotNull class_1735 slot) {
        // Returns false for element items in every slot, keeping method_7613-based gathering from
        // collecting them.
        return !(itemStack.method_7909() instanceof ElementItem);
    }

    @Override
    public boolean method_7597(@NotNull class_1657 player) {
        return inventory.method_5443(player);
    }

    public int getColor() {
        return color;
    }

    public void add() {
        // Uses the same cap as the input slot. With an empty input the stack count is 0, so the
        // else branch sets count to 0.
        if ((input.method_7677().method_7947() == 1 && !input.method_7677().method_7946())) {
            count = Math.min(count + 1, Math.min(16, inventory.item.method_7947()));
        } else {
            count = Math.min(count + 1, Math.min(input.method_7677().method_7947(), inventory.item.method_7947()));
        }
    }

    public void sub() {
        // Has only a lower bound. A count of 0 makes method_7609 show no output.
        count = Math.max(count - 1, 0);
    }

    public int getCount() {
        return count;
    }

    @Environment(EnvType.CLIENT)
    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public @NotNull class_1799 method_7601(@NotNull class_1657 player, int index) {
        class_1799 itemStack = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 itemStack2 = slot.method_7677();
            class_1799 itemStack3 = itemStack2.method_7972();
            // Input and output go to player slots 2 onward, filled from the end. Player slots go
            // to slots 0 and 1, where only the input accepts anything.
            if (index < 2) {
                if (!method_7616(itemStack2, 2, field_7761.size(), true)) {
                    return class_1799.field_8037;
                }
                slot.method_7670(itemStack2, itemStack3);
            } else if (!method_7616(itemStack2, 0, 2, false)) {
                return class_1799.field_8037;
            }
            if (itemStack2.method_7960()) {
                slot.method_7673(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
            // Nothing moved, so no slot is charged for a take.
            if (itemStack2.method_7947() == itemStack3.method_7947()) {
                return class_1799.field_8037;
            }
            // Passes a copy holding only the moved amount, so for the output slot the infusion
            // items and input are charged for what was moved.
            slot.method_7667(player, itemStack3.method_46651(itemStack3.method_7947() - itemStack2.method_7947()));
        }
        // Always returns empty, so the base shift-click loop stops after one move.
        return class_1799.field_8037;
    }

    @Override
    public void method_7609(@NotNull class_1263 container) {
        // The preview needs an input, a nonzero count and element items left; otherwise the output
        // is emptied.
        if (input.method_7681() && count != 0 && !inventory.item.method_7960()) {
            ElementItem item = (ElementItem) inventory.item.method_7909();
            // A single unstackable input becomes one copy carrying count and 16. Any other input
            // becomes count copies, each carrying 1 and 1. Example: count 5 with 10 arrows shows 5
            // arrows.
            if ((input.method_7677().method_7947() == 1 && !input.method_7677().method_7946())) {
                class_1799 itemStack = input.method_7677().method_7972();
                itemStack.method_57379(CustomComponents.ELEMENTAL_INFUSION, new ElementalInfusionContent(item.getElementType(), count, 16));
                output.method_7673(itemStack);
            } else {
                class_1799 itemStack = input.method_7677().method_46651(count);
                itemStack.method_57379(CustomComponents.ELEMENTAL_INFUSION, new ElementalInfusionContent(item.getElementType(), 1, 1));
                output.method_7673(itemStack);
            }
        } else {
            output.method_7673(class_1799.field_8037);
        }
        // The base call then sends the slot changes out.
        super.method_7609(container);
    }

    @Override
    public void method_7595(@NotNull class_1657 player) {
        super.method_7595(player);
        // Clears the preview before the container is returned, so only the real input goes back
        // and the output copy is not handed out as well.
        output.method_7673(class_1799.field_8037);
        method_7607(player, inventory);
    }

    /**
     * Marker interface: items implementing it are refused by the input slot and skipped by
     * infusionItem.
     */
    public interface BlockedItem {
    }

    public static void infusionItem(class_1799 itemStack, Element.Type type, int count) {
        // Applies an infusion without the menu. Only class_1831 items and class_1802.field_8547
        // are infused, with the count clamped to 0..16 and 16 as the second figure; for example,
        // 20 is stored as 16.
        if (itemStack.method_7909() instanceof BlockedItem || Tags.isElement(itemStack)) return;
        class_1792 item = itemStack.method_7909();
        if (item instanceof class_1831 || item == class_1802.field_8547) {
            itemStack.method_57379(CustomComponents.ELEMENTAL_INFUSION, new ElementalInfusionContent(type.ordinal(), class_3532.method_15340(count, 0, 16), 16));
        }
    }
}
