package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * What the mod's REI plugin gives REI when it reloads (as the player logs in, and again once
 * the server's recipes are in), the exclusion zones its providers give on the mod's screens, and a
 * recipe view of the stack its focused stack provider gives, laid out by its category.
 */
class ReiTest {
    @Test
    void registersWithRei() {
        // Logging in reloads REI, and the plugin's registrations are printed once the server's
        // recipes arrive.
        String reloaded = Game.input("quit", "play", "rei");
        // Each line must be matched whole, up to its newline, so an extra or missing entry at the
        // end of a line fails.
        for (String line : new String[] {
                "rei categories: genshincraft:crafting category.rei.crafting [genshincraft:crafting_bench], genshincraft:wish rei.category.genshincraft.wish [genshincraft:intertwined_fate], genshincraft:transmute rei.category.genshincraft.transmute [genshincraft:primogems_anvil], genshincraft:trounce_blossom rei.category.genshincraft.trounce_blossom [TrounceBlossomCategory$1]",
                // Three fixed rewards and the two default chance rewards; 13 blue, 8 purple and 34 golden
                // wishes; then the fillers over the data pack's recipes: quantum_sword and
                // sweet_madame, intertwined_fate and permanent_pyro_infusion, and the one shapeless
                // display (REI's crafting category) that food_inject_wither stands for; Loyalty I to
                // III on the quantum axe, one anvil display a level.
                "rei displays: genshincraft:trounce_blossom x5, genshincraft:wish x55, genshincraft:crafting x2, genshincraft:transmute x2, minecraft:plugins/crafting x1, AnvilRecipe x3",
                // The wither filler goes with vanilla's crafting recipes.
                "rei recipe fillers: CraftingBenchRecipe of genshincraft:crafting, TransmuteRecipe of genshincraft:transmute, FoodWitherRecipe of minecraft:crafting",
                "rei exclusion zones: CraftingBenchScreen, AbstractContainerScreen; focused stack providers: 1"})
            assertTrue(reloaded.contains(line + "\n"), () -> line + " in\n" + reloaded);

        // The bench's screen (leftPos 125, topPos 37) keeps REI clear only while its recipe chooser
        // is open (the recipe button at 125 + 28, 37 + 62): from the window's left edge to the
        // chooser's, 125 + 20 wide and the window's 240 high.
        String printed = Game.input("/setblock 3 -60 0 genshincraft:crafting_bench", "use block 3 -60 0", "tick", "rei");
        // The chooser is closed when the bench opens, so no zone is given.
        assertTrue(printed.contains("rei exclusion zones on CraftingBenchScreen: []\n"), printed);
        // REI's R key over the bench's result (201, 53, 20x20, hovered in a frame first): the
        // plugin's focused stack provider gives quantum_sword. Its recipe view lays out the crafting
        // display (160x60, centred: 133, 42): the two inputs end at the centre (213, 72), 18 apart,
        // 8 above it; the arrow 20 right of it, the output 45 (slot frames a pixel before).
        printed = Game.input("screen move 210 62", "tick", "rei recipes 210 62", "state");
        assertTrue(printed.contains("rei: shows recipes for genshincraft:quantum_sword\n[screen] DefaultDisplayViewingScreen \n"), printed);
        // All rows sit 8 above the centre's y 72: frames at 63, the arrow at 64. The arrow is at
        // 213 + 20 = 233, and the output frame at 213 + 45 - 1 = 257.
        assertTrue(printed.contains("  rei widget PanelWidget at 133,42 size 160x60\n  rei widget EntryWidget at 194,63 size 18x18 input [genshincraft:quantum_core]\n"
                + "  rei widget EntryWidget at 212,63 size 18x18 input [minecraft:iron_ingot x2]\n  rei widget ArrowWidget at 233,64 size 24x17\n"
                + "  rei widget EntryWidget at 257,63 size 18x18 output [genshincraft:quantum_sword]\n"), printed);
        // Escape leaves REI's view for the bench's screen, not the game, so the moves below still
        // act on the bench.
        assertTrue(Game.input("screen key escape").contains("[screen] CraftingBenchScreen crafting_bench\n"));
        // Over the bench's second input (iron ingots, 195 + 18 to 231): the purple wish of 15 iron ingots
        // on its 22x22 square, 1, 0.772549, 0.247058, 0.8117647 floored to 8 bits each.
        printed = Game.input("screen move 220 85", "tick", "rei recipes 220 85", "state", "screen key escape");
        // The entry sits 2 pixels in from each side of its 22x22 square (202 + 2, 46 + 2).
        assertTrue(printed.contains("  rei widget FilledRectangle at 202,46 size 22x22 colour #FFC43ECF\n  rei widget EntryWidget at 204,48 size 18x18 output [minecraft:iron_ingot x15]\n"), printed);
        // The click at (160, 105) is on the recipe button at (153, 99), which opens the chooser.
        // The zone is 145 = 125 + 20 wide.
        printed = Game.input("screen click 160 105", "rei");
        assertTrue(printed.contains("rei exclusion zones on CraftingBenchScreen: [0,0 145x240]\n"), printed);
        // The extra inventory (from the creative inventory's button) with its artifact link open
        // (◀ at leftPos + 13, topPos + 62): the link's 94x166 at leftPos - 96, topPos.
        printed = Game.input("screen key e", "/gamemode creative", "key e", "tick", "screen click 298 200", "screen click 271 80", "screen click 145 106", "/gamemode survival", "rei");
        // The link's x is 125 - 96 = 29 and its y is topPos 37. The click at (145, 106) is the "◀"
        // at (138, 99).
        assertTrue(printed.contains("rei exclusion zones on ExtraInventoryScreen: [29,37 94x166]\n"), printed);
    }
}
