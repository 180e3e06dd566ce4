package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Quantum damage (the quantum sword, 24 + 12 attack, colour 0x4F47BE) starts Entanglement with
 * a chance of 0.3 a hit; each later hit raises its level (up to 5). When Entanglement ends it deals
 * 0.6 x level x 54 x 0.5 (no attacker known), in work queued for the end of that tick. Fragile
 * takes 30% off defense: 505 x 0.7.
 */
class QuantumTest {
    @Test
    void quantumEntanglementFragile() {
        String printed = Game.input("quit", "play", "/give @s genshincraft:quantum_sword", "/give @s minecraft:iron_sword",
                "/summon minecraft:zombie 30.5 -60 0.5", "tick 1", "state");
        int entangled = Printed.id(printed, "minecraft:zombie", "(30.50, -60, 0.50)");
        // Amplifier 2 shows as level 3. One second is 20 ticks, and one of them has already
        // passed.
        printed = Game.input("/effect give @e[type=minecraft:zombie] genshincraft:entanglement 1 2", "tick 1", "state");
        assertTrue(printed.contains("entity #" + entangled + " minecraft:zombie at (30.50, -60, 0.50) health 648/648 effects genshincraft:entanglement 3 "), printed);
        // For 18 more ticks the effect lasts and deals nothing.
        assertTrue(Printed.hits(Game.input("tick 18"), entangled).isEmpty());
        // The 20th tick ends it, and the end damage comes in that tick's queued work.
        List<Printed.Hit> hits = Printed.hits(Game.input("tick 1"), entangled);
        assertEquals(1, hits.size());
        // 0.6 x 3 x 54 x 0.5 = 48.6.
        assertEquals(0.6F * 3 * 54 * 0.5F, hits.get(0).damage(), 1e-3);
        assertTrue(hits.get(0).color() == 0x4F47BE && !hits.get(0).critical());

        printed = Game.input("/summon minecraft:zombie 16.5 -60 0.5", "/summon minecraft:zombie 4.5 -60 0.5", "tick 1", "state");
        int quantum = Printed.id(printed, "minecraft:zombie", "(16.50, -60, 0.50)");
        int fragile = Printed.id(printed, "minecraft:zombie", "(4.50, -60, 0.50)");
        String effect = "EffectsPacket[id=" + quantum + ", effects=null, synced=[EffectRender[effect=Reference, level=";
        // Attacks come 11 ticks apart until the 0.3 chance starts Entanglement. The odds that 40
        // hits never start it are 0.7^40, about 6e-7.
        for (int i = 0; i < 40 && !printed.contains(effect); i++) {
            printed = Game.input("attack " + quantum, "tick 11");
            Printed.Hit hit = Printed.hits(printed, quantum).get(0);
            // 24 + 12 = 36, halved by defense to 18.
            assertEquals(36 * 0.5F, hit.uncritical(), 1e-3);
            assertEquals(0x4F47BE, hit.color());
        }
        assertTrue(printed.contains(effect + "1]]"), printed);
        assertTrue(Game.input("attack " + quantum, "tick 11").contains(effect + "2]]"));

        // The nearest zombie is the one at 4.5, and slot 2 holds the iron sword, which does not
        // deal quantum damage.
        printed = Game.input("/effect give @e[type=minecraft:zombie,sort=nearest,limit=1] genshincraft:fragile 30 0", "slot 2", "tick 2", "attack " + fragile, "tick 1");
        // Fragile leaves 505 x 0.7 = 353.5 defense, so the hit does 29 x (1 - 353.5 / 858.5),
        // about 17.06.
        assertEquals(29 * (1 - 353.5F / (353.5F + 505)), Printed.hits(printed, fragile).get(0).uncritical(), 1e-3);
    }

    /**
     * An Entanglement given by /effect (the registry's holder) is the mod's (GenshinEffects'), so a
     * quantum hit raises it a level.
     */
    @Test
    void commandEntanglementIsRaisedByAHit() {
        String printed = Game.input("quit", "play", "/give @s genshincraft:quantum_sword", "/summon minecraft:zombie 0.5 -60 2.5", "tick", "state");
        int zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 2.50)");
        // With no amplifier given, the effect starts at level 1, so level 2 proves the hit raised
        // it.
        printed = Game.input("/effect give @e[type=minecraft:zombie] genshincraft:entanglement 10", "attack " + zombie, "tick", "state");
        assertTrue(Pattern.compile("entity #" + zombie + " minecraft:zombie at .* effects genshincraft:entanglement 2 ").matcher(printed).find(), printed);
    }
}
