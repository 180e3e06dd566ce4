/*
 * Connects the mod's custom recipes and screens to the REI recipe viewer on the client. Three
 * categories are registered, each with a block or item shown as its workstation. Displays are
 * built from the crafting-bench and transmute recipe types, from the wish system, and from one
 * hand-built shapeless recipe. Hover lookup and exclusion zones both defer to the crafting bench
 * screen, which reports what is under the cursor and which area to keep clear.
 */
package net.galtevik.genshincraft.linkage.rei.shadow;

import dev.architectury.event.CompoundEventResult;

import java.util.List;
import java.util.Optional;

import me.shedaniel.rei.api.client.plugins.REIClientPlugin;
import me.shedaniel.rei.api.client.registry.category.CategoryRegistry;
import me.shedaniel.rei.api.client.registry.display.DisplayRegistry;
import me.shedaniel.rei.api.client.registry.screen.ExclusionZones;
import me.shedaniel.rei.api.client.registry.screen.ScreenRegistry;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.entry.EntryIngredient;
import me.shedaniel.rei.api.common.util.EntryIngredients;
import me.shedaniel.rei.api.common.util.EntryStacks;
import me.shedaniel.rei.plugin.common.displays.crafting.DefaultCustomShapelessDisplay;

import net.galtevik.genshincraft.block.shadow.GenshinBlocks;
import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.gui.shadow.CraftingBenchScreen;
import net.galtevik.genshincraft.item.shadow.GenshinItems;
import net.galtevik.genshincraft.misc.shadow.WishSystem;
import net.galtevik.genshincraft.recipe.shadow.CraftingBenchRecipe;
import net.galtevik.genshincraft.recipe.shadow.GenshinRecipes;
import net.galtevik.genshincraft.recipe.shadow.TransmuteRecipe;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_6880;
import net.minecraft.class_7923;
import net.minecraft.class_8786;
import net.minecraft.class_9326;
import net.minecraft.class_9334;

import org.lwjgl.glfw.GLFW;

public class REIPlugin implements REIClientPlugin {
    /**
     * Typed ids in the "genshincraft" namespace tie each category to its display type, so the
     * registries below can match them.
     */
    public static final CategoryIdentifier<CraftingDisplay> CRAFTING = CategoryIdentifier.of("genshincraft", "crafting");
    public static final CategoryIdentifier<WishDisplay> WISH = CategoryIdentifier.of("genshincraft", "wish");
    public static final CategoryIdentifier<TransmuteDisplay> TRANSMUTE = CategoryIdentifier.of("genshincraft", "transmute");

    public void registerCategories(CategoryRegistry registry) {
        // The category objects must be registered before their workstations, since addWorkstations
        // refers to them by these ids.
        registry.add(new CraftingCategory(), new WishCategory(), new TransmuteCategory());
        registry.addWorkstations(CRAFTING, EntryStacks.of(GenshinBlocks.crafting_bench));
        registry.addWorkstations(WISH, EntryStacks.of(GenshinItems.intertwined_fate));
        registry.addWorkstations(TRANSMUTE, EntryStacks.of(GenshinItems.primogems_anvil));
    }

    public void registerScreens(ScreenRegistry registry) {
        // Supplies the stack under the cursor so REI key lookups work on the crafting bench
        // screen.
        registry.registerFocusedStack((currentScreen, point) -> {
            long window = class_310.method_1551().method_22683().method_4490();
            // The lookup runs only while mouse buttons 0 and 1 are both released, so no stack is
            // reported in the middle of a click. It also needs the screen to be a
            // CraftingBenchScreen and getFocus to return a stack.
            if (GLFW.glfwGetMouseButton(window, 0) == GLFW.GLFW_RELEASE && GLFW.glfwGetMouseButton(window, 1) == GLFW.GLFW_RELEASE &&
                    currentScreen instanceof CraftingBenchScreen screen && screen.getFocus(point.x, point.y) instanceof class_1799 i)
                return CompoundEventResult.interruptTrue(EntryStacks.of(i));
            // Any other case passes, leaving the lookup to other providers.
            return CompoundEventResult.pass();
        });
    }

    @Override
    public void registerExclusionZones(ExclusionZones zones) {
        // The cast cannot fail, because this zone provider is registered only for
        // CraftingBenchScreen.
        zones.register(CraftingBenchScreen.class, screen -> ((CraftingBenchScreen) screen).getExclusionZone());
    }

    public void registerDisplays(DisplayRegistry registry) {
        // Each recipe of this class and type becomes one display through the display's
        // constructor.
        registry.registerRecipeFiller(CraftingBenchRecipe.class, GenshinRecipes.CRAFTING, CraftingDisplay::new);
        registry.registerRecipeFiller(TransmuteRecipe.class, GenshinRecipes.TRANSMUTE, TransmuteDisplay::new);

        // Wish displays come from the wish system rather than from recipes.
        WishSystem.REILinkage.registerDisplays(registry);

        EntryIngredient.Builder foodBuilder = EntryIngredient.builder();
        EntryIngredient.Builder injectedBuilder = EntryIngredient.builder();
        // For each registry item that has the checked component, a plain stack goes into one list
        // and a count-1 copy with WITHER_INJECT set to true goes into the other. The two lists
        // therefore line up index by index.
        class_7923.field_41178.forEach(item -> {
            if (item.method_57347().method_57832(class_9334.field_50075)) {
                foodBuilder.add(EntryStacks.of(item));
                injectedBuilder.add(EntryStacks.of(new class_1799(class_6880.method_40223(item), 1, class_9326.method_57841().method_57854(CustomComponents.WITHER_INJECT, true).method_57852())));
            }
        });
        EntryIngredient foods = foodBuilder.build();
        EntryIngredient injectedFoods = injectedBuilder.build();
        // Linking the two ingredients keeps the shown input food and its injected output in step.
        // This relies on the matching order built above.
        EntryIngredient.unifyFocuses(foods, injectedFoods);
        // orElseThrow fails registration if the "food_inject_wither" recipe is absent. The second
        // input is one fixed stack with a translated name, a colour and a single effect entry
        // (duration 1100, amplifier 2).
        registry.add(new DefaultCustomShapelessDisplay((class_8786) registry.getRecipeManager().method_8130(class_2960.method_60655("genshincraft", "food_inject_wither")).orElseThrow(), List.of(foods,
                EntryIngredients.of(new class_1799(class_6880.method_40223(class_1802.field_8574), 1, class_9326.method_57841().method_57854(class_9334.field_50239, class_2561.method_43471("item.minecraft.potion.effect.wither")).method_57854(class_9334.field_49651, new class_1844(Optional.empty(), Optional.of(0x3F242B), List.of(new class_1293(class_1294.field_5920, 1100, 2)))).method_57852())
        )), List.of(injectedFoods)));
    }
}
