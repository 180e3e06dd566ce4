// Stand-in for Minecraft's KnownPack: only the members this project needs.
package net.minecraft.server.packs.repository;

public record KnownPack(String namespace, String id, String version) {
}
