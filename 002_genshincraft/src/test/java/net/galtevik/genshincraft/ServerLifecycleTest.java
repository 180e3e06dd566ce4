package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * When the server has started, the mod runs "reload", whose tags-updated handler gives every
 * entity type the tags of what it is.
 */
class ServerLifecycleTest {
    @Test
    void startedServerFillsTheEntityTypeTags() {
        String printed = Game.input("quit", "play", "/summon minecraft:zombie 3 -60 0", "/summon genshincraft:dendro_core 5 -60 0", "state");
        // The tags are listed whole, so one missing or extra tag on the zombie fails.
        assertTrue(printed.contains("minecraft:zombie at (3.50, -60, 0.50) health 648/648 effects none tags [minecraft:enemy, minecraft:living_entity, minecraft:mob, minecraft:monster]"), printed);
        // The core's line must end right after its position, so no health, effects or tags are
        // printed for it.
        assertTrue(printed.matches("(?s).*genshincraft:dendro_core at \\(5.50, -60, 0.50\\)\n.*"), printed);
    }
}
