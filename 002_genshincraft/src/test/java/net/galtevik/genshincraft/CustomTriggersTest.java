package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Each trigger grants its advancement (data/genshincraft/advancement, one criterion each),
 * which the client prints. Logging in sends LoggedPacket (joined in ClientEvents on NeoForge's
 * LoggingIn event), whose handler fires player_logged_in; an Intertwined Fate that rolls golden
 * (random < 0.056) fires wish_golden: fates are thrown until a golden reward (an item of the shop's
 * list, the golden pool) lies on the ground, and the advancement comes with the first such throw;
 * finishing a judgment_time fires judgment_time; opening a Crafting Bench fires crafting_bench and
 * crafting with it (its craft button, on the first recipe: 1 quantum core and 2 iron ingots) fires
 * crafting_bench_craft. (vision_lost and vision_activate: VisionLossTest.)
 */
class CustomTriggersTest {
    /**
     * Each golden-pool entry is read from the shop's listing.
     */
    private static final Pattern REDEEM = Pattern.compile("Redeem\\[stack=(\\S+ x\\d+), cost=30\\]");
    /**
     * Reads the stack of each item entity lying in the world.
     */
    private static final Pattern DROP = Pattern.compile("minecraft:item at \\(.*?\\) item (\\S+ x\\d+)");

    @Test
    void triggersGrantTheirAdvancements() {
        String printed = Game.input("quit", "play");
        assertTrue(printed.contains("[advancement] genshincraft:player_logged_in\n"), printed);

        // /gcws opens the shop; its listing fills the golden pool below.
        printed = Game.input("/gcws", "screen close");
        List<String> golden = new ArrayList<>();
        for (Matcher redeem = REDEEM.matcher(printed); redeem.find(); )
            golden.add(redeem.group(1));
        boolean granted = false;
        // At 0.056 a throw, 10 batches of 30 throws all missing golden has a chance of 0.944^300,
        // about 3e-8.
        for (int batch = 0; batch < 10 && !granted; batch++) {
            List<String> lines = new ArrayList<>(List.of("/give Dev genshincraft:intertwined_fate 30", "tick"));
            for (int i = 0; i < 30; i++)
                lines.addAll(List.of("use", "tick 2"));
            lines.addAll(List.of("tick 12", "state"));
            printed = Game.input(lines.toArray(String[]::new));
            boolean drop = false;
            // Only the state print from its player line on is searched, so just what lies on the
            // ground now counts.
            for (Matcher item = DROP.matcher(printed.substring(printed.lastIndexOf("\nplayer "))); item.find(); )
                drop |= golden.contains(item.group(1));
            granted = printed.contains("[advancement] genshincraft:wish_golden\n");
            // A golden drop and the advancement must come in the same batch, and neither without
            // the other.
            assertEquals(drop, granted, printed);
        }
        assertTrue(granted);

        printed = Game.input("quit", "play", "/give Dev genshincraft:judgment_time", "/effect give Dev minecraft:hunger 5 255", "tick 100", "hold", "tick 32", "release");
        assertTrue(printed.contains("[advancement] genshincraft:judgment_time\n"), printed);

        printed = Game.input("/give Dev genshincraft:quantum_core", "/give Dev minecraft:iron_ingot 2", "/setblock 3 -60 0 genshincraft:crafting_bench", "use block 3 -60 0", "tick");
        assertTrue(printed.contains("[advancement] genshincraft:crafting_bench\n"), printed);
        // This is the craft button of the bench's first page (BUTTON in CraftingBenchTest).
        printed = Game.input("screen click 213 109", "tick");
        assertTrue(printed.contains("[advancement] genshincraft:crafting_bench_craft\n"), printed);
    }
}
