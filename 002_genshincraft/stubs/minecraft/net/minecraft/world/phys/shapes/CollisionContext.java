// Stand-in for Minecraft's CollisionContext: only the members this project calls.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    // The real empty context answers for no entity; the stand-in's shapes never ask it anything.
    CollisionContext EMPTY = new CollisionContext() {
    };

    static CollisionContext empty() {
        return EMPTY;
    }
}
