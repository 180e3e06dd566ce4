package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Using a cryo vision opens the vision menu (VisionMenu.InitData: colour and element type as its
 * opening data) and its screen; the skill slot takes only a cryo skill item and the burst slot only a
 * cryo burst item (VisionMenu's mayPlace), and the vision keeps both when the menu closes
 * (VisionContainer.setChanged writes the VISION component).
 */
class VisionMenuTest {
    // The screen is 176x166 at (427 - 176) / 2 = 125, (240 - 166) / 2 = 37: the skill slot (47, 31) at
    // 172,68, the burst slot (118, 31) at 243,68, hotbar slot n (8 + 18 (n - 1), 142) at 115 + 18 n, 179.
    private static final String LOADED = "genshincraft:cryo_vision x1 {\"genshincraft:vision\":{\"skill\":{\"id\":\"genshincraft:frostgnaw\",\"count\":1},\"burst\":{\"id\":\"genshincraft:glacial_waltz\",\"count\":1},\"scd\":0.0,\"bcd\":0.0,\"gen\":0.0}}";

    @Test
    void takesTheTalentsItsSlotsAllowAndKeepsThem() {
        String printed = Game.input("quit", "play", "/give @s genshincraft:cryo_vision", "/give @s genshincraft:frostgnaw",
                "/give @s genshincraft:glacial_waltz", "/give @s genshincraft:guoba_attack", "use");
        assertTrue(printed.contains("menuType=genshincraft:vision_menu, name=menu.genshincraft.vision, "), printed);
        assertTrue(printed.contains("[screen] VisionScreen menu.genshincraft.vision\n"), printed);
        // Guoba Attack is a pyro skill: the cryo skill slot refuses it, and Frostgnaw (a skill) does
        // not go into the burst slot; each stays on the mouse and is put back.
        printed = Game.input("screen click 187 179", "screen click 172 68", "state", "screen click 187 179",
                "screen click 151 179", "screen click 243 68", "state", "screen click 172 68", "screen click 169 179", "screen click 243 68", "state");
        assertTrue(printed.contains("  carried genshincraft:guoba_attack x1\n"), printed);
        assertTrue(printed.contains("  carried genshincraft:frostgnaw x1\n"), printed);
        assertTrue(printed.contains("  slot 0 at 172,68 genshincraft:frostgnaw x1\n  slot 1 at 243,68 genshincraft:glacial_waltz x1\n"), printed);
        assertTrue(printed.contains("  slot 32 at 187,179 genshincraft:guoba_attack x1\n"), printed);
        printed = Game.input("screen key e", "state");
        assertTrue(printed.contains("[screen] closed\n"), printed);
        assertTrue(printed.contains(" held " + LOADED + " slot 1\n"), printed);
        // Opened again, the menu shows what the vision keeps.
        printed = Game.input("use", "state", "screen key e");
        assertTrue(printed.contains("  slot 0 at 172,68 genshincraft:frostgnaw x1\n  slot 1 at 243,68 genshincraft:glacial_waltz x1\n"), printed);
    }

    /** The burst taken out and put back: the vision keeps its energy. */
    @Test
    void keepsTheEnergyWhenTheSlotsChange() {
        Game.input("quit", "play", "/give @s genshincraft:cryo_vision[genshincraft:vision={skill:{id:\"genshincraft:frostgnaw\",count:1},burst:{id:\"genshincraft:glacial_waltz\",count:1},scd:0,bcd:0,gen:40}]", "use");
        String printed = Game.input("screen click 243 68", "screen click 151 179", "screen click 205 179", "screen click 151 179", "screen click 243 68", "screen key e", "state");
        assertTrue(printed.contains(" held " + LOADED.replace("0.0}}", "40.0}}") + " slot 1\n"), printed);
    }
}
