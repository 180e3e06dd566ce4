package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * A food of each kind (GenshinCraftFood's High, Normal and Low, a GenshinFruit and a
 * GenshinFruit.BlockWrap), eaten by a hungry player (hunger 256 for 5 s empties the food bar), is
 * eaten in its use time (1.6 s = 32 ticks, fruits 0.8 s = 16) and gives its food (High 6, Normal 3,
 * Low 2, fruits 2) and heals (GenshinCraftFood 30% of 648 = 194.4, GenshinFruit 80).
 * The creative inventory's misc tab holds the mod's potions. food_inject_wither: food and the
 * wither potion in the 2x2 grid make the food with wither_inject, which gives Wither III (amplifier
 * 2) for 1100 ticks (a tick of the client's countdown has passed when printed), which hurts the
 * player. judgment_time's trigger: CustomTriggersTest.
 */
class FoodTest {
    /**
     * This reads the first " health x/648 " in the printout.
     */
    private static final Pattern HEALTH = Pattern.compile(" health ([\\d.]+)/648 ");

    @Test
    void foodsGiveTheirEffects() {
        // The columns are the item id, use ticks, food given and health healed.
        Object[][] foods = {{"sweet_madame", 32, 6, 194.4}, {"golden_chicken_burger", 32, 3, 194.4}, {"wakatakeni", 32, 2, 194.4},
                {"sunsettia", 16, 2, 80.0}, {"wolfhook", 16, 2, 80.0}};
        for (Object[] food : foods) {
            // Hunger amplifier 255 for 100 ticks empties the food bar. The 400 damage leaves 248
            // of 648, so 248 + 194.4 stays under the maximum and the heal is not cut.
            String printed = Game.input("quit", "play", "/give Dev genshincraft:" + food[0], "/effect give Dev minecraft:hunger 5 255", "tick 100", "/damage Dev 400", "tick", "state");
            assertTrue(printed.contains("food: 0\n"), printed);
            double before = health(printed);
            // Holding one tick short of the use time leaves the food still in hand.
            printed = Game.input("hold", "tick " + ((int) food[1] - 1), "state");
            assertTrue(printed.contains(" held genshincraft:" + food[0] + " x1 "), printed);
            // The last tick finishes eating.
            printed = Game.input("tick", "release", "state");
            assertTrue(printed.contains(" held nothing ") && printed.contains("food: " + food[2] + "\n"), printed);
            // The 0.01 margin absorbs float rounding of 194.4.
            assertEquals(before + (double) food[3], health(printed), 0.01, printed);
        }

        // The potion comes from the creative inventory's misc tab (the mod's third tab, after the
        // game's building blocks: column 3 at the top, 116 + 81, 52 - 32): after portable_explosives,
        // GenshinPotions' wither (0x3F242B, Wither amplifier 2 for 1100 ticks), enlarger (0xD3EB89,
        // 15 x 60 s) and wither splash (33 s) potions, from 125 + 18, 70. The wither potion goes
        // into the second hotbar slot (143, 52 + 112).
        String printed = Game.input("quit", "play", "/give Dev genshincraft:sweet_madame", "/gamemode creative", "key e", "tick", "screen click 210 36", "state");
        int player = Printed.player(printed);
        // 4138027 is 0x3F242B and 13888393 is 0xD3EB89. The splash lasts 660 ticks = 33 s.
        assertTrue(printed.contains("  slot 1 at 143,70 minecraft:potion x1 {\"minecraft:potion_contents\":{\"custom_color\":4138027,\"custom_effects\":[{\"id\":\"minecraft:wither\",\"amplifier\":2,\"duration\":1100}]}}\n"
                + "  slot 2 at 161,70 minecraft:potion x1 {\"minecraft:potion_contents\":{\"custom_color\":13888393,\"custom_effects\":[{\"id\":\"genshincraft:enlarger\",\"duration\":900}]}}\n"
                + "  slot 3 at 179,70 minecraft:splash_potion x1 {\"minecraft:potion_contents\":{\"custom_color\":4138027,\"custom_effects\":[{\"id\":\"minecraft:wither\",\"amplifier\":2,\"duration\":660}]}}\n"), printed);
        // The wither potion at 143, 70 goes to the hotbar's second slot at 143, 164.
        Game.input("screen click 143 70", "screen click 143 164", "screen close", "/gamemode survival");
        // The inventory screen is at (427 - 176) / 2 = 125, (240 - 166) / 2 = 37: hotbar slots at 133
        // + 18 i, 179; the grid's first two slots at 223 and 241, 55; the result at 279, 65.
        printed = Game.input("tick", "key e", "tick", "screen click 133 179", "screen click 223 55", "screen click 151 179", "screen click 241 55", "tick", "state");
        // Slot 0 is the 2x2 grid's result.
        assertTrue(printed.contains("  slot 0 at 279,65 genshincraft:sweet_madame x1 {\"genshincraft:wither_inject\":true}\n"), printed);
        // The result goes to hotbar slot 3 (133 + 18 x 2 = 169), which "slot 3" then selects. It
        // is eaten in 32 ticks.
        printed = Game.input("screen click 279 65", "screen click 169 179", "screen close", "/effect give Dev minecraft:hunger 5 255", "tick 100", "slot 3", "hold", "tick 32", "release", "state");
        assertTrue(printed.contains("effects: minecraft:wither 3 1099t\n"), printed);
        assertTrue(printed.contains("inventory: 0=minecraft:glass_bottle x1\n"), printed);
        // Wither III hurts 1 on each tick of its time divisible by 40 >> 2 = 10, from its first (1100).
        Printed.Hit wither = new Printed.Hit(1, 0xFFFFFF, false);
        // Over ticks 1099 down to 1080, only 1090 and 1080 divide by 10: two hits of 1, white, not
        // critical.
        assertEquals(List.of(wither, wither), Printed.hits(Game.input("tick 20"), player));
    }

    private static double health(String printed) {
        // The helper fails the test if no health is printed, rather than returning a default.
        Matcher health = HEALTH.matcher(printed);
        assertTrue(health.find(), printed);
        return Double.parseDouble(health.group(1));
    }
}
