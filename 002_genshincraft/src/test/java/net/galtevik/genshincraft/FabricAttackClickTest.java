package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, a left click reaches the mod through Fabric API's ClientPreAttackCallback
 * (fabric/ClientInitializer), as NeoForge's click event does.
 */
class FabricAttackClickTest {
    /**
     * The raised Electro Musket fires (ElectroMusket.onClick): its bullet hits the zombie in its way
     * for 1.5 x (24 + 6), halved by the zombie's defense; the musket wears by 1.
     */
    @Test
    void musketFires() {
        // The 5 ticks let the zombie spawn and the musket reach the hand before "state" prints
        // their ids.
        String printed = Game.input("quit", "play", "/give Dev genshincraft:electro_musket", "/summon minecraft:zombie 0.5 -60 6.5", "tick 5", "state");
        // The zombie is found by where it was summoned; its id filters the hits below.
        int zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 6.50)");
        // The musket is raised for 6 ticks before the click, and the click fires only from a
        // raised musket.
        printed = Game.input("hold", "tick 6", "attack", "tick", "release", "state");
        // One hit of 1.5 x 30 x 0.5 = 22.5. The uncritical value keeps a critical roll from
        // changing it.
        assertEquals(List.of(1.5F * 30 * 0.5F), Printed.hits(printed, zombie).stream().map(Printed.Hit::uncritical).toList(), printed);
        // A damage of 1 is the single wear of the one shot.
        assertTrue(printed.contains(" held genshincraft:electro_musket x1 {\"minecraft:damage\":1} slot 1\n"), printed);
    }

    /**
     * A click 12 blocks above the ground sends DownAttackPacket; the server starts the down attack,
     * and the landing, after a fall of 15 blocks or less, hits the zombie within 3 blocks for
     * 2.5 x (24 + 5), halved by its defense.
     */
    @Test
    void plungesFromTwelveBlocks() {
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword", "/summon minecraft:zombie 0.5 -60 2.5", "tick", "state");
        int player = Printed.player(printed);
        int zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 2.50)");
        // From y -48 to the ground at -60 is 12 blocks.
        printed = Game.input("/tp @s 0.5 -48 0.5", "tick", "attack");
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=Client[id=" + player + "]"), printed);
        printed = Game.input("tick 40");
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=Done[id=" + player + "]"), printed);
        // 29 x 2.5 x 0.5 = 36.25, from one landing hit.
        assertEquals(List.of(29 * 2.5F * 0.5F), Printed.hits(printed, zombie).stream().map(Printed.Hit::uncritical).toList(), printed);
    }
}
