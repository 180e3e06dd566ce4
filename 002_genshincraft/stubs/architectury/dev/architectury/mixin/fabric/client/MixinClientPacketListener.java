// Stand-in for Architectury API's Fabric mixin into the client's packet listener: only what REI's
// stand-in needs: ClientRecipeUpdateEvent once the server's recipes are in.
package dev.architectury.mixin.fabric.client;

import dev.architectury.event.events.client.ClientRecipeUpdateEvent;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.protocol.game.ClientboundUpdateRecipesPacket;
import net.minecraft.world.item.crafting.RecipeManager;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ClientPacketListener.class)
public abstract class MixinClientPacketListener {
    @Shadow
    @Final
    private RecipeManager recipeManager;

    /**
     * At RETURN, so listeners see the manager after the packet has been applied. The full
     * descriptor pins the method.
     */
    @Inject(method = "handleUpdateRecipes(Lnet/minecraft/network/protocol/game/ClientboundUpdateRecipesPacket;)V", at = @At("RETURN"))
    private void handleUpdateRecipes(ClientboundUpdateRecipesPacket packet, CallbackInfo info) {
        ClientRecipeUpdateEvent.EVENT.invoker().update(this.recipeManager);
    }
}
