// Stand-in for REI's AnvilRecipe: only the members this project calls.
package me.shedaniel.rei.plugin.common.displays.anvil;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class AnvilRecipe {
    private final ResourceLocation id;
    private final List<ItemStack> leftInput;
    private final List<ItemStack> rightInputs;
    private final List<ItemStack> outputs;
    private final OptionalInt cost;

    public AnvilRecipe(ResourceLocation id, List<ItemStack> leftInput, List<ItemStack> rightInputs, List<ItemStack> outputs, OptionalInt cost) {
        this.id = id;
        this.leftInput = leftInput;
        this.rightInputs = rightInputs;
        this.outputs = outputs;
        this.cost = cost;
    }
}
