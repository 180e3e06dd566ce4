package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * A Cryo hit on a Hydro aura freezes a mob: its motion is held at zero (no knockback), its AI
 * stops, and MixinPlugin's rewrite of LivingEntity.tick skips the tick's body, where the body turns
 * toward the way the mob faces; once Frozen (2 x the smaller aura) has run down, it turns again.
 * A boss (BossMonster) does not freeze: the reaction happens but applyFrozen does nothing.
 */
class FrozenTest {
    @Test
    void cryoOnHydroFreezes() {
        // Type 2 is Hydro and type 4 is Cryo, one sword in each of the first two hotbar slots.
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:2,count:16,max:16}]",
                "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:4,count:16,max:16}]",
                "/summon minecraft:zombie 10.5 -60 0.5", "tick 1", "state");
        int zombie = Printed.id(printed, "minecraft:zombie", "(10.50, -60, 0.50)");

        // The Hydro hit knocks the zombie back, so it is moved to 12.5 again before the Cryo sword
        // in slot 2 hits.
        printed = Game.input("attack " + zombie, "tick 10", "/tp @e[type=minecraft:zombie] 12.5 -60 0.5 0 0", "tick 1", "slot 2", "attack " + zombie, "tick 5", "state");
        assertTrue(printed.contains("ElementalReactionPacket[id=" + zombie + ", type=5,") && printed.contains("Freeze[entity=" + zombie + ","), printed);
        // The zombie is still at 12.50 five ticks after the hit: there was no knockback.
        assertTrue(printed.contains("entity #" + zombie + " minecraft:zombie at (12.50, -60, 0.50) "), printed);

        // A yaw of 90 is set while frozen. The body must not follow it yet.
        printed = Game.input("/tp @e[type=minecraft:zombie] 12.5 -60 0.5 90 0", "tick 10", "state");
        assertTrue(printed.matches("(?s).*entity #" + zombie + " minecraft:zombie at \\(12.50, -60, 0.50\\) [^\n]* auras frozen\n.*"), printed);
        printed = Game.input("tick 100", "state");
        // After 100 ticks the freeze has run down, and the body has turned to 90.
        assertTrue(printed.matches("(?s).*entity #" + zombie + " [^\n]* body 90[^\n]*\n.*"), printed);

        printed = Game.input("/summon genshincraft:electro_hypostasis 40.5 -60 0.5", "tick 1", "state");
        int boss = Printed.id(printed, "genshincraft:electro_hypostasis", "(40.50, -60, 0.50)");
        printed = Game.input("load othermod.FrostBosses", "tick 1");
        assertTrue(printed.contains("ElementalReactionPacket[id=" + boss + ", type=5,"), printed);
        // The reaction reaches the boss, but no Freeze does.
        assertFalse(printed.contains("Freeze[entity=" + boss + ","), printed);
    }
}
