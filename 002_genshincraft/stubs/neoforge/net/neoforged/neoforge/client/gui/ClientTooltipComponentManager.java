// Stand-in for NeoForge's ClientTooltipComponentManager: the tooltip component factories the mods register, by tooltip class.
package net.neoforged.neoforge.client.gui;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public final class ClientTooltipComponentManager {
    // Private in NeoForge, whose init() posts RegisterClientTooltipComponentFactoriesEvent with it;
    // here the loader stand-in posts the event.
    public static final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> FACTORIES = new LinkedHashMap<>();

    private ClientTooltipComponentManager() {
    }

    @Nullable
    public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
        // The lookup uses the exact runtime class, so a factory for a superclass does not match a
        // subclass. With no factory for the class, the result is null.
        Function<TooltipComponent, ClientTooltipComponent> factory = FACTORIES.get(component.getClass());
        return factory != null ? factory.apply(component) : null;
    }
}
