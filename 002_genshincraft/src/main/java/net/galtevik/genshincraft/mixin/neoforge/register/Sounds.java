/*
 * Creates and registers a sound event for each `GenshinSounds` id on NeoForge's deferred `SOUNDS`
 * register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinSounds.class)
public class Sounds {

    @Overwrite
    private static SoundEvent register(String id) {
        // The event is variable-range and namespaced under "genshincraft", so id "hit" becomes
        // "genshincraft:hit".
        var event = SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", id));
        GenshinCraftNeoForge.SOUNDS.register(id, () -> event);
        return event;
    }

}
