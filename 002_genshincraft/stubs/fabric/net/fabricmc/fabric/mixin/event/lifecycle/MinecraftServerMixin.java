// Stand-in for Fabric API's lifecycle mixin into MinecraftServer: fires the server's lifecycle, tick
// and tags-loaded events where Fabric API fires them.
package net.fabricmc.fabric.mixin.event.lifecycle;

import java.util.Collection;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

import net.fabricmc.fabric.api.event.lifecycle.v1.CommonLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    /**
     * Shadowed so TAGS_LOADED can hand listeners this server's registries.
     */
    @Shadow
    public abstract RegistryAccess registryAccess();

    // Before the levels and the command dispatcher are made.
    @Inject(method = "start()V", at = @At(value = "INVOKE", target = "Lnet/minecraft/server/MinecraftServer;initServer()Z"))
    private void beforeSetupServer(CallbackInfo info) {
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting((MinecraftServer) (Object) this);
    }

    // Once the server is set up, before its first tick.
    @Inject(method = "start()V", at = @At("TAIL"))
    private void afterSetupServer(CallbackInfo info) {
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted((MinecraftServer) (Object) this);
    }

    /**
     * At TAIL, so SERVER_STOPPED fires only after stopServer has done all its own shutdown work.
     */
    @Inject(method = "stopServer()V", at = @At("TAIL"))
    private void afterShutdownServer(CallbackInfo info) {
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped((MinecraftServer) (Object) this);
    }

    /**
     * At TAIL, so END_SERVER_TICK listeners run after the tick's own work; hasTimeLeft is not
     * passed on to them.
     */
    @Inject(method = "tickServer(Ljava/util/function/BooleanSupplier;)V", at = @At("TAIL"))
    private void onEndTick(BooleanSupplier hasTimeLeft, CallbackInfo info) {
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick((MinecraftServer) (Object) this);
    }

    // Fabric API fires it when reloaded data has given the registries their tags, which the
    // stand-in's reload does here.
    @Inject(method = "reloadResources(Ljava/util/Collection;)Ljava/util/concurrent/CompletableFuture;", at = @At("RETURN"))
    private void endResourceReload(Collection<String> selectedIds, CallbackInfoReturnable<CompletableFuture<Void>> info) {
        // Fires on every reloadResources call, whatever packs are selected; false tells listeners
        // this load is not the client's.
        CommonLifecycleEvents.TAGS_LOADED.invoker().onTagsLoaded(this.registryAccess(), false);
    }
}
