// Stand-in for Jade's HarvestToolProvider: only the members this project and Jade's stand-in call; handlers are kept by uid.
package snownee.jade.addon.harvest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class HarvestToolProvider {
    public static final Map<ResourceLocation, ToolHandler> TOOL_HANDLERS = new LinkedHashMap<>();

    public static void registerHandler(ToolHandler handler) {
        // Keyed by uid: a second handler with the same uid replaces the first but keeps the
        // first's place in the map's order.
        TOOL_HANDLERS.put(handler.getUid(), handler);
    }

    // The tools the handlers name for a block, which Jade shows in the block's tooltip.
    public static List<ItemStack> getTools(BlockState state, Level level, BlockPos pos) {
        List<ItemStack> tools = new ArrayList<>();
        for (ToolHandler handler : TOOL_HANDLERS.values()) {
            ItemStack tool = handler.test(state, level, pos);
            // An empty stack adds nothing, so the list may be empty. Tools come in handler
            // registration order.
            if (!tool.isEmpty()) {
                tools.add(tool);
            }
        }
        return tools;
    }
}
