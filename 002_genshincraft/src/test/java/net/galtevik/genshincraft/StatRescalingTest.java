package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * J4: NeoforgeEvents.onAttributeModification scales max health by 32.4 and gives defense 505, the
 * player 232; MixinPlugin adds the mod's attributes to every living entity with their defaults.
 */
class StatRescalingTest {
    @Test
    void rescalesTheStatsOfEveryLivingEntity() {
        String printed = Game.input("quit", "play", "/summon minecraft:zombie 3 -60 0", "state");
        // Zombie: 20 x 32.4; player: 20 x 32.4, attack 1 x 24.
        assertTrue(printed.contains("minecraft:zombie at (3.50, -60, 0.50) health 648/648"), printed);
        assertTrue(printed.contains("health 648/648 held nothing"), printed);
        for (String attribute : new String[] {"genshincraft:critical_damage=0.50", "genshincraft:critical_rate=0.05", "genshincraft:defense=232",
                "genshincraft:elemental_mastery=0", "genshincraft:energy_recharge=1", "genshincraft:reaction_intensity=0",
                "minecraft:generic.attack_damage=24", "minecraft:generic.max_health=648"})
            assertTrue(printed.contains(attribute), attribute);
    }
}
