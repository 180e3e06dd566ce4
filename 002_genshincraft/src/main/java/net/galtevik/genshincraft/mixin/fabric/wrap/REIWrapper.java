/*
 * Supplies the REI-backed bodies of the mod's REIWrapper helpers, so that calling them opens REI's
 * view of the usages or recipes of an item stack.
 */
package net.galtevik.genshincraft.mixin.fabric.wrap;

import me.shedaniel.rei.api.client.view.ViewSearchBuilder;
import me.shedaniel.rei.api.common.category.CategoryIdentifier;
import me.shedaniel.rei.api.common.util.EntryStacks;

import net.minecraft.world.item.ItemStack;
import net.minecraft.resources.ResourceLocation;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;

@Mixin(net.galtevik.genshincraft.misc.REIWrapper.class)
public class REIWrapper {
    /**
     * Overwrite replaces the target's static body outright; a null category opens the view with no
     * preferred tab, otherwise the location becomes REI's category identifier.
     */
    @Overwrite
    public static void openUsages(ItemStack stack, ResourceLocation category) {
        ViewSearchBuilder.builder().addUsagesFor(EntryStacks.of(stack)).setPreferredOpenedCategory(category == null ? null : CategoryIdentifier.of(category)).open();
    }

    /**
     * Same as openUsages, except the search is for recipes of the stack.
     */
    @Overwrite
    public static void openRecipes(ItemStack stack, ResourceLocation category) {
        ViewSearchBuilder.builder().addRecipesFor(EntryStacks.of(stack)).setPreferredOpenedCategory(category == null ? null : CategoryIdentifier.of(category)).open();
    }
}
