/*
 * Overwrites the two static methods of the misc REIWrapper class so each opens the REI viewer for
 * the given stack, one listing its usages and the other its recipes.
 */
package net.galtevik.genshincraft.mixin.neoforge.wrap;

import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(net.galtevik.genshincraft.misc.REIWrapper.class)
public class REIWrapper {
    @Overwrite
    public static void openUsages(ItemStack stack, ResourceLocation category) {
        // A null category leaves the preferred tab unset; otherwise the location is turned into a
        // category identifier, and the same rule holds for openRecipes.
        ViewSearchBuilder.builder().addUsagesFor(EntryStacks.of(stack)).setPreferredOpenedCategory(category == null ? null : CategoryIdentifier.of(category)).open();
    }

    @Overwrite
    public static void openRecipes(ItemStack stack, ResourceLocation category) {
        ViewSearchBuilder.builder().addRecipesFor(EntryStacks.of(stack)).setPreferredOpenedCategory(category == null ? null : CategoryIdentifier.of(category)).open();
    }
}
