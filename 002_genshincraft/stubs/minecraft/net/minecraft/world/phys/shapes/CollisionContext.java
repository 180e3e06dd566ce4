// Stand-in for Minecraft's CollisionContext: only the members this project calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    // The context of no entity in particular.
    static CollisionContext empty() {
        // Always returns the same shared instance.
        return EntityCollisionContext.EMPTY;
    }
}
