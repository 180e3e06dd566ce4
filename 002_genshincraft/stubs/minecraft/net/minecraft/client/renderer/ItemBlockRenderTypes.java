// Stand-in for Minecraft's ItemBlockRenderTypes: only the members this project calls.
package net.minecraft.client.renderer;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;

/**
 * A plain mutable HashMap, so a second entry for a block replaces the first.
 */
public class ItemBlockRenderTypes {
    // private in vanilla; Fabric's access widener opens it for the project's Fabric entry.
    public static final Map<Block, RenderType> TYPE_BY_BLOCK = new HashMap<>();
}
