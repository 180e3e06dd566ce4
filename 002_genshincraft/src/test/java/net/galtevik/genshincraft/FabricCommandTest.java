package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** On Fabric, /hyperbloom comes from CommandRegistrationCallback and puts a dendro core on each target. */
class FabricCommandTest {
    @Test
    void hyperbloom() {
        // This test has no "quit", "play": @s is the player of whatever world is running.
        String printed = Game.input("/hyperbloom @s", "state");
        assertTrue(printed.contains("[chat] command.default.success\n"), printed);
        assertTrue(printed.contains("genshincraft:dendro_core"), printed);
    }
}
