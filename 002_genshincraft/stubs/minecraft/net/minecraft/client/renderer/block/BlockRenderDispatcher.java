// Stand-in for Minecraft's BlockRenderDispatcher: only the members this project calls.
package net.minecraft.client.renderer.block;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    // Block models are baked by the real game; none are known here.
    public BakedModel getBlockModel(BlockState state) {
        return null;
    }
}
