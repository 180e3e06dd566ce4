package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Artifacts a player receives go to the artifact storage; clear-artifacts empties it and counts them. */
class ClearArtifactsCommandTest {
    @Test
    void clearsAndCounts() {
        // Three artifacts go in (2 crowns and 1 medal). The first clear counts 3; the second, on
        // the emptied storage, counts 0.
        String printed = Game.input("quit", "play", "/give @s genshincraft:crown_of_the_brave 2", "/give @s genshincraft:medal_of_the_brave",
                "/genshincraft clear-artifacts", "/genshincraft clear-artifacts @s");
        assertTrue(printed.contains("[chat] commands.clear.success.single[3, Dev]\n[chat] commands.clear.success.single[0, Dev]\n"), printed);
    }
}
