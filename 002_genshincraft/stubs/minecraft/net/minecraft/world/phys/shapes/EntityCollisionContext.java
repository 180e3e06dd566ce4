// Stand-in for Minecraft's EntityCollisionContext: only the members the stand-in calls.
package net.minecraft.world.phys.shapes;

public class EntityCollisionContext implements CollisionContext {
    /**
     * Has no state, so one instance serves every caller.
     */
    static final CollisionContext EMPTY = new EntityCollisionContext();
}
