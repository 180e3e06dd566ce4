// Stand-in for Minecraft's ClipContext: only the members this project calls.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Describes one ray for BlockGetter.clip: its two ends and which block shape stops it.
 */
public class ClipContext {
    private final Vec3 from;
    private final Vec3 to;
    private final ClipContext.Block block;

    public ClipContext(Vec3 from, Vec3 to, ClipContext.Block block, ClipContext.Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
    }

    public Vec3 getTo() {
        return this.to;
    }

    public Vec3 getFrom() {
        return this.from;
    }

    // The shape a ray stops at: the block's collision shape, or its outline.
    public VoxelShape getBlockShape(BlockState state, BlockGetter level, BlockPos pos) {
        // COLLIDER uses the collision shape, so blocks without one let the ray through. OUTLINE
        // uses the outline shape.
        return this.block == ClipContext.Block.COLLIDER ? state.getCollisionShape(level, pos) : state.getShape(level, pos);
    }

    public enum Block {
        COLLIDER,
        OUTLINE;
    }

    public enum Fluid {
        NONE,
        ANY;
    }
}
