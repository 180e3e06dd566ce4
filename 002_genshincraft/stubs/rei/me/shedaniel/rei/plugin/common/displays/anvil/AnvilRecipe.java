// Stand-in for REI's AnvilRecipe: only the members this project calls.
package me.shedaniel.rei.plugin.common.displays.anvil;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AnvilRecipe {
    /**
     * Not a Display, so the display registry keeps it among its other objects.
     */
    public AnvilRecipe(ResourceLocation id, List<ItemStack> leftInput, List<ItemStack> rightInputs, List<ItemStack> outputs, OptionalInt cost) {
    }
}
