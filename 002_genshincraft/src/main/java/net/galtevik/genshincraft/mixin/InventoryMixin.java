package net.galtevik.genshincraft.mixin;

import net.galtevik.genshincraft.gui.ArtifactMenu;
import net.galtevik.genshincraft.item.artifact.ArtifactItem;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Inventory.class)
public class InventoryMixin {
    /**
     * The inventory's owner, used to reach its level and its artifact inventory.
     */
    @Shadow
    @Final
    public Player player;
    /**
     * An artifact never goes through the vanilla add. When isClientSide is true, success is reported
     * and nothing is stored. Otherwise success depends on the artifact inventory taking the stack.
     * If it refuses, the vanilla add runs.
     */
    @Inject(method = "add(ILnet/minecraft/world/item/ItemStack;)Z", at = @At("HEAD"), cancellable = true)
    private void add(int slot, ItemStack stack, CallbackInfoReturnable<Boolean> cir) {
        // On the client tryAdd is never reached, so only the server changes the artifact
        // inventory.
        if (stack.getItem() instanceof ArtifactItem && (player.level().isClientSide || player.getArtifactInventory().tryAdd(stack))) {
            // Setting a return value cancels the vanilla add, so the artifact is not also placed
            // in a main slot.
            cir.setReturnValue(true);
        }
    }

    @Inject(method = "setItem", at = @At("HEAD"), cancellable = true)
    private void set(int index, ItemStack stack, CallbackInfo ci) {
        // When isCreative and isClientSide are both true, setItem always runs normally.
        if (this.player.isCreative() && this.player.level().isClientSide) return;
        // The redirect happens only when the open menu is neither an ArtifactMenu nor inventoryMenu.
        // Short-circuiting means tryAdd, which stores the stack, is called only once every earlier
        // check passes.
        if (!(this.player.containerMenu instanceof ArtifactMenu) && this.player.containerMenu != this.player.inventoryMenu && stack.getItem() instanceof ArtifactItem && (player.level().isClientSide || player.getArtifactInventory().tryAdd(stack))) {
            // Cancelling skips the write, so the target slot keeps its previous content.
            ci.cancel();
        }
    }
}
