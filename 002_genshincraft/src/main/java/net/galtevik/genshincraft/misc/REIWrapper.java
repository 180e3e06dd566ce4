/*
 * Holds the id of the mod's crafting recipe category and two client-side entry points that take a
 * stack and a category id but have empty bodies.
 */
package net.galtevik.genshincraft.misc;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public class REIWrapper {
    public static final ResourceLocation CRAFTING_CATEGORY = ResourceLocation.fromNamespaceAndPath("genshincraft", "crafting");

    // Client
    public static void openUsages(ItemStack stack, ResourceLocation location) {

    }

    public static void openRecipes(ItemStack stack, ResourceLocation location) {

    }
}
