package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The V key (KeyEvents.TOGGLE_VISION) with a complete vision in hand equips it (VisionPacket op
 * 0: the vision slot takes the held stack and the hand the one it had), after which every vision
 * cools down for 20 ticks (VisionItem.setCooldown); with another item in hand it turns the vision's
 * keys off and on, and with an empty hand it takes the vision back into the hand (VisionPacket op 1).
 * In the creative inventory V puts a copy of the hovered item in the vision slot.
 */
class VisionKeyTest {
    /**
     * %d is the vision's energy (gen). Both talents are filled, so the vision is complete.
     */
    private static final String GIVE = "/give @s genshincraft:cryo_vision[genshincraft:vision={skill:{id:\"genshincraft:frostgnaw\",count:1},burst:{id:\"genshincraft:glacial_waltz\",count:1},scd:0,bcd:0,gen:%d}]";
    /**
     * How state prints that vision: the component's numbers come back as decimals, so gen 60 shows
     * as 60.0.
     */
    private static final String LOADED = "genshincraft:cryo_vision x1 {\"genshincraft:vision\":{\"skill\":{\"id\":\"genshincraft:frostgnaw\",\"count\":1},\"burst\":{\"id\":\"genshincraft:glacial_waltz\",\"count\":1},\"scd\":0.0,\"bcd\":0.0,\"gen\":%d.0}}";

    @Test
    void equipsTogglesAndRemovesTheVision() {
        // A vision without its talents is incomplete.
        String printed = Game.input("quit", "play", "/give @s genshincraft:cryo_vision", "key V");
        // The incomplete vision stays in hand, in slot 1.
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.incomplete\n"), printed);
        // Two complete visions in hotbar slots 2 and 3 (the second with 60 energy): V with the first in hand equips it.
        printed = Game.input(GIVE.formatted(0), GIVE.formatted(60), "slot 2", "tick", "key V", "tick", "state");
        assertTrue(printed.contains("[actionbar] {green}key.genshincraft.toggle\n"), printed);
        // The hand takes what the vision slot held, which was nothing.
        assertTrue(printed.contains(" held nothing slot 2\nattributes: "), printed);
        assertTrue(printed.contains("\nvision: " + LOADED.formatted(0) + " enabled energy 0\n"), printed);
        // Within the 20 ticks the second vision cannot be equipped; after them it takes the first's place.
        printed = Game.input("slot 3", "tick", "key V", "tick 20", "key V", "tick", "state");
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.cd\n[actionbar] {green}key.genshincraft.toggle\n"), printed);
        // The swap gives the hand back the first vision, energy 0.
        assertTrue(printed.contains(" held " + LOADED.formatted(0) + " slot 3\n"), printed);
        assertTrue(printed.contains("\nvision: " + LOADED.formatted(60) + " enabled energy 60\n"), printed);
        // With a sword in hand V turns the vision's keys off, then on.
        printed = Game.input("/give @s minecraft:iron_sword", "slot 2", "tick", "key V", "state", "key V", "state");
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.disable\n"), printed);
        assertTrue(printed.contains("\nvision: " + LOADED.formatted(60) + " disabled energy 60\n"), printed);
        assertTrue(printed.contains("[actionbar] {green}key.genshincraft.active\n"), printed);
        assertTrue(printed.contains("\nvision: " + LOADED.formatted(60) + " enabled energy 60\n"), printed);
        // With an empty hand V takes it off.
        printed = Game.input("slot 4", "tick", "key V", "tick", "state");
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.remove\n"), printed);
        assertTrue(printed.contains(" held " + LOADED.formatted(60) + " slot 4\n"), printed);
        // With no vision equipped, the keys read disabled.
        assertTrue(printed.contains("\nvision: nothing disabled\n"), printed);
        // In the creative inventory V equips the vision under the mouse: on the mod's first tab
        // (column 1 at the top: 116 + 27, 52 - 32) its 19th item, pyro_vision (125, 70 + 2 x 18).
        printed = Game.input("/gamemode creative", "key e", "tick", "screen click 156 36", "screen key v 130 110", "state");
        // The copy is the tab's plain pyro vision, with no components, and is put in the slot with
        // its keys off.
        assertTrue(printed.contains("\nvision: genshincraft:pyro_vision x1 disabled\n"), printed);
    }
}
