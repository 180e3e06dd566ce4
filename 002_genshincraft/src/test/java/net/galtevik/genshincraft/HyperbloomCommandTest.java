package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J5: /hyperbloom makes one DendroCore per target; a bad selector gets Brigadier's error and no core. */
class HyperbloomCommandTest {
    @Test
    void makesACorePerTarget() {
        String printed = Game.input("quit", "play", "/summon minecraft:zombie 3 -60 0", "/summon minecraft:zombie 3 -60 4",
                "/hyperbloom @e[type=minecraft:zombie]", "state");
        assertTrue(printed.contains("[chat] command.default.success\n"), printed);
        assertEquals(2, printed.split("genshincraft:dendro_core at ").length - 1, printed);

        printed = Game.input("/hyperbloom @e[type=minecraft:foo]");
        assertTrue(printed.startsWith("[chat] {red}argument.entity.options.type.invalid[minecraft:foo]\n"), printed);
    }
}
