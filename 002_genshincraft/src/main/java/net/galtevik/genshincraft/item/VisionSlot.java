/*
 * Inventory slot that passes its container, index and x and y position straight to Slot, and holds
 * the genshincraft item/empty_vision resource location.
 */
package net.galtevik.genshincraft.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.inventory.Slot;

public class VisionSlot extends Slot {
    protected static final ResourceLocation EMPTY_VISION = ResourceLocation.fromNamespaceAndPath("genshincraft", "item/empty_vision");

    public VisionSlot(Container container, int i, int j, int k) {
        super(container, i, j, k);
    }
}
