// Stand-in for Minecraft's BlockRenderDispatcher: only the members this project calls. Block models
// are baked from the resource packs by the real game; here a block state's model has no quads and
// keeps the name of the model it stands for (the block's id, '#', its properties), which is
// recorded where it is drawn.
package net.minecraft.client.renderer.block;

import java.util.stream.Collectors;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;

public class BlockRenderDispatcher {
    /**
     * Builds a new model on each call. For example, a state with facing=north and lit=false is
     * named "<block id>#facing=north,lit=false", in getValues order. A block with no properties
     * gives its id and a bare '#'.
     */
    public BakedModel getBlockModel(BlockState state) {
        return new BlockModel(BuiltInRegistries.BLOCK.getKey(state.getBlock()) + "#" + state.getValues().entrySet().stream()
                .map(entry -> entry.getKey().getName() + "=" + (entry.getValue() instanceof StringRepresentable named ? named.getSerializedName() : entry.getValue())).collect(Collectors.joining(",")));
    }

    // Not in Minecraft: a block state's model, by name.
    public record BlockModel(String location) implements BakedModel {
        @Override
        public boolean isGui3d() {
            return true;
        }

        @Override
        public boolean usesBlockLight() {
            return true;
        }
    }
}
