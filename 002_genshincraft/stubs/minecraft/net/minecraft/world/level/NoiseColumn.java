// Stand-in for Minecraft's NoiseColumn: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.world.level.block.state.BlockState;

public final class NoiseColumn {
    private final int minY;
    private final BlockState[] column;

    public NoiseColumn(int minY, BlockState[] column) {
        this.minY = minY;
        this.column = column;
    }

    /**
     * pos is a world y: minY maps to index 0, and a y outside the column gives null.
     */
    public BlockState getBlock(int pos) {
        int i = pos - this.minY;
        return i >= 0 && i < this.column.length ? this.column[i] : null;
    }
}
