// Part of the start (loader stand-in): whose changes to the game's code are in. NeoForge patches
// Minecraft's classes, so the Minecraft stand-in calls NeoForge's hooks, but only in a NeoForge
// start; Fabric API changes them with its mixins (stubs/fabric's fabric-api.mixins.json, applied
// only in a Fabric start).
package launcher.game;

/**
 * Never instantiated: the private constructor leaves only the static flag below.
 */
public final class Patches {
    /** Set by the NeoForge start before any of the game's classes runs. */
    public static boolean neoForge;

    private Patches() {
    }
}
