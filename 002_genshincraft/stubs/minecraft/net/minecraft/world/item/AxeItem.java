// Stand-in for Minecraft's AxeItem: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, Item.Properties properties) {
        // Its tool component covers the blocks tagged as mineable with an axe.
        super(tier, BlockTags.MINEABLE_WITH_AXE, properties);
    }
}
