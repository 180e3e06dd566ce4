package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Each wand costs its ammunition (a diamond, a fire charge, a compress TNT, an ender pearl) and
 * a point of wear, and does what its class says; the portable explosives are thrown one at a time.
 * The lightning wand's bolt lands on the zombie it points at and hits it once (it strikes on its
 * first tick) for twice the attack damage, 2 x 24 = 48, halved by the
 * zombie's defense 505 / (505 + 505), 1.5 times if critical; the fireball, the nine TNT (fuse 50)
 * and the thrown explosive hurt the zombie near where they land, as much as the health it lost;
 * the TNT blow up the grass the wand was aimed at; the teleport wand puts the player on the
 * block it looks at, at the block's corner.
 */
class WandTest {
    @Test
    void wandsAndExplosivesDoWhatTheirClassesSay() {
        // Each row holds the item, its ammunition, the zombie's position, setup lines, and last
        // the ticks to wait after the use.
        String[][] items = {
                {"lightning_wand", "minecraft:diamond", "0.5 -60 4.5", "turn 0 0", "tick 2"},
                {"fireball_wand", "minecraft:fire_charge", "0.5 -60 10.5", "turn 0 0", "tick 10"},
                {"tnt_wand", "genshincraft:compress_tnt", "0.5 -60 12.5", "turn 0 9", "tick 55"},
                {"teleport_wand", "minecraft:ender_pearl", "8.5 -60 8.5", "/setblock 0 -60 5 minecraft:stone", "turn 0 18", "tick"},
                {"portable_explosives", "genshincraft:portable_explosives", "0.5 -60 16.5", "turn 0 0", "tick 20"}};
        for (String[] item : items) {
            // Two pieces of ammunition are given, so a single cost leaves one behind.
            List<String> lines = new ArrayList<>(List.of("quit", "play", "/give Dev genshincraft:" + item[0], "/give Dev " + item[1] + " 2", "/summon minecraft:zombie " + item[2], "tick"));
            lines.addAll(List.of(item).subList(3, item.length - 1));
            lines.addAll(List.of("state", "use", item[item.length - 1], "state"));
            String printed = Game.input(lines.toArray(String[]::new));
            // Only the output after the last player line, from the closing state, is searched, so
            // the health read is the one after the hits.
            Matcher zombie = Pattern.compile("entity #(\\d+) minecraft:zombie at \\(.*?\\) health ([\\d.]+)/648").matcher(printed.substring(printed.lastIndexOf("\nplayer ")));
            assertTrue(zombie.find(), printed);
            double health = Double.parseDouble(zombie.group(2));
            double hurt = 0;
            Matcher damage = Pattern.compile("DamagePacket\\[id=" + zombie.group(1) + ", damage=([\\d.]+), color=\\d+, critical=(true|false)\\]").matcher(printed);
            int hits = 0;
            boolean lightning = true;
            for (; damage.find(); hits++) {
                hurt += Double.parseDouble(damage.group(1));
                // lightning stays true only if every hit is 24, or 36 when critical: 48 halved by
                // defense is 24, and 1.5 x 24 is 36.
                lightning &= Double.parseDouble(damage.group(1)) == (damage.group(2).equals("true") ? 36.0 : 24.0);
            }
            String after = printed.substring(printed.lastIndexOf("\nplayer "));
            // Portable explosives are their own ammunition. The one given as the item and the two
            // given as ammunition stack to 3 in slot 0, and one throw leaves 2.
            boolean costs = item[0].equals("portable_explosives") ? after.contains("0=genshincraft:portable_explosives x2\n")
                    : after.contains("0=genshincraft:" + item[0] + " x1 {\"minecraft:damage\":1}") && after.contains("1=" + item[1] + " x1");
            boolean done = switch (item[0]) {
                // 648 - hurt - health near 0 means the health lost equals the summed damage.
                case "lightning_wand" -> printed.contains("minecraft:lightning_bolt at (0.50, -58.38, 4.20)") && hits == 1 && lightning && Math.abs(648 - hurt - health) < 0.01;
                // The teleport lands on top of the stone at 0 -60 5. The zombie, at 8.5, 8.5,
                // takes no hit.
                case "teleport_wand" -> after.contains("player Dev #") && after.contains(" at (0, -59, 5) ") && hits == 0;
                // The grass at 0 -61 10 is looked at before the use and is gone from the look
                // afterwards.
                case "tnt_wand" -> printed.contains("looking at: 0 -61 10 minecraft:grass_block") && !after.contains("looking at: 0 -61 10 minecraft:grass_block") && hits > 0 && Math.abs(648 - hurt - health) < 0.01;
                default -> hits > 0 && Math.abs(648 - hurt - health) < 0.01;
            };
            assertTrue(costs && done, item[0] + ":\n" + printed);
        }
    }
}
