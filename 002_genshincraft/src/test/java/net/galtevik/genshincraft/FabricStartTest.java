package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Fabric loads the mod through its entrypoints: the same registry entries as NeoForge, its
 * menu screens, key binding, renderers and default attributes, listeners on the server's events,
 * and REI's and Jade's plugins.
 */
class FabricStartTest {
    @Test
    void registersAndHooksEverything() {
        // Boot runs once per JVM, so this is the same load printout whichever test runs first.
        String printed = Game.boot();
        // Each line must match whole up to its newline, so a count such as 37 cannot pass as part
        // of 370.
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
                // Vanilla's use key and TOGGLE_VISION; the 37 EntityRenderers lines; the player, the
                // zombie and the 8 mobs of EntityAttributes.
                "menu screens: 6, key mappings: 14, entity renderers: 37, default attributes: 10",
                // GenshinCraftFabric's listeners; 4 biome modifications and EntityAttributes' 7 spawns.
                "listeners: server starting 1, server started 1, server stopped 1, server tick 1, tags loaded 1, commands 1, biome modifiers 11",
                "REI plugins: 1, Jade plugins: 1",
                "Jade: 25 hidden entity types, harvest tool handlers [genshincraft:quantum_pickaxe]",
                "mixin problems: 0"})
            assertTrue(printed.contains(line + "\n"), () -> line + " in\n" + printed);
        // REI reloads its rei_client plugin when the player joins (Fabric API's JOIN).
        // SERVER_STARTING rescales the default attributes once, as NeoForge does: the player's attack
        // damage 1 x 24, a zombie's max health 20 x 32.4 = 648. SERVER_STARTED runs "reload", whose
        // TAGS_LOADED gives every entity type the tags of what it is.
        String state = Game.input("rei", "/summon minecraft:zombie 20 -60 -20", "state");
        assertTrue(state.contains("rei categories: genshincraft:crafting category.rei.crafting [genshincraft:crafting_bench], "), state);
        // Rescaled once: 1 x 24. A second rescale would print 576.
        assertTrue(state.contains("minecraft:generic.attack_damage=24,"), state);
        assertTrue(state.contains("minecraft:zombie at (20.50, -60, -19.50) health 648/648 effects none tags [minecraft:enemy, minecraft:living_entity, minecraft:mob, minecraft:monster]\n"), state);
    }
}
