// Stand-in for Minecraft's MenuScreens: only the members this project and the game stand-in use; factories are kept in a map.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.inventory.ContainerScreen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class MenuScreens {
    /**
     * Keyed by menu type. Registering the same type again replaces the earlier factory.
     */
    private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

    // The game's screens for its own menus (the stand-in's one: the chest's).
    static {
        register(MenuType.GENERIC_9x3, ContainerScreen::new);
    }

    // private in vanilla; Fabric's access widener opens it for the project's Fabric entry.
    public static <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> type, ScreenConstructor<M, U> factory) {
        SCREENS.put(type, factory);
    }

    /** A menu the server opened: the client makes its own copy of the menu and the screen for it. */
    public static <T extends AbstractContainerMenu> void create(@Nullable MenuType<T> type, Minecraft minecraft, int containerId, Component title) {
        // A null or unregistered type opens no screen.
        ScreenConstructor<T, ?> constructor = getConstructor(type);
        if (constructor != null) {
            constructor.fromPacket(title, type, minecraft, containerId);
        }
    }

    // NeoForge: the screen factory of a menu type, for menus opened with extra data.
    public static <T extends AbstractContainerMenu> Optional<ScreenConstructor<T, ?>> getScreenFactory(MenuType<T> type) {
        // Returns an empty Optional instead of null when no factory is registered.
        return Optional.ofNullable(getConstructor(type));
    }

    // private in vanilla; Fabric API's access widener opens it for its menus opened with extra data.
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends AbstractContainerMenu> ScreenConstructor<T, ?> getConstructor(MenuType<T> type) {
        // The map does not keep the menu type parameter, so this cast relies on the bounds that
        // register enforced.
        return (ScreenConstructor<T, ?>) SCREENS.get(type);
    }

    public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen & MenuAccess<T>> {
        default void fromPacket(Component title, MenuType<T> type, Minecraft minecraft, int containerId) {
            // The menu is built from the container id given by the server and the player's
            // inventory. The player's open menu is set to the screen's menu before the screen is
            // shown, so both refer to the same object.
            U screen = this.create(type.create(containerId, minecraft.player.getInventory()), minecraft.player.getInventory(), title);
            minecraft.player.containerMenu = screen.getMenu();
            minecraft.setScreen(screen);
        }

        U create(T menu, Inventory inventory, Component title);
    }
}
