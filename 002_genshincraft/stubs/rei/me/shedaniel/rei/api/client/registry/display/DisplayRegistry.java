// Stand-in for REI's DisplayRegistry: only the members this project calls.
package me.shedaniel.rei.api.client.registry.display;

import java.util.function.Function;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.common.display.Display;
import me.shedaniel.rei.api.common.registry.RecipeManagerContext;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;

/**
 * Receives the displays a client plugin registers, either as Display objects or as any other
 * object, and recipe fillers that build a display from each recipe of a given class and recipe
 * type. getInstance returns the registry held by REI's runtime object.
 */
public interface DisplayRegistry extends RecipeManagerContext<REIClientPlugin> {
    static DisplayRegistry getInstance() {
        return REIRuntimeImpl.INSTANCE.displays;
    }

    void add(Display display);

    void add(Object object);

    <T extends Recipe<?>, D extends Display> void registerRecipeFiller(Class<T> typeClass, RecipeType<? super T> recipeType, Function<? extends RecipeHolder<T>, D> filler);
}
