/*
 * Registers model override predicates for the quantum tools, bow and arrow. Vanilla ItemProperties
 * runs these when its static initializer finishes. Every item listed gets a collapse predicate
 * read from the COLLAPSE data component. The quantum bow also gets pull, pulling and a quantum
 * predicate that depends on the ammo it would fire.
 */
package net.galtevik.genshincraft.mixin.client;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemProperties.class)
public abstract class ItemPropertiesMixin {
    /**
     * The body never runs; Mixin binds this shadow to the vanilla private register method.
     */
    @Shadow
    private static void register(Item item, ResourceLocation resourceLocation, ClampedItemPropertyFunction clampedItemPropertyFunction) {
        throw new AssertionError();
    }

    /**
     * Injected at the end of the static initializer, so these run once, after vanilla's own
     * registrations.
     */
    @Inject(method = "<clinit>()V", at = @At("RETURN"))
    private static void init(CallbackInfo ci) {
        // collapse is 1 when the stack's COLLAPSE component is true and 0 when it is false or
        // absent. The same predicate is repeated for each of the seven quantum items below.
        register(MiscItems.quantum_sword, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_pickaxe, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_axe, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_shovel, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_hoe, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_bow, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_arrow, ResourceLocation.fromNamespaceAndPath("genshincraft", "collapse"), (stack, level, entity, seed) -> stack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1 : 0);
        register(MiscItems.quantum_bow, ResourceLocation.withDefaultNamespace("pull"), (stack, level, entity, seed) -> {
            if (entity == null) {
                return 0;
            } else {
                // Counts only the exact stack being used, compared by identity. The value is ticks
                // in use divided by 20, so 10 ticks give 0.5.
                return entity.getUseItem() != stack ? 0 : (float)(stack.getUseDuration(entity) - entity.getUseItemRemainingTicks()) / 20;
            }
        });
        // 1 only while the entity is using this exact stack.
        register(MiscItems.quantum_bow, ResourceLocation.withDefaultNamespace("pulling"), (stack, level, entity, seed) -> entity != null && entity.isUsingItem() && entity.getUseItem() == stack ? 1 : 0);
        register(MiscItems.quantum_bow, ResourceLocation.fromNamespaceAndPath("genshincraft", "quantum"), (stack, level, entity, seed) -> {
            if (entity == null) {
                return 0;
            } else {
                ItemStack itemstack = entity.getProjectile(stack);
                // Gives 0 when no quantum arrow would be fired, 0.5 for an uncollapsed quantum
                // arrow and 1.0 for a collapsed one.
                return itemstack.is(MiscItems.quantum_arrow) ? (itemstack.getOrDefault(CustomComponents.COLLAPSE, false) ? 1.0f: 0.5f) : 0;
            }
        });
    }
}
