/*
 * Sends each `CustomTriggers` registration to NeoForge's deferred `TRIGGER_TYPES` register.
 */
package net.galtevik.genshincraft.mixin.neoforge.register;

import net.galtevik.genshincraft.advancement.CustomTriggers;
import net.galtevik.genshincraft.neoforge.GenshinCraftNeoForge;
import net.minecraft.advancements.CriterionTrigger;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(CustomTriggers.class)
public class Triggers {

    @Overwrite
    private static <T extends CriterionTrigger<?>> T register(String id, T trigger) {
        GenshinCraftNeoForge.TRIGGER_TYPES.register(id, () -> trigger);
        // The trigger is returned immediately with its concrete type, so callers can keep it as a
        // constant.
        return trigger;
    }

}
