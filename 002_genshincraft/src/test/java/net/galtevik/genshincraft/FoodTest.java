package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * J36: each food, eaten by a hungry player (hunger 256 for 5 s empties the food bar), is eaten in
 * its use time (1.6 s = 32 ticks, fruits 0.8 s = 16) and gives its food (High 6, Normal 3, Low 2,
 * fruits 2) and heals (GenshinCraftFood 30% of 648 = 194.4, GenshinFruit 80); judgment_time fires
 * its trigger. The potions give their effects (a tick of the client's countdown has passed when
 * printed); the splash potion gives them where it lands, for less time the farther away. food_inject_wither: food and the wither potion in the 2x2 grid make the food with
 * wither_inject, which gives Wither III (amplifier 2) for 1100 ticks.
 */
class FoodTest {
    private static final Pattern HEALTH = Pattern.compile(" health ([\\d.]+)/648 ");

    @Test
    void foodsAndPotionsGiveTheirEffects() {
        Object[][] foods = {{"sweet_madame", 32, 6, 194.4}, {"golden_chicken_burger", 32, 3, 194.4}, {"northern_apple_stew", 32, 6, 194.4},
                {"wakatakeni", 32, 2, 194.4}, {"mint_jelly", 32, 2, 194.4}, {"judgment_time", 32, 6, 194.4},
                {"sunsettia", 16, 2, 80.0}, {"valberry", 16, 2, 80.0}, {"berry", 16, 2, 80.0}, {"wolfhook", 16, 2, 80.0}};
        for (Object[] food : foods) {
            String printed = Game.input("quit", "play", "/give Dev genshincraft:" + food[0], "/effect give Dev minecraft:hunger 5 255", "tick 100", "/damage Dev 400", "tick", "state");
            assertTrue(printed.contains("food: 0\n"), printed);
            double before = health(printed);
            printed = Game.input("hold", "tick " + ((int) food[1] - 1), "state");
            assertTrue(printed.contains(" held genshincraft:" + food[0] + " x1 "), printed);
            printed = Game.input("tick", "release", "state");
            assertTrue(printed.contains(" held nothing ") && printed.contains("food: " + food[2] + "\n"), printed);
            assertEquals(before + (double) food[3], health(printed), 0.01, printed);
            assertEquals(food[0].equals("judgment_time"), printed.contains("[advancement] genshincraft:judgment_time\n"), printed);
        }

        String[][] potions = {{"4138027", "minecraft:wither\",amplifier:2,duration:1100", "minecraft:wither 3 1099t"},
                {"13888393", "genshincraft:enlarger\",duration:900", "genshincraft:enlarger 1 899t"}};
        for (String[] potion : potions) {
            String printed = Game.input("quit", "play", "/give Dev minecraft:potion[minecraft:potion_contents={custom_color:" + potion[0] + ",custom_effects:[{id:\"" + potion[1] + "}]}]",
                    "tick", "hold", "tick 32", "release", "state");
            assertTrue(printed.contains("effects: " + potion[2] + "\n"), printed);
            assertTrue(printed.contains(" held minecraft:glass_bottle x1 "), printed);
        }

        // The splash potion thrown at the feet (0.5 a tick, drag 0.99, gravity 0.05 from y -58.48) meets
        // the ground on the third tick, from y -59.525: 0.475 from the player, 1 - 0.475 / 4 of 660
        // ticks = 582 (give or take the throw's spread), of which 9 client ticks have run.
        String printed = Game.input("quit", "play", "/give Dev minecraft:splash_potion[minecraft:potion_contents={custom_color:4138027,custom_effects:[{id:\"minecraft:wither\",amplifier:2,duration:660}]}]",
                "tick", "turn 0 90", "use", "tick 10", "state");
        Matcher splash = Pattern.compile("effects: minecraft:wither 3 (\\d+)t\n").matcher(printed);
        assertTrue(splash.find() && Math.abs(Integer.parseInt(splash.group(1)) - 573) <= 3, printed);

        // The inventory screen is at (427 - 176) / 2 = 125, (240 - 166) / 2 = 37: hotbar slots at 133
        // + 18 i, 179; the grid's first two slots at 223 and 241, 55; the result at 279, 65.
        printed = Game.input("quit", "play", "/give Dev genshincraft:sweet_madame", "/give Dev minecraft:potion[minecraft:potion_contents={custom_color:4138027,custom_effects:[{id:\"minecraft:wither\",amplifier:2,duration:1100}]}]",
                "tick", "key e", "tick", "screen click 133 179", "screen click 223 55", "screen click 151 179", "screen click 241 55", "tick", "state");
        assertTrue(printed.contains("  slot 0 at 279,65 genshincraft:sweet_madame x1 {\"genshincraft:wither_inject\":true}\n"), printed);
        printed = Game.input("screen click 279 65", "screen click 169 179", "screen close", "/effect give Dev minecraft:hunger 5 255", "tick 100", "slot 3", "hold", "tick 32", "release", "state");
        assertTrue(printed.contains("effects: minecraft:wither 3 1099t\n"), printed);
        assertTrue(printed.contains("inventory: 0=minecraft:glass_bottle x1\n"), printed);
    }

    private static double health(String printed) {
        Matcher health = HEALTH.matcher(printed);
        assertTrue(health.find(), printed);
        return Double.parseDouble(health.group(1));
    }
}
