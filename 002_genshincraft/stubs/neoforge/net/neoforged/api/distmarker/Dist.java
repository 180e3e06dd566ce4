// Stand-in for NeoForge's Dist: only the members this project uses.
package net.neoforged.api.distmarker;

/**
 * The side the code runs on: the client or a dedicated server.
 */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
