package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Each element slime, summoned three blocks from the player, targets it
 * (NearestAttackableTargetGoal), hops to it (its move control and goals) and hits it with its
 * element: the damage number shows the element's damage colour, and the auras that stay
 * (not Anemo's or Geo's) are then on the player.
 */
class ElementSlimeTest {
    @Test
    void eachSlimeHitsWithItsElement() {
        Map<String, Integer> colors = Map.of("pyro", 0xFF9C00, "hydro", 0x32BCF4, "electro", 0xC57FF2, "cryo", 0x7AE7E0,
                "dendro", 0x01EB52, "anemo", 0x73F9CC, "geo", 0xF2D258);
        for (String element : List.of("pyro", "hydro", "electro", "cryo", "dendro", "anemo", "geo")) {
            // Each element starts a fresh play with only its own slime.
            String printed = Game.input("quit", "play", "/summon genshincraft:" + element + "_slime 3.5 -60 0.5");
            int player = Printed.player(printed);
            // The test polls in 20-tick steps, for at most 400 ticks, until the player takes a
            // hit.
            for (int ticks = 0; ticks < 400 && Printed.hits(printed, player).isEmpty(); ticks += 20)
                printed = Game.input("tick 20");
            int color = colors.get(element);
            // Anemo and Geo leave no aura, so only their colour is checked.
            boolean staysOn = !element.equals("anemo") && !element.equals("geo");
            String state = Game.input("state");
            assertTrue(Printed.hits(printed, player).stream().anyMatch(hit -> hit.color() == color)
                    && (!staysOn || state.contains("\nauras: " + element)), element + "\n" + printed + state);
        }
    }
}
