package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;

/**
 * Each burst's zone hits the zombies inside it, with its element, on the ticks its entity's
 * tick() says (counted from the cast; tickCount is 1 on an entity's first tick).
 */
class BurstZonesTest {
    /**
     * One burst cast: the zombies stand at the matching entries of zombiesX and zombiesZ; setup
     * runs before the cast and lines are sent on the tick of their key; expected is the printed
     * hit list, or a count ending in " hits".
     */
    record Zone(String element, String skill, String burst, double[] zombiesX, double[] zombiesZ, List<String> setup, Map<Integer, String> lines, int color, int ticks, String expected) {
    }

    /**
     * Builds the list as List.toString prints it: first, then every step while it is still at most
     * last. For example, every(1, 6, 300) ends at 295, since 301 is past 300.
     */
    private static String every(int first, int step, int last) {
        return IntStream.iterate(first, tick -> tick <= last, tick -> tick + step).mapToObj(String::valueOf).collect(Collectors.joining(", ", "[", "]"));
    }

    @Test
    void eachZoneHitsWhatIsInsideItOverTicks() {
        // Every zone but the first puts its zombies on z 0.5.
        double[] one = {0.5};
        List<Zone> zones = List.of(
                // Glacial Waltz: three shards 120 degrees apart circle the player at 1.5 blocks, 9 degrees a tick (the main
                // one moves them all on its tick, after the two others have hit where they were). Zombies 1.5 east, south,
                // west and north meet the main shard on tick 1, the third on tick 3, the second on tick 7, the main one on
                // tick 9, and are then knocked out of the circle.
                new Zone("cryo", "frostgnaw", "glacial_waltz", new double[]{2.0, 0.5, -1.0, 0.5}, new double[]{0.5, 2.0, 0.5, -1.0}, List.of(), Map.of(), 0x7AE7E0, 40, "[1, 3#1, 7#2, 9#3]"),
                // Cloud-Parting Star: swords waiting 5, 5 and 8 ticks hit 3 blocks around the point 2 blocks ahead on
                // tickCount 10 + their wait.
                new Zone("cryo", "frostgnaw", "cloud_parting_star", new double[]{2.5}, one, List.of(), Map.of(), 0x7AE7E0, 25, "[15, 15, 18]"),
                // Lightning Rose: the lantern over the player strikes one living entity 2 blocks around every 6 ticks from
                // its first tick while tickCount <= 300.
                new Zone("electro", "violet_arc", "lightning_rose", new double[]{1.5}, one, List.of(), Map.of(), 0xC57FF2, 302, every(1, 6, 300)),
                // Raincutter: each attack of the player's (with its own, physical hit) brings 2, then 3 hydro hits queued 0,
                // 3 and 6 ticks on, at most once in 20 ticks (an attack comes before its tick runs, and that tick counts down
                // the queue: 3 ticks on is 2 after the attack's).
                new Zone("hydro", "fatal_rainscreen", "raincutter", new double[]{1.5}, one, List.of(), Map.of(1, "attack ZOMBIE", 25, "attack ZOMBIE"), 0x32BCF4, 35,
                        "[1, 1/FFFFFF, 3, 25, 25/FFFFFF, 27, 30]"),
                // Pyronado: circles the player at 2 blocks, 10 degrees a tick, hitting within 1 block of itself, then not the
                // same zombie for 12 ticks; the zombie 2 blocks east (held by stone behind it) is in reach from 40 degrees
                // before east to 40 after, once each turn of 36 ticks while tickCount <= 200.
                new Zone("pyro", "guoba_attack", "pyronado", new double[]{2.5}, one, List.of("/setblock 3 -60 0 minecraft:stone"), Map.of(), 0xFF9C00, 205,
                        "[1, 32, 68, 104, 140, 176]"),
                // Fiery Rain: 3 blocks ahead, every 2 ticks while tickCount <= 36, 3 blocks around.
                new Zone("pyro", "guoba_attack", "fiery_rain", new double[]{3.5}, one, List.of(), Map.of(), 0xFF9C00, 40, every(2, 2, 36)),
                // Cuilein-Anbar: 4 blocks ahead, an explosion when cast, then every 10 ticks while tickCount <= 120.
                new Zone("dendro", "floral_brush", "trump-card_kitty", new double[]{4.5}, one, List.of(), Map.of(), 0x01EB52, 125, every(0, 10, 120)),
                // Starshatter: six gems, each flying at one target and hitting it once.
                new Zone("geo", "jade_screen", "starshatter", new double[]{4.5}, one, List.of(), Map.of(), 0xF2D258, 145, "6 hits"),
                // Gyoei Narukami Kariyama Rite: a 6-block field 4 blocks ahead strikes every 6 ticks; it lasts 42 ticks for a
                // player above half health.
                new Zone("electro", "violet_arc", "gyoei_narukami_kariyama_rite", new double[]{4.5}, one, List.of(), Map.of(), 0xC57FF2, 48, every(6, 6, 42)));
        // All zones run in one test, so the first failing zone stops the ones after it.
        for (Zone zone : zones) {
            TalentCast cast = TalentCast.run(zone.element(), zone.skill(), zone.burst(), true, zone.setup(), zone.zombiesX(), zone.zombiesZ(), null, zone.color(), zone.ticks(), zone.lines());
            // For "6 hits" only the count is compared, so the gems' ticks may vary. Elsewhere the
            // whole list must match in order. The burst id names the failing zone.
            assertEquals(zone.expected(), zone.expected().endsWith(" hits") ? cast.hits().size() + " hits" : cast.hits().toString(), zone.burst());
        }
    }
}
