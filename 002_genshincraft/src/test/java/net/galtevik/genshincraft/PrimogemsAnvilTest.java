package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Primogems Anvil transmutes by its transmute recipes: an iron sword with 16 pyro and 2
 * primogems keeps its item and takes the recipe's permanent pyro infusion (type 1); 16 primogems
 * with a primogems stick become an Intertwined Fate. Taking the result uses the source and
 * materials up. A Primogems Anvil that falls 10 blocks onto the player hurts it for
 * min(floor((10 - 1) x 64.8), 1296) = 583; one that falls 5 blocks onto another at the player's feet
 * lands at its head and hurts it for floor((5 - 1) x 64.8) = 259, and no more: an anvil does not suffocate.
 */
class PrimogemsAnvilTest {
    // The anvil's screen: leftPos 125, topPos 37; its input slots at 156,76 (source) and 205,58 /
    // 205,76 / 205,94, the result at 263,76; the hotbar at 133 + 18 n, 179.
    @Test
    void transmutesAndFalls() {
        // Hotbar x is 133 + 18 n: the sword (n 0) goes to the source, the pyro (n 1) to 205,58 and
        // the primogems (n 2) to 205,76.
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword", "/give @s genshincraft:pyro 20", "/give @s genshincraft:primogems 18",
                "/give @s genshincraft:primogems_stick", "/setblock 3 -60 0 genshincraft:primogems_anvil", "tick 3", "use block 3 -60 0",
                "screen click 133 179", "screen click 156 76", "screen click 151 179", "screen click 205 58", "screen click 169 179", "screen click 205 76", "tick", "state");
        assertTrue(printed.contains("[screen] PrimogemsAnvilScreen \n"), printed);
        // Before it is taken, the result is the same sword carrying permanent_infusion type 1.
        assertTrue(printed.contains("  slot 4 at 263,76 minecraft:iron_sword x1 {\"genshincraft:permanent_infusion\":{\"type\":1}}\n"), printed);
        // Taking the result, then clicking hotbar slot 0, puts the infused sword back where it
        // came from.
        printed = Game.input("screen click 263 76", "screen click 133 179", "tick", "state");
        // Taking the result spent the recipe's materials: 20 - 16 = 4 pyro and 18 - 2 = 16
        // primogems remain.
        assertTrue(printed.contains("  slot 1 at 205,58 genshincraft:pyro x4\n  slot 2 at 205,76 genshincraft:primogems x16\n"), printed);
        assertTrue(printed.contains("  slot 32 at 133,179 minecraft:iron_sword x1 {\"genshincraft:permanent_infusion\":{\"type\":1}}\n"), printed);

        // The 16 primogems left move to the source slot, and the stick (hotbar n 3, at 187) goes
        // to 205,94.
        printed = Game.input("screen click 205 76", "screen click 156 76", "screen click 187 179", "screen click 205 94", "tick", "state");
        assertTrue(printed.contains("  slot 4 at 263,76 genshincraft:intertwined_fate x1\n"), printed);
        printed = Game.input("screen click 263 76", "screen click 169 179", "screen close", "tick", "state");
        assertTrue(printed.contains("inventory: 0=minecraft:iron_sword x1 {\"genshincraft:permanent_infusion\":{\"type\":1}}, 1=genshincraft:pyro x4, 2=genshincraft:intertwined_fate x1\n"), printed);

        // Placed in the air above the player, the anvil falls after its 2-tick delay.
        printed = Game.input("/setblock 0 -50 0 genshincraft:primogems_anvil", "tick 30", "state");
        // A fall from -50 to -60 is 10 blocks, and floor(9 x 64.8) = 583.
        assertTrue(printed.contains(", damage=583.0, "), printed);
        // 648 - 583 = 65.
        assertTrue(printed.contains(" health 65/648 "), printed);
        assertTrue(printed.contains("0 -60 0 genshincraft:primogems_anvil[facing=north]"), printed);

        // The first anvil, dropped in creative mode, lands harmlessly at the player's feet. The
        // second falls from -54 onto it, 5 blocks.
        printed = Game.input("quit", "play", "/gamemode creative", "/setblock 0 -56 0 genshincraft:primogems_anvil", "tick 30", "/gamemode survival",
                "/setblock 0 -54 0 genshincraft:primogems_anvil", "tick 60", "state");
        // 648 - 259 = 389: the anvil resting at the player's head deals no suffocation damage on
        // top.
        assertTrue(printed.contains(", damage=259.0, ") && printed.contains(" health 389/648 "), printed);
    }

    /**
     * A shift click on a stack like the shown result (a second Intertwined Fate, the 16 primogems
     * left still matching) puts it in the first free input, not onto the result.
     */
    @Test
    void shiftClickGoesToTheInputs() {
        // This makes one fate and puts it in hotbar slot 0. The 16 primogems and the stick left
        // make the result show a second fate.
        Game.input("quit", "play", "/give @s genshincraft:primogems 32", "/give @s genshincraft:primogems_stick 2", "/setblock 3 -60 0 genshincraft:primogems_anvil", "tick 3",
                "use block 3 -60 0", "screen click 133 179", "screen click 156 76", "screen click 151 179", "screen click 205 94", "tick", "screen click 263 76", "screen click 133 179", "tick");
        // The shift click moves the fate in hotbar slot 0 into the first free input, 205,58,
        // instead of stacking it onto the result.
        String printed = Game.input("key shift press", "screen click 133 179", "key shift release", "tick", "state");
        assertTrue(printed.contains("  slot 1 at 205,58 genshincraft:intertwined_fate x1\n"), printed);
        assertTrue(printed.contains("  slot 4 at 263,76 genshincraft:intertwined_fate x1\n"), printed);
    }

    /**
     * Placed from its item on the side of a block, in the air, the anvil faces the player's direction
     * turned clockwise (the player looks south: west), the item is used up, and it falls to the ground
     * after its 2-tick delay.
     */
    @Test
    void placedInTheAirFalls() {
        // Using the north face of the stone at z 0 places the anvil at z -1.
        String printed = Game.input("quit", "play", "/give @s genshincraft:primogems_anvil", "/setblock 2 -58 0 minecraft:stone", "use block 2 -58 0 north", "tick", "state");
        assertTrue(printed.contains("inventory: \n") && printed.contains("blocks: 2 -58 -1 genshincraft:primogems_anvil[facing=west], 2 -58 0 minecraft:stone\n"), printed);
        printed = Game.input("tick 30", "state");
        // It falls from -58 to -60 and keeps facing west.
        assertTrue(printed.contains("blocks: 2 -60 -1 genshincraft:primogems_anvil[facing=west], 2 -58 0 minecraft:stone\n"), printed);
    }
}
