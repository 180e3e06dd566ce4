/*
 * Sends each `GenshinCraftTab` creative tab to NeoForge's deferred `TABS` register, wrapping the
 * prebuilt tab in a supplier.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.item.GenshinCraftTab;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.world.item.CreativeModeTab;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinCraftTab.class)
public class Tabs {

    @Overwrite
    private static void register(String id, CreativeModeTab tab) {
        GenshinCraftNeoForge.TABS.register(id, () -> tab);
    }
}
