// Stand-in for Minecraft's SyncedDataHolder: only the members this project needs.
package net.minecraft.network.syncher;

/**
 * A marker type: defineId and Builder accept only classes that implement it.
 */
public interface SyncedDataHolder {
}
