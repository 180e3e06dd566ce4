// Stand-in for Jade's IJadeProvider: only the members this project overrides.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

public interface IJadeProvider {
    /**
     * HarvestToolProvider keys handlers by this, so equal uids replace each other.
     */
    ResourceLocation getUid();
}
