package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Using a pyro item opens the elemental infusion menu with the item as its opening data; a
 * sword put in comes out with min(16, 20) = 16 pyro charges (type 1, Element.Type.Pyro) for 16
 * pyro items, and each hit spends one charge (and wears the sword by 1, as a sword's hit does).
 */
class ElementalInfusionTest {
    private static final String INFUSED = "minecraft:iron_sword x1 {\"genshincraft:elemental_infusion\":{\"type\":1,\"count\":%d,\"max\":16}%s}";

    @Test
    void infusesASwordThatSpendsAChargeEachHit() {
        String printed = Game.input("quit", "play", "/give @s genshincraft:pyro 20", "/give @s minecraft:iron_sword", "use");
        // The menu's opening data (the pyro stack) goes in NeoForge's payload; the client's menu reads it.
        assertTrue(printed.contains("[payload] AdvancedOpenScreenPayload[windowId=1, menuType=genshincraft:elemental_infusion_menu, name=chat.square_brackets[item.genshincraft.pyro], "), printed);
        assertTrue(printed.contains("[screen] ElementalInfusionScreen chat.square_brackets[item.genshincraft.pyro]\n"), printed);
        // The screen is at (427 - 176) / 2 = 125, (240 - 166) / 2 = 37: the sword in hotbar slot 2 at
        // 125 + 26, 37 + 142, the menu's input at 125 + 47, 37 + 31, its output at 125 + 118, 37 + 31.
        printed = Game.input("screen click 151 179", "screen click 172 68", "state");
        assertTrue(printed.contains("  slot 1 at 243,68 " + INFUSED.formatted(16, "") + "\n"), printed);
        printed = Game.input("screen click 243 68", "screen click 151 179", "screen key e", "slot 2", "/summon minecraft:zombie 2 -60 0", "state");
        assertTrue(printed.contains("[screen] closed\n"), printed);
        assertTrue(printed.contains("inventory: 0=genshincraft:pyro x4, 1=" + INFUSED.formatted(16, "") + "\n"), printed);
        Matcher zombie = Pattern.compile("entity #(\\d+) minecraft:zombie").matcher(printed);
        assertTrue(zombie.find(), printed);
        printed = Game.input("attack " + zombie.group(1), "state");
        assertTrue(printed.contains(" held " + INFUSED.formatted(15, ",\"minecraft:damage\":1") + " slot 2\n"), printed);
        printed = Game.input("tick 20", "attack " + zombie.group(1), "state");
        assertTrue(printed.contains(" held " + INFUSED.formatted(14, ",\"minecraft:damage\":2") + " slot 2\n"), printed);
    }

    /** Two swords given at once share one component value; a hit spends a charge of its own sword only. */
    @Test
    void aHitSpendsTheChargeOfItsOwnSwordOnly() {
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:1,count:16,max:16}] 2",
                "/summon minecraft:zombie 2 -60 0", "state");
        Matcher zombie = Pattern.compile("entity #(\\d+) minecraft:zombie").matcher(printed);
        assertTrue(zombie.find(), printed);
        printed = Game.input("attack " + zombie.group(1), "tick 20", "slot 2", "attack " + zombie.group(1), "state");
        assertTrue(printed.contains("inventory: 0=" + INFUSED.formatted(15, ",\"minecraft:damage\":1") + ", 1=" + INFUSED.formatted(15, ",\"minecraft:damage\":1") + "\n"), printed);
    }
}
