package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J44: what the mod's REI plugin gives REI when it reloads as the player logs in. */
class ReiTest {
    @Test
    void registersWithRei() {
        String printed = Game.input("quit", "play", "rei");
        for (String line : new String[] {
                "rei categories: genshincraft:crafting category.rei.crafting [genshincraft:crafting_bench], genshincraft:wish rei.category.genshincraft.wish [genshincraft:intertwined_fate], genshincraft:transmute rei.category.genshincraft.transmute [genshincraft:primogems_anvil], genshincraft:trounce_blossom rei.category.genshincraft.trounce_blossom [TrounceBlossomCategory$1]",
                // Three fixed rewards and the two default chance rewards; 13 blue, 8 purple and 34 golden
                // wishes; Loyalty I to III on the quantum axe, one anvil display a level.
                "rei displays: genshincraft:trounce_blossom x5, genshincraft:wish x55, AnvilRecipe x3",
                // The wither filler goes with vanilla's crafting recipes.
                "rei recipe fillers: CraftingBenchRecipe of genshincraft:crafting, TransmuteRecipe of genshincraft:transmute, FoodWitherRecipe of minecraft:crafting",
                "rei exclusion zones: CraftingBenchScreen, AbstractContainerScreen; focused stack providers: 1"})
            assertTrue(printed.contains(line + "\n"), () -> line + " in\n" + printed);
    }
}
