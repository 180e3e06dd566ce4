// Stand-in for Fabric API's client lifecycle mixin into Minecraft: fires the client's end-of-tick event where Fabric API fires it.
package net.fabricmc.fabric.mixin.event.lifecycle.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.client.Minecraft;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public abstract class MinecraftMixin {
    /**
     * At TAIL, so END_CLIENT_TICK fires once per client tick, after everything that tick did.
     */
    @Inject(method = "tick()V", at = @At("TAIL"))
    private void onEndTick(CallbackInfo info) {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick((Minecraft) (Object) this);
    }
}
