/*
 * A menu with two element-filtered slots over a VisionContainer, followed by 27 main
 * player-inventory slots and 9 hotbar slots. The client-side constructors build it around a
 * placeholder container, using the colour and element type decoded from CODEC or from the buffer.
 * method_7601 moves a stack between the container pair and the player slots.
 */
package net.galtevik.genshincraft.gui.shadow;

import net.galtevik.genshincraft.element.shadow.Element;
import net.galtevik.genshincraft.item.shadow.VisionContainer;
import net.galtevik.genshincraft.item.skill.shadow.ElementalBurstItem;
import net.galtevik.genshincraft.item.skill.shadow.ElementalSkillItem;
import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2540;
import net.minecraft.class_3917;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

import org.jetbrains.annotations.NotNull;

public class VisionMenu extends class_1703 {

    /**
     * Writes the colour and then the type, and reads them back in the same order. This is the same
     * layout as VisionGuiProvider.writeData and the class_2540 constructor.
     */
    public static final class_9139<class_9129, InitData> CODEC = class_9139.method_56437(
            (buf, data) -> {
                buf.method_53002(data.color);
                buf.method_10817(data.type);
            },
            buf -> new InitData(buf.readInt(), buf.method_10818(Element.Type.class))
    );
    /**
     * Not final, and passed to super by every constructor, so it must be assigned before any menu
     * is built.
     */
    public static class_3917<VisionMenu> Type;
    public final VisionContainer inventory;
    private final int color;

    public VisionMenu(int containerId, class_1661 inventory, InitData data) {
        // Wraps a new stack of class_1802.field_8162 rather than any existing stack.
        this(containerId, inventory, new VisionContainer(new class_1799(class_1802.field_8162)), data.color, data.type);
    }

    public VisionMenu(int containerId, class_1661 playerInventory, class_2540 buf) {
        this(containerId, playerInventory, new VisionContainer(new class_1799(class_1802.field_8162)), buf.readInt(), buf.method_10818(Element.Type.class));
    }

    public VisionMenu(int containerId, class_1661 playerInventory, VisionContainer inventory, int color, Element.Type type) {
        super(Type, containerId);
        this.inventory = inventory;
        this.color = color;
        // A local class, so it can capture the constructor's type. It accepts only an
        // ElementalSkillItem whose type equals that type.
        class SkillSlot extends class_1735 {

            SkillSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            @Override
            public boolean method_7680(@NotNull class_1799 stack) {
                return stack.method_7909() instanceof ElementalSkillItem item && item.type == type;
            }
        }
        this.method_7621(new SkillSlot(this.inventory, 0, 47, 31));
        // Same as SkillSlot, but for ElementalBurstItem.
        class BurstSlot extends class_1735 {

            BurstSlot(class_1263 container, int index, int x, int y) {
                super(container, index, x, y);
            }

            @Override
            public boolean method_7680(@NotNull class_1799 stack) {
                return stack.method_7909() instanceof ElementalBurstItem item && item.type == type;
            }
        }
        this.method_7621(new BurstSlot(this.inventory, 1, 118, 31));
        // Menu indices 2-28 map to player-inventory indices 9-35 on an 18-pixel grid. Indices
        // 29-37 on the next line map to hotbar indices 0-8.
        for (int row = 0; row < 3; ++row) for (int col = 0; col < 9; ++col) this.method_7621(new class_1735(playerInventory, col + (row + 1) * 9, 8 + col * 18, 84 + row * 18));
        for (int slot = 0; slot < 9; ++slot) this.method_7621(new class_1735(playerInventory, slot, 8 + slot * 18, 142));
    }

    @NotNull
    @Override
    public class_1799 method_7601(@NotNull class_1657 player, int index) {
        class_1799 result = class_1799.field_8037;
        class_1735 slot = field_7761.get(index);
        if (slot.method_7681()) {
            class_1799 stack = slot.method_7677();
            result = stack.method_7972();
            // From slots 0-1 the stack goes into the player slots, searched from the end. From any
            // other slot it goes into slots 0-1, where only the slot whose filter matches accepts
            // it. If nothing moves, the result is empty.
            if (index < 2 ? !this.method_7616(stack, 2, this.field_7761.size(), true) : !this.method_7616(stack, 0, 2, false)) return class_1799.field_8037;
            // An emptied slot is set to the empty stack. Otherwise method_7668 is called on it.
            if (stack.method_7960()) slot.method_53512(class_1799.field_8037);
            else slot.method_7668();
        }
        return result;
    }

    @Override
    public boolean method_7597(@NotNull class_1657 player) {
        // The menu stays valid for as long as the container's method_5443 allows for this player.
        return inventory.method_5443(player);
    }

    public int getColor() {
        return color;
    }

    public record InitData(int color, Element.Type type) {

    }
}
