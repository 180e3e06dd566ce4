// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent: only the members this project calls.
package net.neoforged.neoforge.client.event;

import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Collects client tooltip factories into a map the caller supplies, keyed by tooltip component
 * class. The map is shared, not copied, so each register call writes straight into the caller's
 * storage. A later lookup by a component's exact class then finds the factory.
 */
public class RegisterClientTooltipComponentFactoriesEvent extends Event implements IModBusEvent {
    private final Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories;

    public RegisterClientTooltipComponentFactoriesEvent(Map<Class<? extends TooltipComponent>, Function<TooltipComponent, ClientTooltipComponent>> factories) {
        this.factories = factories;
    }

    @SuppressWarnings("unchecked")
    public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
        // The unchecked cast lets a factory typed for T sit under the wider function type. It
        // holds because ClientTooltipComponentManager looks factories up by component.getClass(),
        // so it only hands a factory instances of its own class. A second registration for the
        // same class replaces the first, because put overwrites.
        factories.put(type, (Function<TooltipComponent, ClientTooltipComponent>) factory);
    }
}
