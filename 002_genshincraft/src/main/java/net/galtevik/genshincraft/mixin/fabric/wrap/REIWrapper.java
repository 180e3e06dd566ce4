package net.galtevik.genshincraft.mixin.fabric.wrap;

import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.class_1799;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

/**
 * Replaces the shared wrapper's methods with calls into the REI view API, so REI types stay in
 * this platform class.
 */
@Mixin(net.galtevik.genshincraft.misc.shadow.REIWrapper.class)
public class REIWrapper {
    @Overwrite
    public static void openUsages(class_1799 stack, class_2960 category) {
        // The null check keeps CategoryIdentifier.of from being called with no identifier.
        ViewSearchBuilder.builder().addUsagesFor(EntryStacks.of(stack)).setPreferredOpenedCategory(category == null ? null : CategoryIdentifier.of(category)).open();
    }

    @Overwrite
    public static void openRecipes(class_1799 stack, class_2960 category) {
        ViewSearchBuilder.builder().addRecipesFor(EntryStacks.of(stack)).setPreferredOpenedCategory(category == null ? null : CategoryIdentifier.of(category)).open();
    }
}
