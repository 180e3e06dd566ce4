package othermod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.galtevik.genshincraft.Game;

import org.junit.jupiter.api.Test;

/**
 * Another mod (OtherMod, loaded during the run) uses the API: the Pyro aura it applies is on
 * the zombie; its damage modifier (+100) counts in a vaporize hit ((29 x 2 + 100) x 0.5 defense,
 * x1.5 if critical); its reaction handler and player handler are called; its variable fills a chat
 * expression; its loot entry (chance 1) comes out of a Trounce Blossom.
 */
class ApiTest {
    @Test
    void anotherModUsesTheApi() {
        // Entity ids aren't fixed, so they are read back from this output.
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:2,count:16,max:16}]",
                "/summon minecraft:zombie 8.5 -60 0.5", "tick 1", "state");
        int player = number(printed, "joined: player (\\d+)");
        int zombie = number(printed, "entity #(\\d+) minecraft:zombie at \\(8.50, -60, 0.50\\)");

        // OtherMod runs after the zombie is summoned, because it only puts Pyro on zombies already
        // present.
        printed = Game.input("load othermod.OtherMod", "tick 1", "state");
        // (?s) lets . span the newlines of the whole output.
        assertTrue(printed.contains("loaded othermod.OtherMod\n") && printed.matches("(?s).*entity #" + zombie + " [^\n]* auras pyro\n.*"), printed);

        printed = Game.input("attack " + zombie, "tick 1");
        assertTrue(printed.contains("[chat] othermod: attack on #" + zombie + "\n"), printed);
        assertTrue(printed.contains("[chat] othermod: vaporize by #" + player + "\n"), printed);
        Matcher hit = Pattern.compile("DamagePacket\\[id=" + zombie + ", damage=([^,]+), color=\\d+, critical=(\\w+)]").matcher(printed);
        assertTrue(hit.find(), printed);
        // Worked number: (29 x 2 + 100) x 0.5 = 79, or 118.5 on a critical hit.
        assertEquals((29 * 2 + 100) * 0.5F * (Boolean.parseBoolean(hit.group(2)) ? 1.5F : 1), Float.parseFloat(hit.group(1)), 1e-3);

        printed = Game.input("hello ${othermod}");
        assertTrue(printed.contains("[chat] chat.type.text[Dev, hello other mod's variable]\n"), printed);

        // The loot chance is 1.0, so every use must yield the 7 gold ingots.
        printed = Game.input("/give @s genshincraft:original_resin 20", "slot 2", "/setblock 2 -60 2 genshincraft:trounce_blossom", "use block 2 -60 2", "tick 1", "state");
        assertTrue(List.of(printed.split("\n")).stream().anyMatch(line -> line.startsWith("inventory: ") && line.contains("=minecraft:gold_ingot x7")), printed);
    }

    private static int number(String printed, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(printed);
        assertTrue(matcher.find(), printed);
        return Integer.parseInt(matcher.group(1));
    }
}
