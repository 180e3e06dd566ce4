package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * J29: ServerPlayerMixin's timer gives one resin on the player's tick after 2400 ticks (the 2401st
 * tick of a new world); 20 resin used on a Trounce Blossom are taken, the block goes, and the fixed
 * loot (10 primogems, a lightning prism, a vajrada amethyst gemstone) comes with at least one drop of
 * the chance table (2 diamonds or 4 emeralds a time). The three artifacts go to the artifact storage.
 */
class ResinTest {
    @Test
    void resinComesAndTheBlossomGivesItsReward() {
        String printed = Game.input("quit", "play", "tick 2400", "state");
        assertTrue(printed.contains("inventory: \n"), printed);
        printed = Game.input("tick", "state");
        assertTrue(printed.contains("inventory: 0=genshincraft:original_resin x1\n"), printed);
        // Looking south 30 degrees down from the eyes (y -58.38) meets the block at z 2 (y -59.25).
        printed = Game.input("/give Dev genshincraft:original_resin 19", "/setblock 0 -60 2 genshincraft:trounce_blossom", "tick", "turn 0 30", "state");
        assertTrue(printed.contains("inventory: 0=genshincraft:original_resin x20\n"), printed);
        assertTrue(printed.contains("looking at: 0 -60 2 genshincraft:trounce_blossom\n"), printed);
        printed = Game.input("use block 0 -60 2", "tick", "state");
        assertTrue(printed.contains("looking at: 0 -61 3 minecraft:grass_block\n"), printed);
        Matcher inventory = Pattern.compile("inventory: 0=genshincraft:primogems x10, 1=genshincraft:lightning_prism x1, 2=genshincraft:vajrada_amethyst_gemstone x1(.*)\n").matcher(printed);
        assertTrue(inventory.find(), printed);
        Matcher drop = Pattern.compile(", \\d+=minecraft:(diamond|emerald) x(\\d+)").matcher(inventory.group(1));
        int drops = 0;
        for (; drop.find(); drops++)
            assertTrue(Integer.parseInt(drop.group(2)) % (drop.group(1).equals("diamond") ? 2 : 4) == 0, drop.group());
        assertTrue(drops > 0 && inventory.group(1).replaceAll(", \\d+=minecraft:(diamond|emerald) x\\d+", "").isEmpty(), inventory.group(1));
    }
}
