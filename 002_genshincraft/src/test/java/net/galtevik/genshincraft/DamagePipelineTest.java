package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * A sword hit on a mob goes through mixin/neoforge/LivingEntityMixin: the attacker's attack
 * damage (24, from the x24 rescale, plus the iron sword's 2 + 3; Enlarger's x(1 + 3)), the crit
 * roll (critical rate 0.05, x(1 + 0.5)), the defense factor 1 - 505/(505 + 505); DamagePacket
 * shows it on the client. A Geo hit on a Hydro aura (crystallize) gives the player a shield of
 * 91.18 that a lightning bolt's 162 first wears away.
 */
class DamagePipelineTest {
    @Test
    void swordHitAndShield() {
        // The infused sword goes to hotbar slot 2. The water block under the zombie gives it a
        // Hydro aura for the Geo hit.
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword",
                "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:7,count:16,max:16}]",
                "/summon minecraft:zombie 8.5 -60 0.5", "/setblock 8 -60 0 minecraft:water", "tick 1", "state");
        int player = Printed.player(printed);
        int zombie = Printed.id(printed, "minecraft:zombie", "(8.50, -60, 0.50)");

        List<Printed.Hit> hits = Printed.hits(Game.input("attack " + zombie, "tick 20"), zombie);
        assertEquals(1, hits.size());
        // 24 + 2 + 3 = 29, and the defense factor 1 - 505 / 1010 = 0.5 gives 14.5 before any crit.
        assertEquals(29 * 0.5F, hits.get(0).uncritical(), 1e-3);
        assertEquals(0xFFFFFF, hits.get(0).color());

        hits = Printed.hits(Game.input("/effect give @s genshincraft:enlarger 60 0", "tick 1", "attack " + zombie, "tick 20"), zombie);
        // Enlarger's x4 gives 29 x 4 x 0.5 = 58.
        assertEquals(29 * 4 * 0.5F, hits.get(0).uncritical(), 1e-3);

        printed = Game.input("slot 2", "attack " + zombie, "tick 1", "state");
        assertTrue(printed.contains("ElementalReactionPacket[id=" + zombie + ", type=15,"), printed);
        assertEquals(0xF2D258, Printed.hits(printed, zombie).get(0).color());
        assertTrue(printed.contains(", shield 91.18\n"), printed);

        hits = Printed.hits(Game.input("/summon minecraft:lightning_bolt 0.5 -60 0.5", "tick 1"), player);
        // The shield of 91.18 takes its share first, so 162 - 91.18 = 70.82 reaches the player.
        assertEquals(162 - 91.18F, hits.get(0).damage(), 1e-3);
        assertEquals(0xC57FF2, hits.get(0).color());
    }
}
