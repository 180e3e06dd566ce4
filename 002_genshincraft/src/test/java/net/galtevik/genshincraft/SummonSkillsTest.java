package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Each summon skill makes its entity, which does its work over ticks and goes away at its time.
 * The ticks, counted from the cast, come from each entity's tick(): tickCount is 1 on its first tick.
 */
class SummonSkillsTest {
    /**
     * One zombie, at z 0.5.
     */
    private static final double[] Z = {0.5};

    /**
     * setup lines run before the zombie is summoned. lines maps a tick to a console line, with
     * ZOMBIE standing for the zombie's id.
     */
    record Summon(String element, String skill, String burst, String entity, double zombieX, int color, int ticks, List<String> setup, Map<Integer, String> lines, String expected) {
    }

    @Test
    void eachSummonDoesItsWorkAndGoesAwayAtItsTime() {
        List<Summon> summons = List.of(
                // Guoba (3 blocks ahead) fires every 30 ticks while tickCount <= 130, at 4 blocks' reach.
                new Summon("pyro", "guoba_attack", "pyronado", "guoba", 5.5, 0xFF9C00, 132, List.of(), Map.of(), "made at 0, hits [30, 60, 90, 120], gone at 131"),
                // Baron Bunny explodes (radius 4) at tickCount 160.
                new Summon("pyro", "explosive_puppet", "pyronado", "baron_bunny", 5.5, 0xFF9C00, 161, List.of(), Map.of(), "made at 0, hits [160], gone at 160"),
                // Jade Screen (4x4, 3 ahead) hits what it is put on, and stands while tickCount <= 480.
                new Summon("geo", "jade_screen", "starshatter", "jade_screen", 3.5, 0xF2D258, 481, List.of(), Map.of(), "made at 0, hits [0], gone at 481"),
                // Violet Arc flies 0.3 a tick from x 0.5 (0.5 wide): it meets the zombie (x 4.2) on tick 13 and goes.
                new Summon("electro", "violet_arc", "lightning_rose", "violet_arc", 4.5, 0xC57FF2, 20, List.of(), Map.of(), "made at 0, hits [13], gone at 13"),
                // The butterfly strikes on tick 17 and goes after tick 20.
                new Summon("anemo", "astable_anemohypostasis_creation_6308", "kazuha_slash", "anemo_butterfly", 3.5, 0x73F9CC, 21, List.of(), Map.of(), "made at 0, hits [17], gone at 21"),
                // The big butterfly (burst) strikes on ticks 1, 37, 67 and 97 and goes after 120.
                new Summon("anemo", "chihayaburu", "forbidden_creation_isomer75_typeii", "big_anemo_butterfly", 2.5, 0x73F9CC, 121, List.of(), Map.of(), "made at 0, hits [1, 37, 67, 97], gone at 121"),
                // The ring hits within 5 blocks when made and every 30 ticks while tickCount <= 245.
                new Summon("electro", "sanctifying_ring", "lightning_rose", "sanctifying_ring", 3.5, 0xC57FF2, 246, List.of(), Map.of(),
                        "made at 0, hits [0, 30, 60, 90, 120, 150, 180, 210, 240], gone at 246"),
                // The floral ring flies 0.3 a tick from x 0.5 and hits within 1.5 of itself (x 2.7 to 6.3 for the zombie, held
                // between stone): ticks 9 and 19 (the zombie is hurt again only 10 ticks later); from tick 62 it comes back at
                // 0.5 a tick from x 18.8, a little less by the rounding of its 0.3 steps (x below 6.3 from tick 87, one hit),
                // and goes when it reaches the player (x below 1.8, tick 96).
                new Summon("dendro", "floral_brush", "trump-card_kitty", "floral_ring", 4.5, 0x01EB52, 100, List.of("/setblock 3 -60 0 minecraft:stone", "/setblock 5 -60 0 minecraft:stone"),
                        Map.of(), "made at 0, hits [9, 19, 87], gone at 96"),
                // Chonghua's frost hits when made and infuses the held sword with one cryo charge, again every 20 ticks while
                // tickCount <= 200: the sword's hits on ticks 25 and 45 are cryo (the charge spent on tick 25 is back on tick 40).
                new Summon("cryo", "chonghuas_layered_frost", "glacial_waltz", "chonghuas_layered_frost_sword", 1.5, 0x7AE7E0, 201, List.of("/give @s minecraft:iron_sword"),
                        Map.of(25, "attack ZOMBIE", 45, "attack ZOMBIE"), "made at 0, hits [0, 25, 45], gone at 201"));
        for (Summon summon : summons) {
            // Only the big butterfly pairs chihayaburu with a summoning burst, so Q is pressed for
            // it and E for every other case.
            boolean burst = summon.skill().equals("chihayaburu");
            TalentCast cast = TalentCast.run(summon.element(), summon.skill(), summon.burst(), burst, summon.setup(), new double[]{summon.zombieX()}, Z, summon.entity(),
                    summon.color(), summon.ticks(), summon.lines());
            // Each case's ticks reach at least its goneAt. Otherwise the entity's going is never
            // seen and goneAt prints -1, as madeAt does for an entity never seen.
            assertEquals(summon.expected(), "made at " + cast.madeAt() + ", hits " + cast.hits() + ", gone at " + cast.goneAt(), summon.entity());
        }
    }
}
