/*
 * Sends each `GenshinFeatures` registration to NeoForge's deferred `FEATURES` register, wrapping
 * the feature in a supplier.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.feature.GenshinFeatures;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.world.level.levelgen.feature.Feature;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinFeatures.class)
public class Features {

    @Overwrite
    private static <T extends Feature<?>> void register(String id, T feature) {
        GenshinCraftNeoForge.FEATURES.register(id, () -> feature);
    }
}
