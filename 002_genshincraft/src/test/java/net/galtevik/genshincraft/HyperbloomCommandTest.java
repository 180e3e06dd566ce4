package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * /hyperbloom makes one DendroCore per target, which starts in hyperbloom as it joins the level
 * (event 3), flies to its target and hits it for 17.17 x 3 (the owner's reaction intensity and
 * mastery, both 0 here) Dendro damage without defense; a bad selector gets Brigadier's
 * error and no core.
 */
class HyperbloomCommandTest {
    @Test
    void makesACorePerTargetThatHomesIn() {
        String printed = Game.input("quit", "play", "/summon minecraft:zombie 3 -60 0", "/summon minecraft:zombie -3 -60 0", "tick", "state");
        int first = Printed.id(printed, "minecraft:zombie", "(3.50, -60, 0.50)");
        int second = Printed.id(printed, "minecraft:zombie", "(-2.50, -60, 0.50)");
        printed = Game.input("/hyperbloom @e[type=minecraft:zombie] @s 0.5 -55 10.5", "state");
        assertTrue(printed.contains("[chat] command.default.success\n"), printed);
        // Pieces after the split minus one gives the number of cores printed at the command's
        // position: one per zombie.
        assertEquals(2, printed.split("genshincraft:dendro_core at \\(0.50, -55, 10.50\\)").length - 1, printed);
        // Each core's start in hyperbloom is one EntityEventPacket with event 3, so two zombies
        // give two.
        assertEquals(2, printed.split("EntityEventPacket\\[id=\\d+, event=3,").length - 1, printed);

        printed = Game.input("tick 120", "state");
        for (int zombie : new int[] {first, second}) {
            assertEquals(1, Printed.hits(printed, zombie).size(), printed);
            assertEquals(17.17F * 3, Printed.hits(printed, zombie).get(0).damage(), 1e-3, printed);
            // 648 - 17.17 x 3 = 596.49: the core's hit is the only damage, and nothing is taken
            // off for defense.
            assertTrue(printed.matches("(?s).*#" + zombie + " minecraft:zombie at \\([^)]*\\) health 596.49/648.*"), printed);
        }
        // 120 ticks on, no core is left in the state printout.
        assertEquals(-1, printed.indexOf("genshincraft:dendro_core at "), printed);

        printed = Game.input("/hyperbloom @e[type=minecraft:foo]");
        // The selector fails in parsing, so the error is the first thing printed.
        assertTrue(printed.startsWith("[chat] {red}argument.entity.options.type.invalid[minecraft:foo]\n"), printed);
    }
}
