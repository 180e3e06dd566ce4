// Stand-in for Fabric API's interaction mixin into Minecraft: ClientPreAttackCallback fires as a left click starts an attack, and a listener that takes it ends the attack there.
package net.fabricmc.fabric.mixin.event.interaction.client;

import net.fabricmc.fabric.api.event.client.player.ClientPreAttackCallback;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    /**
     * Injected at HEAD and cancellable, so the callback runs before any of vanilla's attack logic.
     */
    @Inject(method = "startAttack()Z", at = @At("HEAD"), cancellable = true)
    private void startAttack(CallbackInfoReturnable<Boolean> info) {
        Minecraft client = (Minecraft) (Object) this;
        // The 1 is the click count passed on; a listener returning true makes startAttack return
        // false before vanilla attacks.
        if (ClientPreAttackCallback.EVENT.invoker().onClientPlayerPreAttack(client, client.player, 1)) {
            info.setReturnValue(false);
        }
    }
}
