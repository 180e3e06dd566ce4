// Stand-in for Minecraft's LevelStorageSource: only the members this project uses.
package net.minecraft.world.level.storage;

public class LevelStorageSource {
    /**
     * An inner class, so each instance needs an enclosing LevelStorageSource.
     */
    public class LevelStorageAccess {
    }
}
