package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * The Crafting Bench opens on page 0 (its page written into NeoForge's opening data) with the
 * first crafting recipe, quantum_sword (1 quantum core and 2 iron ingots); 2 cores and 5 ingots pay
 * for min(2 / 1, 5 / 2) = 2 crafts. Page 1 breaks two Brave Heart medals (not a high-quality set)
 * down into 6 sanctifying unction each; page 2 enhances a level-0 artifact for 12 (1 essence and 2
 * unction), raising its level to 1 and adding one sub stat from a group it does not have yet.
 */
class CraftingBenchTest {
    // The bench's screen: leftPos (427 - 176) / 2 = 125, topPos (240 - 166) / 2 = 37.
    private static final String BUTTON = "screen click 213 109";
    /**
     * The page arrow lies at leftPos + 169, topPos - 17, above the screen's top edge.
     */
    private static final String NEXT_PAGE = "screen click 294 20";

    @Test
    void craftsBreaksDownAndEnhances() {
        // 2 cores and 5 ingots allow min(2 / 1, 5 / 2) = 2 crafts.
        String printed = Game.input("quit", "play", "/give @s genshincraft:quantum_core 2", "/give @s minecraft:iron_ingot 5",
                "/setblock 3 -60 0 genshincraft:crafting_bench", "use block 3 -60 0", "tick", "frame");
        assertTrue(printed.contains("[payload] AdvancedOpenScreenPayload[windowId=1, menuType=genshincraft:crafting_bench, name=crafting_bench, "), printed);
        assertTrue(printed.contains("[screen] CraftingBenchScreen crafting_bench\n"), printed);
        // The result, then each material with what the inventory holds over what one craft needs.
        assertTrue(printed.contains("item genshincraft:quantum_sword | item genshincraft:quantum_core x2 | text {white}2/1 | item minecraft:iron_ingot x2 | text {white}5/2"), printed);
        // The slider's plus (at its right end, 243 + 50 - 6) to 2, then the craft button.
        printed = Game.input("screen click 290 113", BUTTON, "tick", "state");
        // Two crafts spend 2 cores and 4 ingots, leaving 5 - 4 = 1 ingot.
        assertTrue(printed.contains("inventory: 0=genshincraft:quantum_sword x1, 1=minecraft:iron_ingot x1, 2=genshincraft:quantum_sword x1\n"), printed);

        // Page 1: the link (◀ at leftPos + 17, topPos + 65) moves the medals into the bench.
        Game.input("/give @s genshincraft:medal_of_the_brave 2", NEXT_PAGE, "screen click 149 109");
        // Each shift-click moves a single medal, so the same steps run once per medal.
        Game.input("screen move 45 61", "tick", "key shift press", "screen click 45 61", "key shift release");
        printed = Game.input("screen move 45 61", "tick", "key shift press", "screen click 45 61", "key shift release", "tick", "state");
        assertTrue(printed.contains("  slot 0 at 143,61 genshincraft:medal_of_the_brave x1\n  slot 1 at 161,61 genshincraft:medal_of_the_brave x1\n"), printed);
        printed = Game.input(BUTTON, "tick", "state");
        // Two medals at 6 each give 12 unction.
        assertTrue(printed.contains("inventory: 0=genshincraft:quantum_sword x1, 1=minecraft:iron_ingot x1, 2=genshincraft:quantum_sword x1, 3=genshincraft:sanctifying_unction x12\n"), printed);

        // Page 2: the artifact from the link into the bench's first slot; unction and essence
        // from the hotbar (its 4th and 5th slots, at 125 + 8 + 18 n, 37 + 142) into its material slots.
        Game.input("/give @s genshincraft:medal_of_the_brave[genshincraft:artifact_contents={main:3,addition:[1,5,9]}]", "/give @s genshincraft:sanctifying_essence",
                NEXT_PAGE, "screen click 149 109", "screen move 45 61", "tick", "key shift press", "screen click 45 61");
        // Hotbar slots 4 and 5 are at x 125 + 8 + 18 x 3 = 187 and 125 + 8 + 18 x 4 = 205, and at
        // y 37 + 142 = 179.
        printed = Game.input("screen move 187 179", "tick", "screen click 187 179", "screen move 205 179", "tick", "screen click 205 179", "key shift release", "tick", "state");
        assertTrue(printed.contains("  slot 0 at 163,64 genshincraft:medal_of_the_brave x1 {\"genshincraft:artifact_contents\":{\"main\":3,\"addition\":[1,5,9]}}\n"
                + "  slot 1 at 216,64 genshincraft:sanctifying_unction x12\n  slot 2 at 234,64 genshincraft:sanctifying_essence x1\n"), printed);
        printed = Game.input(BUTTON, "tick", "state");
        // The enhanced artifact gains level 1 and a fourth sub stat, captured here. The 2 unction
        // it costs leave 12 - 2 = 10.
        Matcher enhanced = Pattern.compile("  slot 0 at 163,64 genshincraft:medal_of_the_brave x1 \\{\"genshincraft:artifact_contents\":\\{\"main\":3,\"addition\":\\[1,5,9,(\\d+)]},\"genshincraft:artifact_level\":1}\n"
                + "  slot 1 at 216,64 genshincraft:sanctifying_unction x10\n").matcher(printed);
        assertTrue(enhanced.find(), printed);
        // Main stat 3 leaves out the group 25-28; the sub stats 1, 5 and 9 use 1-4, 5-8 and 9-12.
        int added = Integer.parseInt(enhanced.group(1));
        // Only the groups not used by main 3 or subs 1, 5 and 9 remain: 13-24 and 29-40.
        assertTrue(added >= 13 && added <= 24 || added >= 29 && added <= 40, printed);
    }
}
