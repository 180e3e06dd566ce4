// Stand-in for Minecraft's AirItem: the air item is named after its block.
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class AirItem extends Item {
    private final Block block;

    public AirItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
    }

    /**
     * Takes its name key from the block, so the item and the block share one translation.
     */
    @Override
    public String getDescriptionId() {
        return this.block.getDescriptionId();
    }
}
