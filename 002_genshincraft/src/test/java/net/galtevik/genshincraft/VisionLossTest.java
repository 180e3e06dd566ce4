package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * A player who dies with a vision equipped drops it in its lost form (VisionItem.lost: a cryo
 * vision becomes a purity vision, with its talents) as a VisionItemEntity; after the death screen's
 * respawn, three Intertwined Fates thrown at its side make three ColorLights, each of which charges
 * the vision once when both its owner and the vision are within its reach (3 blocks), and at the
 * third charge it is a cryo vision again (MasterlessVisionItem.activate).
 */
class VisionLossTest {
    /**
     * The talents and zero energy that the dropped and the re-awakened vision both print with.
     */
    private static final String TALENTS = " x1 {\"genshincraft:vision\":{\"skill\":{\"id\":\"genshincraft:frostgnaw\",\"count\":1},\"burst\":{\"id\":\"genshincraft:glacial_waltz\",\"count\":1},\"scd\":0.0,\"bcd\":0.0,\"gen\":0.0}}";

    @Test
    void losesTheVisionOnDeathAndWakesItAgain() {
        // The player dies at x 20, away from the respawn point at 0.5, 0.5. "tick 20" also waits
        // out the respawn button's delay.
        String printed = Game.input("quit", "play", "/give @s genshincraft:cryo_vision[genshincraft:vision={skill:{id:\"genshincraft:frostgnaw\",count:1},burst:{id:\"genshincraft:glacial_waltz\",count:1},scd:0,bcd:0,gen:0}]",
                "key V", "tick", "/tp @s 20 -60 0.5", "tick", "/kill @s", "tick 20", "state");
        assertTrue(printed.contains("[advancement] genshincraft:vision_lost\n") && printed.contains("[screen] DeathScreen deathScreen.title\n"), printed);
        // Group 1 is the dropped item's id, and groups 2 and 3 are its x and z, read for the way
        // back.
        Matcher lost = Pattern.compile("entity #(\\d+) minecraft:item at \\((\\S+), -60, (\\S+)\\) item genshincraft:purity_vision" + Pattern.quote(TALENTS) + "\n").matcher(printed);
        assertTrue(lost.find(), printed);
        // The respawn button (200x20 at 427 / 2 - 100, 240 / 4 + 72) is active after 20 ticks.
        printed = Game.input("screen click 113 132", "tick", "state");
        // The respawned player has full health (648) and no vision.
        assertTrue(printed.contains("[screen] closed\n") && printed.contains(" at (0.50, -60, 0.50) health 648/648 ") && printed.contains("\nvision: nothing disabled\n"), printed);
        // 2.2 blocks west of the vision: out of a player's pick-up reach, in a ColorLight's at the player's feet.
        double x = Double.parseDouble(lost.group(2));
        double z = Double.parseDouble(lost.group(3));
        // Pitch 90 looks straight down, so each fate lands at the player's feet. "tick 40" gives
        // the three lights time to charge the vision.
        printed = Game.input(String.format(Locale.ROOT, "/tp @s %.2f -60 %.2f", x - 2.2, z), "/give @s genshincraft:intertwined_fate 3", "turn 0 90", "tick",
                "use", "tick", "use", "tick", "use", "tick 40", "state");
        assertTrue(printed.contains("[advancement] genshincraft:vision_activate\n"), printed);
        // The same item entity id is now a cryo vision with the same talents.
        assertTrue(Pattern.compile("entity #" + lost.group(1) + " minecraft:item at [^\n]* item genshincraft:cryo_vision" + Pattern.quote(TALENTS) + "\n").matcher(printed).find(), printed);
    }
}
