// Stand-in for Fabric API's biome mixin into MinecraftServer: the biome modifications are applied
// once the new server's registries exist.
package net.fabricmc.fabric.mixin.biome;

import net.fabricmc.fabric.impl.biome.modification.BiomeModificationImpl;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MinecraftServer.class)
public abstract class MinecraftServerMixin {
    @Shadow
    public abstract RegistryAccess registryAccess();

    /**
     * This runs at the constructor's return, when registryAccess() is usable. Every new server
     * applies all modifiers held at that moment.
     */
    @Inject(method = "<init>()V", at = @At("RETURN"))
    private void finalizeWorldGen(CallbackInfo info) {
        BiomeModificationImpl.INSTANCE.finalizeWorldGen(this.registryAccess());
    }
}
