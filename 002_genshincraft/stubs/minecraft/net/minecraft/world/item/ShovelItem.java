// Stand-in for Minecraft's ShovelItem: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class ShovelItem extends DiggerItem {
    public ShovelItem(Tier tier, Item.Properties properties) {
        // The shovel's own blocks are those in the MINEABLE_WITH_SHOVEL tag.
        super(tier, BlockTags.MINEABLE_WITH_SHOVEL, properties);
    }
}
