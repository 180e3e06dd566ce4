// Stand-in for Minecraft's PickaxeItem: only the members this project calls.
package net.minecraft.world.item;

import net.minecraft.tags.BlockTags;

public class PickaxeItem extends DiggerItem {
    public PickaxeItem(Tier tier, Item.Properties properties) {
        // The pickaxe's own blocks are those in the MINEABLE_WITH_PICKAXE tag.
        super(tier, BlockTags.MINEABLE_WITH_PICKAXE, properties);
    }
}
