/*
 * Forces the scaling-health mod's heart display to its vanilla icon style by overwriting the style
 * supplier at the end of every HeartsInfo constructor.
 */
package net.galtevik.genshincraft.mixin.forge.compatibility;

import java.util.function.Supplier;

import net.silentchaos512.scalinghealth.client.gui.health.HeartIconStyle;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@SuppressWarnings({"UnresolvedMixinReference", "deprecation"})
@Pseudo
@Mixin(targets = "net.silentchaos512.scalinghealth.client.gui.health.HeartsInfo", remap = false)
public class HeartsInfoMixin {

    @Shadow Supplier<HeartIconStyle> heartStyle;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void init(CallbackInfo ci){
        // Runs after the constructor body has finished, so it replaces whatever supplier the
        // constructor assigned.
        heartStyle = () -> HeartIconStyle.VANILLA;
    }
}
