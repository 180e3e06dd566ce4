/*
 * Sends each `GenshinEffects` registration to NeoForge's deferred `EFFECTS` register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.effect.GenshinEffects;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffect;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(GenshinEffects.class)
public class Effects {

    @Overwrite
    private static Holder<MobEffect> register(String id, MobEffect mobEffect) {
        // The deferred holder returned by `register` serves directly as the `Holder` callers
        // receive.
        return GenshinCraftNeoForge.EFFECTS.register(id, () -> mobEffect);
    }
}
