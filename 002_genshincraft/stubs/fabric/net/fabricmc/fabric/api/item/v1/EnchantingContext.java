// Stand-in for Fabric API's EnchantingContext: only the members this project uses.
package net.fabricmc.fabric.api.item.v1;

/**
 * In FabricItem's default, PRIMARY checks isPrimaryItem and ACCEPTABLE checks canEnchant.
 */
public enum EnchantingContext {
    PRIMARY,
    ACCEPTABLE
}
