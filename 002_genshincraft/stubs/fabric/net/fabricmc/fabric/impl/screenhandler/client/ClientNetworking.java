// Stand-in for Fabric API's screen handler ClientNetworking (a client entrypoint of Fabric API): the
// client makes the menu from the opening data and opens its screen.
package net.fabricmc.fabric.impl.screenhandler.client;

import com.mojang.logging.LogUtils;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.fabricmc.fabric.impl.screenhandler.Networking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

import org.slf4j.Logger;

/**
 * A client entrypoint. It listens for open-screen payloads and builds the menu and screen from
 * their data.
 */
public final class ClientNetworking implements ClientModInitializer {
    private static final Logger LOGGER = LogUtils.getLogger();

    @Override
    public void onInitializeClient() {
        // Registered during client initialization, so the receiver exists before any open-screen
        // payload arrives. The context is ignored.
        ClientPlayNetworking.registerGlobalReceiver(Networking.OpenScreenPayload.ID, (payload, context) -> this.openScreen(payload));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private <D> void openScreen(Networking.OpenScreenPayload<D> payload) {
        ResourceLocation id = payload.identifier();
        // The payload names the menu type by its registry id.
        MenuType<?> type = BuiltInRegistries.MENU.get(id);
        if (type == null) {
            LOGGER.warn("Unknown screen handler ID: {}", id);
            return;
        }
        // Only extended types can take the opening data, so other types are refused.
        if (!(type instanceof ExtendedScreenHandlerType<?, ?>)) {
            LOGGER.warn("Received extended opening packet for non-extended screen handler {}", id);
            return;
        }
        // A null constructor means no screen was registered for this menu type.
        MenuScreens.ScreenConstructor constructor = MenuScreens.getConstructor(type);
        if (constructor == null) {
            LOGGER.warn("Screen not registered for screen handler {}!", id);
            return;
        }
        Minecraft client = Minecraft.getInstance();
        LocalPlayer player = client.player;
        // The sync id from the payload goes into the menu, matching the menu the server opened.
        AbstractContainerMenu handler = ((ExtendedScreenHandlerType<?, D>) type).create(payload.syncId(), player.getInventory(), payload.data());
        Screen screen = constructor.create(handler, player.getInventory(), payload.title());
        // The player's current menu is set to the new one before the screen is shown.
        player.containerMenu = handler;
        client.setScreen(screen);
    }
}
