package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The creative inventory's artifact button (shown on the player-inventory tab only) opens the
 * extra inventory; the artifact link carries an artifact from the 2000-slot artifact inventory onto
 * the mouse and into an equipped slot; the artifact inventory's screen opens from its tab with the
 * state the server sends (99 artifacts: 9 rows of 12, so it scrolls over rows 0 to 3), and scrolling
 * and dragging its bar reach the server, which moves the 72 slots it shows.
 */
class ArtifactScreensTest {
    @Test
    void openScrollAndDrag() {
        // A fresh world with 100 artifacts. One medal is put on below, which leaves 99.
        Game.input("quit", "play", "/give @s genshincraft:medal_of_the_brave 50", "/give @s genshincraft:crown_of_the_brave 50");
        // The creative inventory opens on the tab it was left on. On the building blocks tab (column
        // 0 at the top: 116, 52 - 32) there is no artifact button.
        String printed = Game.input("/gamemode creative", "key e", "tick", "screen click 129 36", "state");
        assertTrue(printed.contains("[screen] CreativeModeInventoryScreen \n"), printed);
        assertTrue(printed.contains("  widget ImageButton at 261,71 size 20x18  (hidden)\n"), printed);
        // The player-inventory tab (column 6 at the bottom, aligned right: 116 + 169, 52 + 136).
        printed = Game.input("screen click 298 200", "state");
        assertTrue(printed.contains("  widget ImageButton at 261,71 size 20x18 \n"), printed);
        // 271, 80 is the centre of the 20x18 button at 261, 71.
        printed = Game.input("screen click 271 80", "/gamemode survival");
        assertTrue(printed.contains("[screen] ExtraInventoryScreen artifacts\n"), printed);

        // The link's first slot holds the first medal; a click carries it, a click on the flower
        // slot (139, 69) puts it on. Each click comes after a frame with the mouse on its spot.
        printed = Game.input("screen click 145 106", "screen move 45 61", "tick", "screen click 45 61", "tick", "state");
        // Slot 0 was sent as the medal taken out of the link.
        assertTrue(printed.contains("UpdateData[slot=0, stack=genshincraft:medal_of_the_brave x1], "), printed);
        assertTrue(printed.contains("  carried genshincraft:medal_of_the_brave x1\n"), printed);
        printed = Game.input("screen move 147 77", "tick", "screen click 147 77", "tick", "state");
        assertTrue(printed.contains("  slot 0 at 139,69 genshincraft:medal_of_the_brave x1\n"), printed);
        assertFalse(printed.contains("  carried "), printed);

        // The artifact inventory's tab (leftPos + 27, topPos - 31): 49 medals, then 50 crowns.
        printed = Game.input("screen click 165 20", "tick", "state");
        assertTrue(printed.contains("[screen] ArtifactInventoryScreen artifact_inventory\n"), printed);
        // 99 artifacts need 9 rows of 12. Only 6 rows (72 slots) show, so it can scroll, over rows
        // 0 to 3.
        assertTrue(printed.contains("UpdateScreenStatePacket[scrolling=0, size=99, can=true]"), printed);
        assertTrue(printed.contains("  slot 0 at 99,35 genshincraft:medal_of_the_brave x1\n"), printed);
        // Slot 49 is row 4, column 1: 99 + 18 = 117, 35 + 4 x 18 = 107.
        assertTrue(printed.contains("  slot 49 at 117,107 genshincraft:crown_of_the_brave x1\n"), printed);
        // One row down: the bar at 1 x 18 x 91 / (9 x 18 - 106) = 29; slot 37 shows artifact 49.
        printed = Game.input("screen scroll 200 100 -1", "tick", "state");
        assertTrue(printed.contains("UpdateScreenStatePacket[scrolling=29, size=-1, can=true]"), printed);
        // Slot 37 is row 3, column 1, one row above where artifact 49 sat before.
        assertTrue(printed.contains("  slot 36 at 99,89 genshincraft:medal_of_the_brave x1\n  slot 37 at 117,89 genshincraft:crown_of_the_brave x1\n"), printed);
        // Dragging the bar (leftPos 85 + 234, topPos 20 + 15) down to y 120: (120 - 20 - 22.5) x 56
        // / 1638 = 2.65, row 2, the bar at 2 x 18 x 91 / 56 = 58; slot 25 shows artifact 49.
        printed = Game.input("screen drag 324 40 324 120", "tick", "state");
        assertTrue(printed.contains("UpdateScreenStatePacket[scrolling=58, size=-1, can=true]"), printed);
        // Slot 25 is row 2, column 1, two rows up from unscrolled.
        assertTrue(printed.contains("  slot 24 at 99,71 genshincraft:medal_of_the_brave x1\n  slot 25 at 117,71 genshincraft:crown_of_the_brave x1\n"), printed);
    }

    /**
     * A number key on an artifact inventory slot swaps it with that hotbar slot: the medal goes to
     * the hotbar and leaves the artifact inventory, 4 of the 5 artifacts in it.
     */
    @Test
    void numberKeyMovesAnArtifactOut() {
        // 3 medals and 2 crowns, none equipped, so the artifact inventory holds 5. Its 72 visible
        // slots fit them all, so it cannot scroll.
        Game.input("quit", "play", "/give @s genshincraft:medal_of_the_brave 3", "/give @s genshincraft:crown_of_the_brave 2", "/gamemode creative", "key e", "tick",
                "screen click 298 200", "screen click 271 80", "/gamemode survival", "screen click 165 20", "tick");
        // 107, 43 is the centre of slot 0 (99, 35 plus 8). Key 3 targets hotbar index 2.
        String printed = Game.input("screen key 3 107 43", "tick", "state");
        assertTrue(printed.contains("UpdateScreenStatePacket[scrolling=0, size=4, can=false]"), printed);
        assertTrue(printed.contains("inventory: 2=genshincraft:medal_of_the_brave x1\n"), printed);
        // The rest move up one slot, so slot 1 now holds the second medal and slot 2 the first
        // crown.
        assertTrue(printed.contains("  slot 1 at 117,35 genshincraft:medal_of_the_brave x1\n  slot 2 at 135,35 genshincraft:crown_of_the_brave x1\n"), printed);
    }
}
