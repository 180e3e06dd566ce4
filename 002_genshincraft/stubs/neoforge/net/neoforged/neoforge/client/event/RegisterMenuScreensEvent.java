// Stand-in for NeoForge's RegisterMenuScreensEvent: only the members this project calls.
package net.neoforged.neoforge.client.event;

import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.MenuAccess;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Records which screen constructor goes with each menu type, writing into a map the caller owns. A
 * menu type can be registered only once.
 */
public class RegisterMenuScreensEvent extends Event implements IModBusEvent {
    private final Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> registeredScreens;

    public RegisterMenuScreensEvent(Map<MenuType<?>, MenuScreens.ScreenConstructor<?, ?>> registeredScreens) {
        this.registeredScreens = registeredScreens;
    }

    public <M extends AbstractContainerMenu, U extends Screen & MenuAccess<M>> void register(MenuType<? extends M> menuType, MenuScreens.ScreenConstructor<M, U> screenConstructor) {
        // putIfAbsent returns the existing constructor when the menu type already has one, so a
        // second registration throws and leaves the first in place. The check and the insert
        // happen in one call, so an entry is never overwritten.
        if (registeredScreens.putIfAbsent(menuType, screenConstructor) != null)
            throw new IllegalStateException("Duplicate attempt to register a screen factory for " + menuType);
    }
}
