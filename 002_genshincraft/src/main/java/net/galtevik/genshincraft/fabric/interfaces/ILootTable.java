/*
 * Declares one setter through which implementers receive a resource-location identifier.
 */
package net.galtevik.genshincraft.fabric.interfaces;

import net.minecraft.resources.ResourceLocation;

public interface ILootTable {
    void genshincraft$setId(ResourceLocation id);
}
