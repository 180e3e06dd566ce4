// Stand-in for Minecraft's MenuProvider: only the members this project calls.
package net.minecraft.world;

import net.fabricmc.fabric.api.screenhandler.v1.FabricScreenHandlerFactory;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.MenuConstructor;

/**
 * A menu factory with a display name. Every provider closes the client-side container on open
 * unless it overrides that.
 */
public interface MenuProvider extends MenuConstructor, FabricScreenHandlerFactory {
    Component getDisplayName();

    default boolean shouldTriggerClientSideContainerClosingOnOpen() {
        return true;
    }
}
