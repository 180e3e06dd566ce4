/*
 * Checks a single boot printout for fixed lines: the entry count of each registry the mod fills,
 * the counts of its screens, key mappings, GUI layers and tooltip factories, its REI and Jade
 * plugins, and zero mixin problems.
 */
package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** NeoForge loads the mod, and every registry holds the entries the mod's code registers. */
class NeoForgeStartTest {
    @Test
    void registersEverything() {
        String printed = Game.boot();
        // Each line is matched with its trailing newline, so a count such as 106 does not also
        // match a printed 1060; the lambda builds the failure message only when an assertion
        // fails.
        for (String line : new String[] {
                "registry minecraft:item: 106",
                "registry minecraft:block: 12",
                "registry minecraft:creative_mode_tab: 4",
                "registry minecraft:entity_type: 37",
                "registry minecraft:mob_effect: 3",
                "registry minecraft:attribute: 6",
                "registry minecraft:sound_event: 20",
                "registry minecraft:data_component_type: 7",
                "registry minecraft:trigger_type: 7",
                "registry minecraft:recipe_type: 2",
                "registry minecraft:recipe_serializer: 3",
                "registry minecraft:menu: 6",
                "registry minecraft:worldgen/feature: 3",
                "registry minecraft:worldgen/structure_type: 1",
                "registry minecraft:worldgen/structure_piece: 1",
                "menu screens: 6, key mappings: 14, gui layers: 9, tooltip factories: 3",
                "REI plugins: 1, Jade plugins: 1",
                "mixin problems: 0"})
            assertTrue(printed.contains(line + "\n"), () -> line + " in\n" + printed);
    }
}
