/*
 * Diverts ArtifactItem stacks away from the player's main inventory into the artifact inventory by
 * cancelling add and setItem at their start.
 */
package net.galtevik.genshincraft.mixin.shadow;

import net.galtevik.genshincraft.gui.shadow.ArtifactMenu;
import net.galtevik.genshincraft.item.artifact.shadow.ArtifactItem;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1661.class)
public class InventoryMixin {
    @Shadow
    @Final
    public class_1657 field_7546;
    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void add(int slot, class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
        // When the level's field_9236 is set the stack counts as added without calling tryAdd;
        // otherwise tryAdd decides, and a failed tryAdd lets the normal add run.
        if (stack.method_7909() instanceof ArtifactItem && (field_7546.method_37908().field_9236 || field_7546.getArtifactInventory().tryAdd(stack))) {
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "setItem", at = @At("HEAD"), cancellable = true)
    private void set(int index, class_1799 stack, CallbackInfo ci) {
        // With both method_7337 and field_9236 true, setItem always runs unchanged.
        if (this.field_7546.method_7337() && this.field_7546.method_37908().field_9236) return;
        // tryAdd is reached only after every earlier check passes: the open menu field_7512 must
        // be neither an ArtifactMenu nor field_7498, and the item must be an ArtifactItem.
        if (!(this.field_7546.field_7512 instanceof ArtifactMenu) && this.field_7546.field_7512 != this.field_7546.field_7498 && stack.method_7909() instanceof ArtifactItem && (field_7546.method_37908().field_9236 || field_7546.getArtifactInventory().tryAdd(stack))) {
            ci.cancel();
        }
    }
}
