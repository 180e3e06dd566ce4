// Stand-in for Minecraft's NumberProvider: only the members this project calls.
package net.minecraft.world.level.storage.loot.providers.number;

public interface NumberProvider {
}
