// Stand-in for Minecraft's ArmorSlot: one worn piece of the player's armour; it takes only what is worn there.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Holds one worn armour piece. A stack is accepted only if the owner would wear it in exactly this
 * equipment slot.
 */
class ArmorSlot extends Slot {
    private final LivingEntity owner;
    private final EquipmentSlot slot;

    public ArmorSlot(Container container, LivingEntity owner, EquipmentSlot slot, int slotIndex, int x, int y) {
        super(container, slotIndex, x, y);
        this.owner = owner;
        this.slot = slot;
    }

    /**
     * Never more than one item, even of a stackable item.
     */
    @Override
    public int getMaxStackSize() {
        return 1;
    }

    @Override
    public boolean mayPlace(ItemStack stack) {
        return this.slot == this.owner.getEquipmentSlotForItem(stack);
    }
}
