package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Each strike hits the zombie in front of the player (east, where the player turns) with its
 * element, on the ticks its code says; a second zombie stands behind (west).
 */
class StrikeSkillsTest {
    /**
     * Both zombies stand at z 0.5, on the player's line; one entry per zombie in zombiesX.
     */
    private static final double[] Z = {0.5, 0.5};

    /**
     * expected is TalentCast's hit list: the tick of each hit, with #1 for the zombie behind.
     */
    record Strike(String element, String skill, String burst, boolean burstKey, double[] zombiesX, int color, int ticks, String expected) {
    }

    @Test
    void eachStrikeHitsWhatIsInFrontWithItsElement() {
        List<Strike> strikes = List.of(
                // Frostgnaw: a 130-degree cone 3 blocks out, cryo.
                new Strike("cryo", "frostgnaw", "glacial_waltz", false, new double[]{2.5, -1.5}, 0x7AE7E0, 6, "[0]"),
                // Fatal Rainscreen: a 130-degree cone 1 block out, hydro, and the same targets again 6 ticks later.
                new Strike("hydro", "fatal_rainscreen", "raincutter", false, new double[]{1.5, -0.5}, 0x32BCF4, 8, "[0, 6]"),
                // Chihayaburu: everything within 4 blocks, anemo.
                new Strike("anemo", "chihayaburu", "kazuha_slash", false, new double[]{2.5, -1.5}, 0x73F9CC, 6, "[0, 0#1]"),
                // Kazuha Slash (burst): everything within 5 blocks when cast, then again on ticks 1, 41, 81, 121, 161, anemo.
                new Strike("anemo", "chihayaburu", "kazuha_slash", true, new double[]{2.5, -1.5}, 0x73F9CC, 165,
                        "[0, 0#1, 1, 1#1, 41, 41#1, 81, 81#1, 121, 121#1, 161, 161#1]"));
        for (Strike strike : strikes) {
            TalentCast cast = TalentCast.run(strike.element(), strike.skill(), strike.burst(), strike.burstKey(), List.of(), strike.zombiesX(), Z, null, strike.color(), strike.ticks(), Map.of());
            // A failure names the burst when Q was pressed, and the skill otherwise.
            assertEquals(strike.expected(), cast.hits().toString(), strike.burstKey() ? strike.burst() : strike.skill());
        }
    }
}
