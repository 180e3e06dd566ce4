// Stand-in for Minecraft's Potion: only the members this project calls.
package net.minecraft.world.item.alchemy;

public class Potion {
}
