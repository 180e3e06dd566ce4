package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * J17: the V key (KeyEvents.TOGGLE_VISION) with a complete vision in hand equips it (VisionPacket op
 * 0: the vision slot takes the held stack), with another item in hand turns the vision's keys off and
 * on, and with an empty hand takes the vision back into the hand (VisionPacket op 1).
 */
class VisionKeyTest {
    private static final String LOADED = "genshincraft:cryo_vision x1 {\"genshincraft:vision\":{\"skill\":{\"id\":\"genshincraft:frostgnaw\",\"count\":1},\"burst\":{\"id\":\"genshincraft:glacial_waltz\",\"count\":1},\"scd\":0.0,\"bcd\":0.0,\"gen\":0.0}}";

    @Test
    void equipsTogglesAndRemovesTheVision() {
        // A vision without its talents is incomplete.
        String printed = Game.input("quit", "play", "/give @s genshincraft:cryo_vision", "key V");
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.incomplete\n"), printed);
        // Frostgnaw and Glacial Waltz (hotbar slots 2 and 3) go into the vision's skill and burst slots.
        Game.input("/give @s genshincraft:frostgnaw", "/give @s genshincraft:glacial_waltz", "use", "screen click 151 179",
                "screen click 172 68", "screen click 169 179", "screen click 243 68", "screen key e");
        printed = Game.input("key V", "tick", "state");
        assertTrue(printed.contains("[actionbar] {green}key.genshincraft.toggle\n"), printed);
        assertTrue(printed.contains(" held nothing slot 1\nattributes: "), printed);
        assertTrue(printed.contains("\nvision: " + LOADED + " enabled energy 0\n"), printed);
        printed = Game.input("/give @s minecraft:iron_sword", "key V", "state", "key V", "state");
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.disable\n"), printed);
        assertTrue(printed.contains("\nvision: " + LOADED + " disabled energy 0\n"), printed);
        assertTrue(printed.contains("[actionbar] {green}key.genshincraft.active\n"), printed);
        assertTrue(printed.contains("\nvision: " + LOADED + " enabled energy 0\n"), printed);
        printed = Game.input("slot 2", "tick", "key V", "tick", "state");
        assertTrue(printed.contains("[actionbar] {red}key.genshincraft.remove\n"), printed);
        assertTrue(printed.contains(" held " + LOADED + " slot 2\n"), printed);
        assertTrue(printed.contains("\nvision: nothing disabled\n"), printed);
        assertTrue(printed.contains("\ninventory: 0=minecraft:iron_sword x1, 1=" + LOADED + "\n"), printed);
    }
}
