/*
 * Writes extra menu data into a RegistryFriendlyByteBuf supplied by the caller.
 */
package net.galtevik.genshincraft.interfaces;

import net.minecraft.network.RegistryFriendlyByteBuf;

public interface IExtendMenuProvider {
    void writeData(RegistryFriendlyByteBuf friendlyByteBuf);
}
