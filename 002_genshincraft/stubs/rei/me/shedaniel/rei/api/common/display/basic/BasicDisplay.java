// Stand-in for REI's BasicDisplay: only the members this project calls, plus what its subclasses need.
package me.shedaniel.rei.api.common.display.basic;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import net.minecraft.client.Minecraft;
import net.minecraft.core.RegistryAccess;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps a display's input and output ingredient lists; subclasses supply the category identifier,
 * the one Display member this class leaves abstract.
 */
public abstract class BasicDisplay implements Display {
    protected List<EntryIngredient> inputs;
    protected List<EntryIngredient> outputs;

    /**
     * Both lists are stored by reference, so later changes to a list passed in show through the
     * getters.
     */
    public BasicDisplay(List<EntryIngredient> inputs, List<EntryIngredient> outputs, Optional<ResourceLocation> location) {
        this.inputs = inputs;
        this.outputs = outputs;
    }

    // The client level's registries.
    public static RegistryAccess registryAccess() {
        // Reads the running client's level, so this works only while a world is loaded; with no
        // level the field access throws NullPointerException.
        return Minecraft.getInstance().level.registryAccess();
    }

    @Override
    public List<EntryIngredient> getInputEntries() {
        return inputs;
    }

    @Override
    public List<EntryIngredient> getOutputEntries() {
        return outputs;
    }
}
