// Stand-in for Minecraft's FilterMask: only the members this project needs.
package net.minecraft.network.chat;

public class FilterMask {
}
