/*
 * Registers the cutout render layer for six plant blocks, so transparent texture pixels are cut
 * away instead of drawn solid. ClientInitializer calls init once when the client starts.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.block.GenshinBlocks;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ItemBlockRenderTypes;

public class BlockRenderTypes {
	static void init() {
		ItemBlockRenderTypes.TYPE_BY_BLOCK.put(GenshinBlocks.wolfhook, RenderType.cutout());
		ItemBlockRenderTypes.TYPE_BY_BLOCK.put(GenshinBlocks.sweet_flower, RenderType.cutout());
		ItemBlockRenderTypes.TYPE_BY_BLOCK.put(GenshinBlocks.mint, RenderType.cutout());
		ItemBlockRenderTypes.TYPE_BY_BLOCK.put(GenshinBlocks.cuihua_sapling, RenderType.cutout());
		ItemBlockRenderTypes.TYPE_BY_BLOCK.put(GenshinBlocks.berry_plant, RenderType.cutout());
		ItemBlockRenderTypes.TYPE_BY_BLOCK.put(GenshinBlocks.valberry_plant, RenderType.cutout());
	}
}
