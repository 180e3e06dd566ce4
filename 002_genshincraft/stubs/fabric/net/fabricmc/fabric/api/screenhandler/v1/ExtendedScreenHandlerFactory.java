// Stand-in for Fabric API's ExtendedScreenHandlerFactory: only the members this project implements.
package net.fabricmc.fabric.api.screenhandler.v1;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;

public interface ExtendedScreenHandlerFactory<D> extends MenuProvider {
    /**
     * Called for each player as the menu opens. The result is encoded with the codec of the menu's
     * type.
     */
    D getScreenOpeningData(ServerPlayer player);
}
