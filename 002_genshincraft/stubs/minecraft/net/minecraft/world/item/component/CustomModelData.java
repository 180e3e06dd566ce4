// Stand-in for Minecraft's CustomModelData: only the members this project calls.
package net.minecraft.world.item.component;

public record CustomModelData(int value) {
}
