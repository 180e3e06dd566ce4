package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * /place feature with the mod's configured features (fancy_cuihua_tree is cuihua_tree's tree
 * feature with other numbers), and /place structure with the altar. A berry plant is placed ripe
 * (3 berries) and a right click picks one; a valberry plant has nothing to pick (ValberryPlant has
 * no use of its own). A treasure chest climbs from under the ground to the first air and rolls
 * treasure_chest when opened: 10 primogems, 2 to 4 unction or an essence, and one Brave Heart
 * piece. Flowers and wolfhooks are tried around their origin (6 and 4 blocks out) where they can
 * grow; a cuihua tree is a trunk of 5 to 8 blocks (5 + 0-2 + 0-1) under its leaves. The altar's
 * template stands at its chunk's corner on the surface, and its Electro Hypostasis one block above
 * the middle of its floor.
 */
class WorldGenerationTest {
    /**
     * x, y, z and id, as the blocks line lists each block. A block state in brackets stops the id
     * match.
     */
    private static final Pattern BLOCK = Pattern.compile("(-?\\d+) (-?\\d+) (-?\\d+) ([a-z_:]+)");

    @Test
    void placesFeaturesAndTheAltar() {
        // The treasure chest placed at -62 climbs to the first air, -60, where the chest shows up
        // below.
        String printed = Game.input("quit", "play", "/place feature genshincraft:berry_plant 3 -60 3", "/place feature genshincraft:valberry_plant 5 -60 3",
                "/place feature genshincraft:treasure_chest 7 -62 3", "/place feature genshincraft:cuihua_tree 8 -60 -8",
                "/place feature genshincraft:flowers -8 -60 -8", "/place feature genshincraft:wolfhook -8 -60 8", "state");
        for (String feature : List.of("berry_plant, 3, -60, 3", "valberry_plant, 5, -60, 3", "treasure_chest, 7, -62, 3", "cuihua_tree, 8, -60, -8",
                "flowers, -8, -60, -8", "wolfhook, -8, -60, 8"))
            assertTrue(printed.contains("[chat] commands.place.feature.success[genshincraft:" + feature + "]\n"), printed);
        // The berry plant starts full at count 3. The valberry plant prints no count.
        assertTrue(printed.contains(", 3 -60 3 genshincraft:berry_plant[count=3], 5 -60 3 genshincraft:valberry_plant, 7 -60 3 minecraft:chest, "), printed);
        List<int[]> flowers = blocks(printed, "genshincraft:sweet_flower", "genshincraft:mint");
        assertTrue(!flowers.isEmpty(), printed);
        // Flowers stand at ground level, within 6 blocks of -8, -8 on both axes.
        for (int[] at : flowers)
            assertTrue(at[1] == -60 && Math.abs(at[0] + 8) <= 6 && Math.abs(at[2] + 8) <= 6, printed);
        List<int[]> wolfhooks = blocks(printed, "genshincraft:wolfhook");
        assertTrue(!wolfhooks.isEmpty(), printed);
        for (int[] at : wolfhooks)
            assertTrue(at[1] == -60 && Math.abs(at[0] + 8) <= 4 && Math.abs(at[2] - 8) <= 4, printed);
        // The trunk is 5 to 8 blocks, and leaves sit right above the top wood block.
        int trunk = trunk(printed, 8, -8);
        assertTrue(trunk >= 5 && trunk <= 8, printed);
        assertTrue(printed.contains(" 8 " + (-60 + trunk) + " -8 genshincraft:cuihua_leaves["), printed);

        printed = Game.input("use block 3 -60 3", "use block 5 -60 3", "tick", "state");
        // Only one berry: the use on the valberry plant picks nothing.
        assertTrue(printed.contains("inventory: 0=genshincraft:berry x1\n"), printed);
        assertTrue(printed.contains(", 3 -60 3 genshincraft:berry_plant[count=2], 5 -60 3 genshincraft:valberry_plant, "), printed);

        // state runs with the chest screen open, so its slots are listed. Slots 0 to 26 are the
        // chest's, the rest the player's.
        printed = Game.input("use block 7 -60 3", "state", "screen close");
        assertTrue(printed.contains("[screen] ContainerScreen container.chest\n"), printed);
        List<String> loot = new ArrayList<>();
        Matcher slot = Pattern.compile("  slot (\\d+) at \\d+,\\d+ (\\S+ x\\d+)\n").matcher(printed);
        while (slot.find())
            if (Integer.parseInt(slot.group(1)) < 27)
                loot.add(slot.group(2));
        // Exactly three stacks: the primogems, the unction or essence, and one Brave Heart piece.
        assertEquals(3, loot.size(), printed);
        assertTrue(loot.contains("genshincraft:primogems x10"), printed);
        assertTrue(loot.stream().anyMatch(stack -> stack.matches("genshincraft:sanctifying_unction x[234]|genshincraft:sanctifying_essence x1")), printed);
        assertTrue(loot.stream().anyMatch(stack -> stack.matches("genshincraft:(medal|prospect|fortitude|outset|crown)_of_the_brave x1")), printed);

        // The altar in a fresh world, in the chunk at 16..31, 0..15: a 7 x 2 x 7 template.
        printed = Game.input("quit", "play", "/tp @s 19.5 -58 3.5", "/place structure genshincraft:hypostasis_altar 16 -60 0", "tick", "state");
        assertTrue(printed.contains("[chat] commands.place.structure.success[genshincraft:hypostasis_altar, 16, -60, 0]\n"), printed);
        assertTrue(printed.contains(" 16 -60 0 minecraft:stone, ") && printed.contains(" 19 -60 3 minecraft:gold_block, ") && printed.contains(" 22 -60 6 minecraft:stone, "), printed);
        // Gold blocks stand on the four corners of the top layer.
        assertTrue(printed.contains(" 16 -59 0 minecraft:gold_block, 22 -59 0 minecraft:gold_block, 16 -59 6 minecraft:gold_block, 22 -59 6 minecraft:gold_block"), printed);
        // 53 blocks of stone and gold: the 7 x 7 floor (49) plus the four corners above it.
        assertEquals(53, blocks(printed, "minecraft:stone", "minecraft:gold_block").size(), printed);
        // The hypostasis stands one block above the floor's middle block, 19, 3, centred at 19.50,
        // 3.50.
        assertTrue(printed.contains(" genshincraft:electro_hypostasis at (19.50, -59, 3.50) "), printed);
    }

    /**
     * A cuihua sapling placed from its item (on the grass: it needs the dirt tag under it) takes bone
     * meal, one item a try: each try succeeds at 45%, the first moving the sapling to its second stage,
     * the second growing GenshinTrees.CUIHUA's tree in its place (the cuihua tree's trunk of 5 to 8
     * blocks, or one time in ten the fancy tree's 8 to 13, under leaves). A berry plant emptied by three
     * picks grows its berries back on random ticks (BerryPlant.randomTick: one in five adds a berry, up
     * to 3): at randomTickSpeed 4096, a block of its 16-block section gets about a random tick a game
     * tick, so 200 ticks fill it again.
     */
    @Test
    void saplingTakesBoneMealAndBerriesGrowBack() {
        // The sapling is placed on top of the grass at -61 (face up), so it stands at -60.
        String printed = Game.input("quit", "play", "/give Dev genshincraft:cuihua_sapling", "/give Dev minecraft:bone_meal 64", "use block 3 -61 -3 up", "tick", "state");
        // The sapling was used up from inventory slot 0. The bone meal sits in slot 1, which the
        // "slot" command calls 2.
        assertTrue(printed.contains("inventory: 1=minecraft:bone_meal x64\n") && printed.contains("blocks: 3 -60 -3 genshincraft:cuihua_sapling[stage=0]\n"), printed);
        List<String> lines = new ArrayList<>(List.of("slot 2"));
        // 30 uses: the tree needs two successful tries at 45% each.
        for (int i = 0; i < 30; i++)
            lines.add("use block 3 -60 -3");
        lines.addAll(List.of("tick", "state"));
        printed = Game.input(lines.toArray(String[]::new));
        int trunk = trunk(printed, 3, -3);
        // Up to 13 blocks, since the fancy tree can grow instead.
        assertTrue(trunk >= 5 && trunk <= 13 && printed.contains(" 3 " + (-60 + trunk) + " -3 genshincraft:cuihua_leaves["), printed);
        Matcher boneMeal = Pattern.compile("inventory: 1=minecraft:bone_meal x(\\d+)\n").matcher(printed);
        // 34 to 62 left means between 2 (both tries succeed at once) and 30 (every use spent) bone
        // meal was used.
        assertTrue(boneMeal.find() && Integer.parseInt(boneMeal.group(1)) >= 34 && Integer.parseInt(boneMeal.group(1)) <= 62, printed);

        // Three picks take the plant from 3 berries to 0.
        printed = Game.input("/place feature genshincraft:berry_plant -3 -60 3", "use block -3 -60 3", "use block -3 -60 3", "use block -3 -60 3", "tick", "state");
        assertTrue(printed.contains(", -3 -60 3 genshincraft:berry_plant[count=0], ") && printed.contains("inventory: 0=genshincraft:berry x3, "), printed);
        // About 200 random ticks reach the plant and one in five adds a berry, about 40 chances
        // for the 3 berries.
        printed = Game.input("/gamerule randomTickSpeed 4096", "tick 200", "state");
        assertTrue(printed.contains(", -3 -60 3 genshincraft:berry_plant[count=3], "), printed);
    }

    /** The blocks of those kinds in the state's blocks line: x, y, z. */
    private static List<int[]> blocks(String printed, String... kinds) {
        // The last blocks line, the one from the latest state.
        String line = printed.substring(printed.lastIndexOf("blocks: "), printed.indexOf('\n', printed.lastIndexOf("blocks: ")));
        List<int[]> found = new ArrayList<>();
        Matcher block = BLOCK.matcher(line);
        while (block.find())
            if (List.of(kinds).contains(block.group(4)))
                found.add(new int[] {Integer.parseInt(block.group(1)), Integer.parseInt(block.group(2)), Integer.parseInt(block.group(3))});
        return found;
    }

    /** How many cuihua wood blocks stand on the ground at x, z. */
    private static int trunk(String printed, int x, int z) {
        int height = 0;
        // The leading space keeps x from matching the tail of a longer number, such as 18 for 8.
        while (printed.contains(" " + x + " " + (-60 + height) + " " + z + " genshincraft:cuihua_wood"))
            height++;
        return height;
    }
}
