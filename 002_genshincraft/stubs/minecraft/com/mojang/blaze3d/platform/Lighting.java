// Stand-in for Mojang's Blaze3D Lighting: only the members this project calls (no GL).
package com.mojang.blaze3d.platform;

/**
 * Both calls do nothing: there is no GL lighting state to set.
 */
public class Lighting {
    public static void setupForFlatItems() {
    }

    public static void setupFor3DItems() {
    }
}
