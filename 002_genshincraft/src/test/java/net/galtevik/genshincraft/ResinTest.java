package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * ServerPlayerMixin's timer gives one resin on the player's tick after 2400 ticks (the 2401st
 * tick of a new world); 20 resin used on a Trounce Blossom are taken, the block goes, and the fixed
 * loot (10 primogems, a lightning prism, a vajrada amethyst gemstone) comes with at least one drop of
 * the chance table (2 diamonds or 4 emeralds a time). The three artifacts go to the artifact storage.
 * Each blossom rewarded in the same world gives its own chance drop (a copy of the table's stack).
 */
class ResinTest {
    @Test
    void resinComesAndTheBlossomGivesItsReward() {
        String printed = Game.input("quit", "play", "tick 2400", "state");
        // The timer has not yet given anything after 2400 ticks.
        assertTrue(printed.contains("inventory: \n"), printed);
        printed = Game.input("tick", "state");
        assertTrue(printed.contains("inventory: 0=genshincraft:original_resin x1\n"), printed);
        // Looking south 30 degrees down from the eyes (y -58.38) meets the block at z 2 (y -59.25).
        printed = Game.input("/give Dev genshincraft:original_resin 19", "/setblock 0 -60 2 genshincraft:trounce_blossom", "tick", "turn 0 30", "state");
        // The 19 given join the timer's one resin in slot 0.
        assertTrue(printed.contains("inventory: 0=genshincraft:original_resin x20\n"), printed);
        assertTrue(printed.contains("looking at: 0 -60 2 genshincraft:trounce_blossom\n"), printed);
        printed = Game.input("use block 0 -60 2", "tick", "state");
        // With the blossom gone, the same look ray now reaches the grass block below and beyond
        // it.
        assertTrue(printed.contains("looking at: 0 -61 3 minecraft:grass_block\n"), printed);
        // The 20 resin are used up, so the fixed loot fills slots 0 to 2. Group 1 holds whatever
        // follows.
        Matcher inventory = Pattern.compile("inventory: 0=genshincraft:primogems x10, 1=genshincraft:lightning_prism x1, 2=genshincraft:vajrada_amethyst_gemstone x1(.*)\n").matcher(printed);
        assertTrue(inventory.find(), printed);
        Matcher drop = Pattern.compile(", \\d+=minecraft:(diamond|emerald) x(\\d+)").matcher(inventory.group(1));
        int drops = 0;
        // Drops of one kind can merge into one stack, so only multiples are checked: two diamond
        // drops give x4.
        for (; drop.find(); drops++)
            assertTrue(Integer.parseInt(drop.group(2)) % (drop.group(1).equals("diamond") ? 2 : 4) == 0, drop.group());
        // Nothing but diamonds or emeralds may follow the fixed loot.
        assertTrue(drops > 0 && inventory.group(1).replaceAll(", \\d+=minecraft:(diamond|emerald) x\\d+", "").isEmpty(), inventory.group(1));

        // Three more blossoms: the table has two stacks, so each of them must be given anew.
        int chanceItems = chanceItems(printed);
        // If the table's stack were handed out itself rather than copied, a later blossom would
        // add no chance items.
        for (int blossom = 0; blossom < 3; blossom++) {
            printed = Game.input("/give Dev genshincraft:original_resin 20", "/setblock 0 -60 2 genshincraft:trounce_blossom", "tick", "state");
            Matcher resin = Pattern.compile("(\\d+)=genshincraft:original_resin x20").matcher(printed);
            assertTrue(resin.find(), printed);
            // The slot command counts from 1, and the matched index from 0.
            printed = Game.input("slot " + (Integer.parseInt(resin.group(1)) + 1), "use block 0 -60 2", "tick", "state");
            int now = chanceItems(printed);
            assertTrue(now > chanceItems, chanceItems + " before\n" + printed);
            chanceItems = now;
        }
    }

    /** How many items of the chance table (all but the fixed loot) the inventory holds. */
    private static int chanceItems(String printed) {
        Matcher inventory = Pattern.compile("inventory: (.*)\n").matcher(printed);
        assertTrue(inventory.find(), printed);
        // Counts every minecraft: stack. The fixed loot and the resin are genshincraft: items, so
        // they fall outside this count.
        Matcher stack = Pattern.compile("=minecraft:\\w+ x(\\d+)").matcher(inventory.group(1));
        int count = 0;
        while (stack.find())
            count += Integer.parseInt(stack.group(1));
        return count;
    }
}
