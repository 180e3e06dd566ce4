package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Hydro on a Dendro aura makes a DendroCore (bloom). Left alone it bursts after 120 ticks for
 * 17.17 x 2 (bloom) on what is within 4.5 blocks; hit with Pyro it bursts at once for 17.17 x 3
 * (burgeon) within 6; hit with Electro it flies to a living entity within 16 blocks other than its
 * owner and hits it for 17.17 x 3 (hyperbloom). All three are Dendro damage (colour 0x01EB52)
 * without defense.
 */
class DendroCoreTest {
    @Test
    void bloomBurgeonHyperbloom() {
        Game.input("quit", "play");
        // The swords fill hotbar slots 1-4 in give order: types 1, 2, 3 and 5.
        for (int type : new int[] {1, 2, 3, 5})
            Game.input("/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:" + type + ",count:16,max:16}]");
        // Hotbar: 1 Pyro, 2 Hydro, 3 Electro, 4 Dendro.
        int bloom = bloom(10);
        // The core comes on the Hydro hit's tick. It has not burst after 1 + 100 ticks, and it
        // bursts by 122, past the 120.
        assertFalse(dendroHit(Game.input("tick 100"), bloom, 17.17F * 2), "bloom too early");
        assertTrue(dendroHit(Game.input("tick 21"), bloom, 17.17F * 2), "bloom");

        // The zombies stand 20 blocks apart (x 10, 30, 50). That is past 4.5, 6 and 16, so each
        // burst or flight finds only its own zombie.
        int burgeon = bloom(30);
        int core = lastCore(Game.input("state"));
        assertTrue(dendroHit(Game.input("slot 1", "attack " + core, "tick 1"), burgeon, 17.17F * 3), "burgeon");

        int hyperbloom = bloom(50);
        core = lastCore(Game.input("state"));
        // 40 ticks give the core time to fly to its target.
        assertTrue(dendroHit(Game.input("slot 3", "attack " + core, "tick 40"), hyperbloom, 17.17F * 3), "hyperbloom");
    }

    /** A zombie at x, given Dendro then Hydro, with the core that makes; its id. */
    private static int bloom(int x) {
        int zombie = Printed.id(Game.input("/summon minecraft:zombie " + x + ".5 -60 0.5", "tick 1", "state"), "minecraft:zombie", "(" + x + ".50, -60, 0.50)");
        // Dendro goes on first (slot 4) and Hydro 10 ticks later (slot 2); reaction type 7 is the
        // bloom.
        String printed = Game.input("slot 4", "attack " + zombie, "tick 10", "slot 2", "attack " + zombie, "tick 1");
        assertTrue(printed.contains("ElementalReactionPacket[id=" + zombie + ", type=7,"), printed);
        return zombie;
    }

    /**
     * The last match is the newest core, the one the latest bloom made.
     */
    private static int lastCore(String printed) {
        Matcher matcher = Pattern.compile("entity #(\\d+) genshincraft:dendro_core at ").matcher(printed);
        int id = -1;
        while (matcher.find())
            id = Integer.parseInt(matcher.group(1));
        assertTrue(id >= 0, printed);
        return id;
    }

    private static boolean dendroHit(String printed, int id, float damage) {
        // The damage must match within 1e-3, in the Dendro colour, and must not be critical.
        return Printed.hits(printed, id).stream().anyMatch(hit -> Math.abs(hit.damage() - damage) < 1e-3 && hit.color() == 0x01EB52 && !hit.critical());
    }
}
