package net.galtevik.genshincraft.mixin.neoforge;

import java.util.OptionalInt;

import net.galtevik.genshincraft.interfaces.IExtendMenuProvider;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * On NeoForge a menu's opening data is sent only through openMenu(MenuProvider, Consumer); a provider
 * that has such data (IExtendMenuProvider) is opened that way, as Fabric's ExtendedScreenHandlerFactory
 * does in mixin/fabric/impl/gui.
 */
@Mixin(ServerPlayer.class)
public abstract class ServerPlayerMixin {
    /**
     * Providers that do not implement IExtendMenuProvider fall through to the original openMenu
     * untouched.
     */
    @Inject(method = "openMenu(Lnet/minecraft/world/MenuProvider;)Ljava/util/OptionalInt;", at = @At("HEAD"), cancellable = true)
    private void openMenuWithData(MenuProvider provider, CallbackInfoReturnable<OptionalInt> cir) {
        // The returned OptionalInt becomes this call's result, so callers see the container id
        // from the data-carrying overload.
        if (provider instanceof IExtendMenuProvider extend)
            cir.setReturnValue(((ServerPlayer) (Object) this).openMenu(provider, extend::writeData));
    }
}
