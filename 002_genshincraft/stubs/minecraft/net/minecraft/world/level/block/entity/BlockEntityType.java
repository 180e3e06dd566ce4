// Stand-in for Minecraft's BlockEntityType: only the members this project calls, and the game's
// chest (the block entity the project's treasure chests are). The game registers the types; the
// stand-in's one needs no registry.
package net.minecraft.world.level.block.entity;

public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = new BlockEntityType<>();

    /**
     * Private, so CHEST is the only instance there is.
     */
    private BlockEntityType() {
    }
}
