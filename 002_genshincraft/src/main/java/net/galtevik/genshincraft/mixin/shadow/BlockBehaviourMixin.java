/*
 * Patches block breaking so a non-collapsed quantum pickaxe can mine blocks whose destroy speed is
 * -1, and turns the block-properties noLootTable call into a no-op. The first patch wraps the
 * getDestroySpeed call inside getDestroyProgress and only changes its result; the second cancels
 * noLootTable before its body runs.
 */
package net.galtevik.genshincraft.mixin.shadow;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.item.shadow.MiscItems;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1922;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_4970.class)
public class BlockBehaviourMixin {
    @WrapOperation(method = "getDestroyProgress", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;getDestroySpeed(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)F"))
    private float getDestroyProgress(class_2680 instance, class_1922 blockGetter, class_2338 blockPos, Operation<Float> original, @Local(argsOnly = true) class_1657 player) {
        float i = original.call(instance, blockGetter, blockPos);
        // Unbreakable blocks become breakable with a non-collapsed quantum pickaxe
        if (i == -1) {
            class_1799 stack = player.method_6047();
            // Returning 6 hands getDestroyProgress a finite speed in place of -1; any other held
            // item, or a collapsed pickaxe, keeps the original value.
            if (stack.method_31574(MiscItems.quantum_pickaxe) && !stack.method_57825(CustomComponents.COLLAPSE, false)) return 6f;
        }
        return i;
    }

    @Mixin(class_4970.class_2251.class)
    private static class PropertiesMixin {
        @Inject(method = "noLootTable", at = @At("HEAD"), cancellable = true)
        private void noLootTable(CallbackInfoReturnable<class_4970.class_2251> cir) {
            // Returning the properties object itself keeps builder chains working, while nothing
            // the original noLootTable body would set is applied.
            cir.setReturnValue((class_4970.class_2251) (Object) this);
        }
    }
}
