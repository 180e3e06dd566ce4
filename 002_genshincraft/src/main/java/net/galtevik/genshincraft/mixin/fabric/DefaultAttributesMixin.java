package net.galtevik.genshincraft.mixin.fabric;

import java.util.Map;

import net.galtevik.genshincraft.attribute.GenshinAttributes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Injected at RETURN of the static initializer, so SUPPLIERS is already filled when the loop
 * runs.
 */
@Mixin(DefaultAttributes.class)
public class DefaultAttributesMixin {
    @Shadow @Final private static Map<EntityType<? extends LivingEntity>, AttributeSupplier> SUPPLIERS;

    // Rescale the default base values of every entity; players get their own base defense afterwards.
    @Inject(at = @At("RETURN"), method = "<clinit>()V")
    private static void init(CallbackInfo info) {
        // Every container must hold MAX_HEALTH and DEFENSE; a missing one makes get return null
        // and throws here. A base of 10 becomes 324.
        for (AttributeSupplier container : SUPPLIERS.values()) {
            ((AttributeInstance) container.instances.get(Attributes.MAX_HEALTH)).baseValue *= 32.4;
            ((AttributeInstance) container.instances.get(GenshinAttributes.DEFENSE)).baseValue = 505.0;
            // Only this attribute is checked first, since not every container holds it.
            if (container.hasAttribute(Attributes.ATTACK_DAMAGE)) {
                ((AttributeInstance) container.instances.get(Attributes.ATTACK_DAMAGE)).baseValue *= 24.0;
            }
        }
        ((AttributeInstance) SUPPLIERS.get(EntityType.PLAYER).instances.get(GenshinAttributes.DEFENSE)).baseValue = 232.0;
    }
}
