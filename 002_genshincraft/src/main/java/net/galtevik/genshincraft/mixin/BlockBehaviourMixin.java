/*
 * Changes block behaviour in two places. Inside getDestroyProgress it wraps the destroy-speed
 * read, so a block reporting -1 counts as having speed 6 while the player holds a quantum pickaxe
 * whose COLLAPSE flag is not true. Separately it turns Properties.noLootTable into a call that
 * changes nothing and returns the same builder.
 */
package net.galtevik.genshincraft.mixin;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.item.MiscItems;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(BlockBehaviour.class)
public class BlockBehaviourMixin {
    /**
     * Only the getDestroySpeed call inside getDestroyProgress is wrapped; player comes from
     * getDestroyProgress's own arguments through Local.
     */
    @WrapOperation(method = "getDestroyProgress", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/level/block/state/BlockState;getDestroySpeed(Lnet/minecraft/world/level/BlockGetter;Lnet/minecraft/core/BlockPos;)F"))
    private float getDestroyProgress(BlockState instance, BlockGetter blockGetter, BlockPos blockPos, Operation<Float> original, @Local(argsOnly = true) Player player) {
        float i = original.call(instance, blockGetter, blockPos);
        // Unbreakable blocks become breakable with a non-collapsed quantum pickaxe
        if (i == -1) {
            ItemStack stack = player.getMainHandItem();
            // A stack with no COLLAPSE component counts as not collapsed, since getOrDefault
            // yields false; 6 then replaces the -1 in the progress calculation.
            if (stack.is(MiscItems.quantum_pickaxe) && !stack.getOrDefault(CustomComponents.COLLAPSE, false)) return 6f;
        }
        return i;
    }

    @Mixin(BlockBehaviour.Properties.class)
    private static class PropertiesMixin {
        @Inject(method = "noLootTable", at = @At("HEAD"), cancellable = true)
        private void noLootTable(CallbackInfoReturnable<BlockBehaviour.Properties> cir) {
            // Returning this at HEAD cancels the original body, so calling noLootTable leaves
            // every builder setting as it was.
            cir.setReturnValue((BlockBehaviour.Properties) (Object) this);
        }
    }
}
