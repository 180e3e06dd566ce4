// Stand-in for Fabric API's CommandRegistrationCallback: only the members this project calls.
package net.fabricmc.fabric.api.command.v2;

import com.mojang.brigadier.CommandDispatcher;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.event.EventFactory;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;

/**
 * Listeners get the dispatcher of a freshly built Commands, so anything they register sits beside
 * the vanilla commands. Each new Commands instance calls them once again.
 */
@FunctionalInterface
public interface CommandRegistrationCallback {
    /**
     * The invoker hands the same dispatcher, build context and selection to every callback in
     * registration order. With no callbacks it does nothing.
     */
    Event<CommandRegistrationCallback> EVENT = EventFactory.createArrayBacked(CommandRegistrationCallback.class, callbacks -> (dispatcher, registryAccess, environment) -> {
        for (CommandRegistrationCallback callback : callbacks) {
            callback.register(dispatcher, registryAccess, environment);
        }
    });

    /**
     * environment is the selection the Commands was built with. registryAccess is its build
     * context.
     */
    void register(CommandDispatcher<CommandSourceStack> dispatcher, CommandBuildContext registryAccess, Commands.CommandSelection environment);
}
