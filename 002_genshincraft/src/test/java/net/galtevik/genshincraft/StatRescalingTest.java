package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * NeoforgeEvents.onAttributeModification scales max health by 32.4 and gives defense 505, the
 * player 232; MixinPlugin adds the mod's attributes to every living entity with their defaults.
 */
class StatRescalingTest {
    @Test
    void rescalesTheStatsOfEveryLivingEntity() {
        // state lists every living entity's stats. The zombie, summoned at whole coordinates 3, 0,
        // prints at (3.50, 0.50) because /summon centres x and z on the block.
        String printed = Game.input("quit", "play", "/summon minecraft:zombie 3 -60 0", "state");
        // Zombie: 20 x 32.4; player: 20 x 32.4, attack 1 x 24.
        assertTrue(printed.contains("minecraft:zombie at (3.50, -60, 0.50) health 648/648"), printed);
        // This matches the player's line, the one that names what is held, so it checks the
        // player's health apart from the zombie's.
        assertTrue(printed.contains("health 648/648 held nothing"), printed);
        // These are the player's attributes. Defense reads 232 here, not the 505 other entities
        // get.
        for (String attribute : new String[] {"genshincraft:critical_damage=0.50", "genshincraft:critical_rate=0.05", "genshincraft:defense=232",
                "genshincraft:elemental_mastery=0", "genshincraft:energy_recharge=1", "genshincraft:reaction_intensity=0",
                "minecraft:generic.attack_damage=24", "minecraft:generic.max_health=648"})
            assertTrue(printed.contains(attribute), attribute);
    }

    /**
     * The environmental damage: a zombie whose head is in stone takes the in-wall hit, 1 x 32.4; one
     * far below the world (y under -64 - 64) the fall out of it, fixed at 129.6; the player, eyes
     * under water, uses its 300 air a tick at a time and at -20 takes the drowning hit 2 x 32.4
     * (NeoForge's onLivingBreathe, rescaled by the mod's CommonHooksMixin).
     */
    @Test
    void rescalesEnvironmentalDamage() {
        String printed = Game.input("quit", "play", "/summon minecraft:zombie 3.5 -60 3.5", "/summon minecraft:zombie 0.5 -200 0.5", "/setblock 3 -59 3 minecraft:stone",
                "/setblock 0 -59 0 minecraft:water", "tick");
        int player = Printed.player(printed);
        // Every DamagePacket's damage, sorted, so the in-wall hit (32.4) comes before the fall out
        // of the world (129.6) whichever zombie is hurt first.
        List<Float> hits = Pattern.compile("DamagePacket\\[id=\\d+, damage=([^,]+),").matcher(printed).results().map(hit -> Float.parseFloat(hit.group(1))).sorted().toList();
        assertEquals(2, hits.size(), printed);
        assertEquals(32.4F, hits.get(0), 1e-3);
        assertEquals(129.6F, hits.get(1), 1e-3);
        // The first tick and these 318 take the air from 300 to -19 with no hit on the player. The
        // next tick reaches -20 and drowns.
        assertTrue(Printed.hits(Game.input("/kill @e[type=minecraft:zombie]", "tick 318"), player).isEmpty());
        List<Printed.Hit> drowning = Printed.hits(Game.input("tick"), player);
        assertEquals(1, drowning.size());
        assertEquals(2 * 32.4F, drowning.get(0).damage(), 1e-3);
    }
}
