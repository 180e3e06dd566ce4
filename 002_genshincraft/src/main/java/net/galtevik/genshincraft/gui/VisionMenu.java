/*
 * Builds the menu for a vision item: two element-restricted slots backed by a VisionContainer,
 * then 27 main-inventory slots and 9 hotbar slots from the player. The full constructor receives
 * the real container. The two shorter constructors wrap an air stack in a new VisionContainer and
 * take color and element type either from InitData or straight from a buffer. Shift-clicks move
 * stacks between the vision slots and the player's slots. The color is only stored for getColor.
 */
package net.galtevik.genshincraft.gui;

import net.galtevik.genshincraft.element.Element;
import net.galtevik.genshincraft.item.VisionContainer;
import net.galtevik.genshincraft.item.skill.ElementalBurstItem;
import net.galtevik.genshincraft.item.skill.ElementalSkillItem;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public class VisionMenu extends AbstractContainerMenu {
    /**
     * Color is written before type, and both this reader and the FriendlyByteBuf constructor read
     * them in that same order, so the order must stay matched.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, InitData> CODEC = StreamCodec.of((buf, data) -> {
        buf.writeInt(data.color);
        buf.writeEnum(data.type);
    }, buf -> new InitData(buf.readInt(), buf.readEnum(Element.Type.class)));
    /**
     * Must be assigned before any constructor runs, because every path passes it to the
     * superclass.
     */
    public static MenuType<VisionMenu> Type;
    public final VisionContainer inventory;
    private final int color;

    public VisionMenu(int containerId, Inventory inventory, InitData data) {
        this(containerId, inventory, new VisionContainer(new ItemStack(Items.AIR)), data.color, data.type);
    }

    /**
     * Reads color and then the enum from the buffer, mirroring what CODEC writes.
     */
    public VisionMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        this(containerId, inventory, new VisionContainer(new ItemStack(Items.AIR)), buf.readInt(), buf.readEnum(Element.Type.class));
    }

    public VisionMenu(int containerId, Inventory inventory1, VisionContainer inventory2, int color, Element.Type type) {
        super(Type, containerId);
        this.inventory = inventory2;
        this.color = color;
        // Slot 0 accepts only an ElementalSkillItem whose type equals the menu's element, and slot
        // 1 accepts only an ElementalBurstItem of that element, so shift-clicks into 0..1 are
        // filtered the same way.
        this.addSlot(new Slot(inventory, 0, 47, 31) {
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.getItem() instanceof ElementalSkillItem item && item.type == type;
            }
        });
        this.addSlot(new Slot(inventory, 1, 118, 31) {
            public boolean mayPlace(@NotNull ItemStack stack) {
                return stack.getItem() instanceof ElementalBurstItem item && item.type == type;
            }
        });

        // Menu slots 2..28 map to player indices 9..35, the rows after the hotbar; for example
        // i=1, l=0 gives index 18 drawn at y 102.
        for(int i = 0; i < 3; ++i) {
            for(int l = 0; l < 9; ++l) {
                this.addSlot(new Slot(inventory1, l + (i + 1) * 9, 8 + l * 18, 84 + i * 18));
            }
        }

        // Hotbar indices 0..8 become the last nine menu slots, 29..37.
        for(int j = 0; j < 9; ++j) {
            this.addSlot(new Slot(inventory1, j, 8 + j * 18, 142));
        }
    }

    @NotNull
    public ItemStack quickMoveStack(@NotNull Player player, int index) {
        ItemStack result = ItemStack.EMPTY;
        Slot slot = this.slots.get(index);
        if (slot.hasItem()) {
            ItemStack stack1 = slot.getItem();
            result = stack1.copy();
            // A stack in a vision slot (index 0 or 1) goes to slots 2 to the end, filled from the
            // end so the hotbar comes first; a stack from the player can only go to slots 0..1. If
            // nothing moves, EMPTY is returned.
            if (index < 2 ? !this.moveItemStackTo(stack1, 2, this.slots.size(), true) : !this.moveItemStackTo(stack1, 0, 2, false)) {
                return ItemStack.EMPTY;
            } else {
                // A fully moved stack clears its slot; a partial move only flags the slot as
                // changed.
                if (stack1.isEmpty()) {
                    slot.setByPlayer(ItemStack.EMPTY);
                } else {
                    slot.setChanged();
                }
                return result;
            }
        } else {
            return ItemStack.EMPTY;
        }
    }

    public boolean stillValid(@NotNull Player player) {
        return this.inventory.stillValid(player);
    }

    public int getColor() {
        return color;
    }

    public record InitData(int color, Element.Type type) {
    }
}
