package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * An attack in mid-air with six blocks of air below sends DownAttackPacket (the join in
 * neoforge/ClientEvents); the server starts the down attack and tells the clients
 * (DownAttackPacket.Client). Landing after a fall of more than 15 blocks hits what is within 3
 * blocks for 4 x attack damage (29, defense x0.5), ends it (Done), and the fall, over 10 blocks,
 * costs the player max health x ceil(fall) / 125.
 */
class PlungingAttackTest {
    @Test
    void plungeFromTwentyBlocks() {
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword", "/summon minecraft:zombie 0.5 -60 2.5", "tick 1", "state");
        int player = Printed.player(printed);
        int zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 2.50)");

        // From y -40 the player is 20 blocks above the ground at -60. That is more than the six
        // blocks of air the attack needs.
        printed = Game.input("/tp @s 0.5 -40 0.5", "tick 1", "attack");
        // The server's Client message to the clients shows that the down attack started.
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=Client[id=" + player + "]"), printed);

        printed = Game.input("tick 40");
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=Done[id=" + player + "]"), printed);
        List<Printed.Hit> hits = Printed.hits(printed, zombie);
        // 29 x 4 = 116, halved by the zombie's defense to 58.
        assertEquals(29 * 4 * 0.5F, hits.get(0).uncritical(), 1e-3);
        // Dividing by 648 / 125 gives back ceil(fall), which must be a whole number.
        float blocks = Printed.hits(printed, player).get(0).damage() / (648 / 125F);
        assertEquals(Math.round(blocks), blocks, 1e-3);
        // The drop is at most the 20 blocks from the teleport, and must be over the 15 blocks a
        // plunge needs.
        assertTrue(blocks > 15 && blocks <= 20, printed);
    }
}
