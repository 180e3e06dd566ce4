// Stand-in for Jade's HarvestToolProvider: only the members this project calls; handlers are kept by uid.
package snownee.jade.addon.harvest;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class HarvestToolProvider {
    private static final Map<ResourceLocation, ToolHandler> TOOL_HANDLERS = new LinkedHashMap<>();

    public static void registerHandler(ToolHandler handler) {
        TOOL_HANDLERS.put(handler.getUid(), handler);
    }
}
