/*
 * Appends one extra biome modifier, built from the placed feature genshincraft:treasure_chest, to
 * each list the runModifiers lambda passes to applyBiomeModifiers.
 */
package net.galtevik.genshincraft.mixin.forge;

import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;
import java.util.stream.Stream;

import net.galtevik.genshincraft.forge.CustomBiomeModifier;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.server.ServerLifecycleHooks;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(ServerLifecycleHooks.class)
public class ServerLifecycleHooksMixin
{
    /**
     * Argument 1 of applyBiomeModifiers is swapped for a new list: the original modifiers in
     * order, followed by a CustomBiomeModifier wrapping the treasure_chest holder found through
     * the lambda's RegistryAccess. Both lookups throw if the placed-feature registry or that key
     * is absent, so the feature has to be registered before modifiers run. Stream.toList returns
     * an unmodifiable list.
     */
    @ModifyArg(method = "lambda$runModifiers$4(Ljava/util/List;Lnet/minecraft/core/RegistryAccess;Lnet/minecraft/core/Registry;Ljava/util/Set;Lnet/minecraft/core/Holder$Reference;)V", at = @At(value = "INVOKE", target = "Lnet/neoforged/neoforge/common/world/ModifiableBiomeInfo;applyBiomeModifiers(Lnet/minecraft/core/Holder;Ljava/util/List;Lnet/minecraft/core/RegistryAccess;)Z"), index = 1)
    private static List<BiomeModifier> runModifiers(List<BiomeModifier> modifiers, @Local(argsOnly = true) RegistryAccess access)
    {
        return Stream.concat(modifiers.stream(), Stream.of(new CustomBiomeModifier((Holder) access.registryOrThrow(Registries.PLACED_FEATURE).getHolderOrThrow(ResourceKey.create(Registries.PLACED_FEATURE, ResourceLocation.fromNamespaceAndPath("genshincraft", "treasure_chest")))))).toList();
    }
}
