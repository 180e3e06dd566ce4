// Stand-in for Jade's ToolHandler: only the members this project overrides.
package snownee.jade.addon.harvest;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import snownee.jade.api.IJadeProvider;

public interface ToolHandler extends IJadeProvider {
    /**
     * An empty stack here means no tool; HarvestToolProvider.getTools skips it.
     */
    ItemStack test(BlockState state, Level world, BlockPos pos);

    List<ItemStack> getTools();
}
