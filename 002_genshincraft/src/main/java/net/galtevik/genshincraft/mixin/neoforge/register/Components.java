/*
 * Sends each `CustomComponents` registration to NeoForge's deferred `COMPONENTS` register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.core.component.DataComponentType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(CustomComponents.class)
public class Components {

    @Overwrite
    private static <T> DataComponentType<T> register(String id, DataComponentType<T> dataComponentType) {
        GenshinCraftNeoForge.COMPONENTS.register(id, () -> dataComponentType);
        // The same instance is returned at once, so callers can hold it as a constant before the
        // deferred register runs.
        return dataComponentType;
    }
}
