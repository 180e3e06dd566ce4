// Stand-in for NeoForge's RegisterGuiLayersEvent: only the members this project calls.
package net.neoforged.neoforge.client.event;

import java.util.List;

import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.gui.GuiLayerManager;

/**
 * Inserts named GUI layers into a caller-owned list whose order is the drawing order. Each
 * registration first rejects a name already in the list. It then places the layer either just
 * before a named layer or at the end.
 */
public class RegisterGuiLayersEvent extends Event implements IModBusEvent {
    private final List<GuiLayerManager.NamedLayer> layers;

    /** The list starts with the vanilla layers in drawing order; new layers are inserted into it. */
    public RegisterGuiLayersEvent(List<GuiLayerManager.NamedLayer> layers) {
        this.layers = layers;
    }

    /**
     * Adding at other's index moves other and everything after it one place on, so the new layer
     * is drawn just before it. With [crosshair, hotbar] and other = hotbar, the list becomes
     * [crosshair, id, hotbar]. Because checkNew runs first, a duplicate id is reported even when
     * other is missing.
     */
    public void registerBelow(ResourceLocation other, ResourceLocation id, LayeredDraw.Layer layer) {
        checkNew(id);
        layers.add(indexOf(other), new GuiLayerManager.NamedLayer(id, layer));
    }

    public void registerAboveAll(ResourceLocation id, LayeredDraw.Layer layer) {
        checkNew(id);
        layers.add(new GuiLayerManager.NamedLayer(id, layer));
    }

    /**
     * Does a linear scan by name. An unknown name throws here instead of yielding an index.
     */
    private int indexOf(ResourceLocation id) {
        for (int i = 0; i < layers.size(); i++)
            if (layers.get(i).name().equals(id))
                return i;
        throw new IllegalArgumentException("Attempted to order against an unregistered layer: " + id);
    }

    private void checkNew(ResourceLocation id) {
        for (GuiLayerManager.NamedLayer named : layers)
            if (named.name().equals(id))
                throw new IllegalArgumentException("Layer already registered: " + id);
    }
}
