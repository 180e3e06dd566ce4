// Stand-in for Minecraft's WorldlyContainer: only the members this project calls.
package net.minecraft.world;

import javax.annotation.Nullable;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;

/**
 * Side-aware access: which slots a face exposes and whether items may enter or leave through it.
 * The direction for placing may be null.
 */
public interface WorldlyContainer extends Container {
    int[] getSlotsForFace(Direction side);

    boolean canPlaceItemThroughFace(int index, ItemStack itemStack, @Nullable Direction direction);

    boolean canTakeItemThroughFace(int index, ItemStack stack, Direction direction);
}
