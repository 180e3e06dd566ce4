package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Auras come from an infused hit (Hydro), water (Hydro), fire (Pyro), powder snow once the mob
 * is fully frozen (Cryo, on a tick divisible by 40 after 140 ticks inside) and a lightning bolt
 * (Electro); rain takes the mod's path for water (isInWaterRainOrBubble). ElementsPacket mirrors
 * them on the client's copies; an aura of 1 x 0.8 loses 0.0042105266 a tick, so it fades (at 0.4
 * or less) after about 95 ticks and goes at 0, after about 190.
 */
class ElementAuraTest {
    @Test
    void aurasFromHitsAndSurroundings() {
        // The zombies stand 6 blocks apart, each on its own water, fire or snow block, or on none.
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:2,count:16,max:16}]",
                "/summon minecraft:zombie 8.5 -60 0.5", "/summon minecraft:zombie 14.5 -60 0.5", "/summon minecraft:zombie 20.5 -60 0.5",
                "/summon minecraft:zombie 26.5 -60 0.5", "/summon minecraft:zombie 32.5 -60 0.5",
                "/setblock 14 -60 0 minecraft:water", "/setblock 20 -60 0 minecraft:fire", "/setblock 26 -60 0 minecraft:powder_snow", "tick 1", "state");
        int hit = Printed.id(printed, "minecraft:zombie", "(8.50, -60, 0.50)");
        int water = Printed.id(printed, "minecraft:zombie", "(14.50, -60, 0.50)");
        int fire = Printed.id(printed, "minecraft:zombie", "(20.50, -60, 0.50)");
        int snow = Printed.id(printed, "minecraft:zombie", "(26.50, -60, 0.50)");
        int lightning = Printed.id(printed, "minecraft:zombie", "(32.50, -60, 0.50)");

        printed = Game.input("attack " + hit, "/summon minecraft:lightning_bolt 32.5 -60 0.5", "tick 1", "state");
        assertTrue(printed.contains("ElementsPacket[entity=" + hit + ", element=2,"), printed);
        assertTrue(aura(printed, hit).endsWith(" auras hydro"), printed);
        assertTrue(aura(printed, water).endsWith(" auras hydro"), printed);
        assertTrue(aura(printed, fire).endsWith(" auras pyro"), printed);
        assertTrue(aura(printed, lightning).endsWith(" auras electro"), printed);
        // Snow needs 140 ticks inside and a tick divisible by 40, so no Cryo yet.
        assertFalse(aura(printed, snow).contains(" auras "), printed);

        // After 161 ticks the hit's 0.8 is down to about 0.12: below 0.4 (fading) but not yet 0.
        printed = Game.input("tick 160", "state");
        assertTrue(aura(printed, snow).endsWith(" auras cryo"), printed);
        assertTrue(aura(printed, hit).endsWith(" auras hydro (fading)"), printed);

        // At 201 ticks, past about 190, the hit's aura is gone.
        printed = Game.input("tick 40", "state");
        assertFalse(aura(printed, hit).contains(" auras "), printed);
    }

    private static String aura(String printed, int id) {
        // The last occurrence is the line from the latest state print.
        int start = printed.lastIndexOf("entity #" + id + " ");
        return printed.substring(start, printed.indexOf('\n', start));
    }
}
