// Stand-in for Fabric API's command mixin into Commands: mods register their commands once the
// vanilla ones are in the dispatcher.
package net.fabricmc.fabric.mixin.command;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hooks the Commands constructor so that mod commands join the vanilla ones in the same
 * dispatcher.
 */
@Mixin(Commands.class)
public abstract class CommandsMixin {
    /**
     * The Commands instance's own dispatcher, which the vanilla commands have filled by the time
     * the constructor returns.
     */
    @Shadow
    @Final
    private CommandDispatcher<CommandSourceStack> dispatcher;

    /**
     * Runs at the constructor's RETURN, after the vanilla registrations. The descriptor lists the
     * selection first and the build context second, and the handler's parameters follow that
     * order.
     */
    @Inject(method = "<init>(Lnet/minecraft/commands/Commands$CommandSelection;Lnet/minecraft/commands/CommandBuildContext;)V", at = @At("RETURN"))
    private void fabric_addCommands(Commands.CommandSelection environment, CommandBuildContext registryAccess, CallbackInfo info) {
        // Each built Commands fires the event once with its own dispatcher, so every new instance
        // gets the mod commands.
        CommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, registryAccess, environment);
    }
}
