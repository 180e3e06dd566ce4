package net.galtevik.genshincraft.mixin.fabric;

import java.util.Map;

import net.galtevik.genshincraft.attribute.shadow.GenshinAttributes;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1324;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.minecraft.class_5135;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injected at RETURN of the static initializer, so field_23730 is already filled when the loop
 * runs.
 */
@Mixin(class_5135.class)
public class DefaultAttributesMixin {
    @Shadow @Final private static Map<class_1299<? extends class_1309>, class_5132> field_23730;

    // Rescale the default base values of every entity; players get their own base defense afterwards.
    @Inject(at = @At("RETURN"), method = "<clinit>()V")
    private static void init(CallbackInfo info) {
        // Every container must hold field_23716 and DEFENSE; a missing one makes get return null
        // and throws here. A base of 10 becomes 324.
        for (class_5132 container : field_23730.values()) {
            ((class_1324) container.field_23713.get(class_5134.field_23716)).field_23704 *= 32.4;
            ((class_1324) container.field_23713.get(GenshinAttributes.DEFENSE)).field_23704 = 505.0;
            // Only this attribute is checked first, since not every container holds it.
            if (container.method_27310(class_5134.field_23721)) {
                ((class_1324) container.field_23713.get(class_5134.field_23721)).field_23704 *= 24.0;
            }
        }
        ((class_1324) field_23730.get(class_1299.field_6097).field_23713.get(GenshinAttributes.DEFENSE)).field_23704 = 232.0;
    }
}
