package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, using a pyro item opens the elemental infusion menu with its opening data through
 * ElementalInfusionGuiProviderImpl: Fabric API's payload carries the pyro stack, the client's menu
 * is made from it, and a sword put in comes out with min(16, 20) = 16 pyro charges (type 1).
 */
class FabricMenuTest {
    @Test
    void elementalInfusion() {
        // "use" uses the pyro stack in the first hotbar slot, and the sword lands in the second.
        String printed = Game.input("quit", "play", "/give @s genshincraft:pyro 20", "/give @s minecraft:iron_sword", "use");
        // syncId 1: this is the first menu opened in the fresh world.
        assertTrue(printed.contains("[payload] OpenScreenPayload[identifier=ResourceLocation[namespace=genshincraft, path=elemental_infusion_menu], syncId=1, title=chat.square_brackets[item.genshincraft.pyro], "), printed);
        assertTrue(printed.contains(", data=genshincraft:pyro x20]\n"), printed);
        assertTrue(printed.contains("[screen] ElementalInfusionScreen chat.square_brackets[item.genshincraft.pyro]\n"), printed);
        // The sword in hotbar slot 2 at 125 + 26, 37 + 142 goes to the menu's input at 125 + 47, 37 + 31.
        printed = Game.input("screen click 151 179", "screen click 172 68", "state");
        // Slot 1 at 243, 68 is the menu's output. 16 of the 20 pyro are used, so the count is
        // min(16, 20) = 16.
        assertTrue(printed.contains("  slot 1 at 243,68 minecraft:iron_sword x1 {\"genshincraft:elemental_infusion\":{\"type\":1,\"count\":16,\"max\":16}}\n"), printed);
    }
}
