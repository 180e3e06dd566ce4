// Stand-in for NeoForge's ClientPayloadHandler: what the client does with NeoForge's own payloads.
package net.neoforged.neoforge.client.network;

import io.netty.buffer.Unpooled;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.payload.AdvancedOpenScreenPayload;

/**
 * Opens a menu screen on the client when the open-screen payload arrives. The handler queues work
 * through the context, wraps the payload's extra bytes in a registry-aware buffer, builds the menu
 * from them and shows its screen.
 */
public final class ClientPayloadHandler {
    private ClientPayloadHandler() {}

    public static void handle(AdvancedOpenScreenPayload msg, IPayloadContext context) {
        context.enqueueWork(() -> {
            Minecraft minecraft = Minecraft.getInstance();
            // Unpooled.wrappedBuffer wraps the payload's byte array instead of copying it. The
            // connection's registry access lets the menu factory decode registry-bound values from
            // the bytes.
            RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.wrappedBuffer(msg.additionalData()), minecraft.getConnection().registryAccess());
            try {
                createMenuScreen(msg.name(), msg.menuType(), msg.windowId(), buf);
            } finally {
                // Releasing in finally frees the wrapped buffer even if building the menu or the
                // screen throws.
                buf.release();
            }
        });
    }

    /** The client's copy of the menu reads the extra data in its factory; then its screen opens. */
    private static <T extends AbstractContainerMenu> void createMenuScreen(Component name, MenuType<T> menuType, int windowId, RegistryFriendlyByteBuf buf) {
        Minecraft minecraft = Minecraft.getInstance();
        // If no screen factory is registered for the menu type, nothing happens: no menu is
        // created and the bytes go unread.
        MenuScreens.getScreenFactory(menuType).ifPresent(factory -> {
            T menu = menuType.create(windowId, minecraft.player.getInventory(), buf);
            Screen screen = factory.create(menu, minecraft.player.getInventory(), name);
            // The player's containerMenu is set before setScreen, so the new menu is already
            // current when the screen is shown.
            minecraft.player.containerMenu = menu;
            minecraft.setScreen(screen);
        });
    }
}
