package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * With a vision equipped, E starts its skill (SkillPacket -> Talent.start: the server sets the
 * skill's cooldown, Frostgnaw.getCD() = 6, and sends it back in a VisionContentPacket) and a second E
 * within that cooldown starts nothing; Q starts the burst only with its energy: Glacial Waltz costs 60,
 * so it does not start at 0 energy, and at 60 it starts (cooldown GlacialWaltz.getCD() = 15, energy
 * back to 0, three GlacialWaltzIce).
 */
class SkillKeysTest {
    /**
     * %d is the vision's energy. Both cooldowns start at 0, so the first E and Q are allowed by
     * cooldown.
     */
    private static final String VISION = "/give @s genshincraft:cryo_vision[genshincraft:vision={skill:{id:\"genshincraft:frostgnaw\",count:1},burst:{id:\"genshincraft:glacial_waltz\",count:1},scd:0,bcd:0,gen:%d}]";
    /**
     * Group 1 is the zombie's health as printed, out of 648.
     */
    private static final Pattern ZOMBIE = Pattern.compile("entity #\\d+ minecraft:zombie at \\S+ \\S+ \\S+ health (\\S+)/648 .*");

    @Test
    void startsTheSkillAndTheBurstAsTheirCooldownAndEnergyAllow() {
        // A zombie 2 blocks east (yaw -90) of the player, in Frostgnaw's cone.
        String printed = Game.input("quit", "play", VISION.formatted(0), "key V", "/summon minecraft:zombie 2.5 -60 0.5", "turn -90 0", "tick", "key E", "tick", "state");
        assertTrue(printed.contains("VisionContentPacket[scd=6.0, bcd=0.0, gen=0.0]"), printed);
        Matcher zombie = ZOMBIE.matcher(printed);
        // The cone hit both damaged the zombie and left a cryo aura, the last thing on its line.
        assertTrue(zombie.find() && zombie.group().endsWith(" auras cryo") && Float.parseFloat(zombie.group(1)) < 648, printed);
        String health = zombie.group(1);
        printed = Game.input("key E", "key Q", "tick", "state");
        // A second E inside the 6 cooldown sends no fresh scd=6.0, and Q at 0 energy sets no burst
        // cooldown.
        assertFalse(printed.contains("VisionContentPacket[scd=6.0"), printed);
        assertFalse(printed.contains("bcd=15.0"), printed);
        zombie = ZOMBIE.matcher(printed);
        assertTrue(zombie.find(), printed);
        // The health text is unchanged, so neither key hit the zombie.
        assertEquals(health, zombie.group(1), printed);
        // A second vision with 60 energy is equipped (after the 20 ticks all visions cool down for).
        printed = Game.input(VISION.formatted(60), "tick 20", "key V", "tick", "key Q", "state");
        // The new vision starts with scd 0, and its 60 energy is spent.
        assertTrue(printed.contains("VisionContentPacket[scd=0.0, bcd=15.0, gen=0.0]"), printed);
        assertEquals(3, Pattern.compile("entity #\\d+ genshincraft:glacial_waltz ").matcher(printed).results().count(), printed);
    }

    /** A vision carried in the inventory counts its cooldowns down, by 0.05 a tick (VisionItem.inventoryTick). */
    @Test
    void carriedVisionCoolsDown() {
        // The expected value repeats the 20 float subtractions of 0.05F, floored at 0, so it
        // carries the same rounding as a tick-by-tick countdown. A literal 2.0 might not match.
        float scd = 3;
        for (int tick = 0; tick < 20; tick++)
            scd = Math.max(0, scd - 0.05F);
        String printed = Game.input("quit", "play", VISION.replace("scd:0", "scd:3").formatted(0), "tick 20", "state");
        // The float is concatenated in Float.toString form, the form the state prints.
        assertTrue(printed.contains("inventory: 0=genshincraft:cryo_vision x1 {\"genshincraft:vision\":{\"skill\":{\"id\":\"genshincraft:frostgnaw\",\"count\":1},"
                + "\"burst\":{\"id\":\"genshincraft:glacial_waltz\",\"count\":1},\"scd\":" + scd + ",\"bcd\":0.0,"), printed);
    }
}
