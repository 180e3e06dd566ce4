package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Artifacts equipped through the extra inventory (the creative inventory's button, then the
 * artifact link's shift clicks) add their main and sub stats to the player's attributes, and the
 * sets their bonuses: (base + flat) x (1 + percentages) as attribute modifiers add up, max health
 * capped at 1024 (648 + 956 = 1604 with the flower's main stat 3 alone). Brave Heart's two pieces
 * give +15 % of base attack, Instructor's +80 elemental mastery, Berserker's +0.12 crit rate and,
 * with four, +0.24 more while health (648) is under 70 % of max health (1024). Taking a piece off
 * takes its stats and the bonus it completed away.
 */
class ArtifactSetsTest {
    // The extra inventory's equipped slots (ExtraInventoryMenu at leftPos 125, topPos 37): 14 + 33 i, 32.
    private static final int FLOWER = 147;
    /**
     * Slot i of the equipped row is leftPos + 14 + 33 i, plus 8 to its centre: 125 + 14 + 33 + 8 =
     * 180.
     */
    private static final int PLUME = 180;
    /**
     * 125 + 14 + 66 + 8 = 213. The y of 77 is 37 + 32 + 8.
     */
    private static final int SANDS = 213;

    @Test
    void statsAndSetBonuses() {
        Game.input("quit", "play",
                "/give @s genshincraft:medal_of_the_brave[genshincraft:artifact_contents={main:3,addition:[]}]",
                "/give @s genshincraft:prospect_of_the_brave[genshincraft:artifact_contents={main:4,addition:[17]}]",
                "/give @s genshincraft:instructor_s_pocket_watch[genshincraft:artifact_contents={main:9,addition:[]}]",
                "/give @s genshincraft:instructor_s_tea_cup[genshincraft:artifact_contents={main:7,addition:[]}]",
                "/give @s genshincraft:berserker_s_battle_mask[genshincraft:artifact_contents={main:8,addition:[1]}]");
        // The creative inventory's player-inventory tab (column 6, bottom, aligned right: 116 + 169,
        // 52 + 136), then the artifact button the mixin puts at leftPos + 145, topPos + 19.
        String printed = Game.input("/gamemode creative", "key e", "tick", "screen click 298 200", "screen click 271 80", "/gamemode survival");
        assertTrue(printed.contains("[screen] ExtraInventoryScreen artifacts\n"), printed);
        // The link opens beside the menu (◀ at leftPos + 13, topPos + 62); its first slot is 37, 53.
        // The artifact inventory keeps flower, plume, sands, goblet, circlet in that order, so the
        // first slot always holds the next piece to equip.
        Game.input("screen click 145 106");
        // Five shift clicks all on slot 0: each one equips the first piece, and the next piece
        // moves into its place.
        printed = Game.input(link(0, 0, 0, 0, 0));
        assertTrue(printed.contains("attributes: genshincraft:critical_damage=0.96, genshincraft:critical_rate=0.08, genshincraft:defense=232, genshincraft:elemental_mastery=96.32, genshincraft:energy_recharge=1.39, "
                + "genshincraft:reaction_intensity=0, minecraft:generic.attack_damage=55.20, "), printed);
        // Max health stops at 1024 even though base plus flower comes to 1604.
        assertTrue(printed.contains(" health 648/1024 "), printed);

        // Off go the flower, plume and sands; on go Berserker's: the link then holds the Brave
        // Heart flower, the Berserker flower, the Brave Heart plume, the Berserker plume, ...
        Game.input("/give @s genshincraft:berserker_s_rose[genshincraft:artifact_contents={main:3,addition:[]}]",
                "/give @s genshincraft:berserker_s_indigo_feather[genshincraft:artifact_contents={main:4,addition:[]}]",
                "/give @s genshincraft:berserker_s_timepiece[genshincraft:artifact_contents={main:9,addition:[]}]");
        Game.input(takeOff(FLOWER));
        Game.input(takeOff(PLUME));
        Game.input(takeOff(SANDS));
        // Each equipped piece shifts the later ones left by one. Slot 1 is the rose, then slot 2
        // the feather, then slot 3 the timepiece. Crit rate is 0.08 + 0.12 + 0.24 = 0.44, since
        // 648 is under 0.7 x 1024 = 716.8. Attack is 55.20 / 1.15 = 48 without Brave Heart's 15 %.
        printed = Game.input(link(1, 2, 3));
        assertTrue(printed.contains("attributes: genshincraft:critical_damage=0.96, genshincraft:critical_rate=0.44, genshincraft:defense=232, genshincraft:elemental_mastery=0, genshincraft:energy_recharge=1.39, "
                + "genshincraft:reaction_intensity=0, minecraft:generic.attack_damage=48, "), printed);
        // The plume slot is at 139 + 33 = 172.
        assertTrue(printed.contains("  slot 1 at 172,69 genshincraft:berserker_s_indigo_feather x1 "), printed);

        Game.input(takeOff(PLUME));
        printed = Game.input("tick", "state");
        // With three Berserker pieces, the four-piece 0.24 goes: 0.44 - 0.24 = 0.20.
        assertTrue(printed.contains("genshincraft:critical_rate=0.20, "), printed);
        // The feather's own stats leave with it, taking attack from 48 to 24.
        assertTrue(printed.contains("minecraft:generic.attack_damage=24, "), printed);
    }

    /**
     * An artifact put on in place of another (the carried rose clicked onto the worn medal) takes
     * the medal's sub stat (17: 16.32 elemental mastery) away with the medal.
     */
    @Test
    void swappingAPieceTakesItsStatsAway() {
        Game.input("quit", "play",
                "/give @s genshincraft:medal_of_the_brave[genshincraft:artifact_contents={main:3,addition:[17]}]",
                "/give @s genshincraft:berserker_s_rose[genshincraft:artifact_contents={main:3,addition:[]}]",
                "/gamemode creative", "key e", "tick", "screen click 298 200", "screen click 271 80", "/gamemode survival", "screen click 145 106");
        String printed = Game.input(link(0));
        // The sub stat's 16.32 is there only while the medal is worn.
        assertTrue(printed.contains("genshincraft:elemental_mastery=16.32, "), printed);
        // The rose is picked up from link slot 0 and clicked onto the worn medal in the flower
        // slot. Each click follows a frame with the mouse on its spot.
        printed = Game.input("screen move 45 61", "tick", "screen click 45 61", "screen move " + FLOWER + " 77", "tick", "screen click " + FLOWER + " 77", "tick", "state");
        assertTrue(printed.contains("  slot 0 at 139,69 genshincraft:berserker_s_rose x1 "), printed);
        assertTrue(printed.contains("genshincraft:elemental_mastery=0, "), printed);
    }

    /**
     * A shift click on an equipped slot (back to the artifact inventory), a frame drawn first with
     * the mouse on it (the link finds the slot under the mouse as it is drawn).
     */
    private static String[] takeOff(int x) {
        // Without the frame first, the link has no slot under the mouse to take the click.
        return new String[] {"screen move " + x + " 77", "tick", "key shift press", "screen click " + x + " 77", "key shift release"};
    }

    /** Shift clicks on the link's slots (4 to a row, 18 apart), a frame drawn first with the mouse on each; then the state. */
    private static String[] link(int... slots) {
        List<String> lines = new ArrayList<>();
        for (int slot : slots) {
            // Example: slot 5 is column 1, row 1, so 45 + 18 = 63, 61 + 18 = 79.
            String at = (45 + slot % 4 * 18) + " " + (61 + slot / 4 * 18);
            lines.addAll(List.of("screen move " + at, "tick", "key shift press", "screen click " + at, "key shift release"));
        }
        // A last frame, so the server's replies are in before the state is printed.
        lines.addAll(List.of("tick", "state"));
        return lines.toArray(String[]::new);
    }
}
