package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * With a valid vision equipped (V), a hit that lands gives its burst 1 energy with a chance of
 * 0.25 (PlayerMixin.attack); a mob's death throws 3 elemental particles, and each one that reaches
 * the player gives 2 (a neutral orb: 3 x 2/3, times energy recharge 1). The state prints the energy.
 */
class EnergyTest {
    @Test
    void hitsAndOrbsGiveEnergy() {
        // The vision starts with zero cooldowns and zero energy (scd, bcd, gen).
        String printed = Game.input("quit", "play",
                "/give @s genshincraft:pyro_vision[genshincraft:vision={skill:{id:\"genshincraft:explosive_puppet\"},burst:{id:\"genshincraft:pyronado\"},scd:0,bcd:0,gen:0}]",
                "tick 1", "key V", "tick 1", "/give @s minecraft:iron_sword", "/summon minecraft:zombie 2.5 -60 0.5", "tick 2", "state");
        assertTrue(printed.matches("(?s).*\nvision: genshincraft:pyro_vision x1 [^\n]* energy 0\n.*"), printed);
        int zombie = Printed.id(printed, "minecraft:zombie", "(2.50, -60, 0.50)");

        // At 0.25 a hit, 40 straight misses have a chance of 0.75^40, about 1e-5.
        for (int i = 0; i < 40 && !printed.contains("VisionContentPacket[scd=0.0, bcd=0.0, gen=1.0]"); i++)
            printed = Game.input("attack " + zombie, "tick 11");
        assertTrue(Game.input("state").matches("(?s).*\nvision: [^\n]* energy 1\n.*"));

        // The 3 particles give 2 each: 1 + 6 = 7. Each zombie is moved next to the player before
        // it dies.
        printed = Game.input("/tp @e[type=minecraft:zombie] 2.5 -60 0.5", "/kill @e[type=minecraft:zombie]", "tick 40", "state");
        assertTrue(printed.matches("(?s).*\nvision: [^\n]* energy 7\n.*"), printed);
    }
}
