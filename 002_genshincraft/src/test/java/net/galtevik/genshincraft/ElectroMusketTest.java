package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/**
 * Holding use with the Electro Musket raises it (the hand's frame sets the animation, which
 * climbs a step a tick to 5); a left click then goes to ElectroMusket.onClick (NeoForge's click
 * event, joined in ClientEvents), which sends MusketFirePacket with aim = true: the bullet leaves
 * half a block before the eyes (z 1) straight along the look (20 blocks a tick, no spread) and hits
 * the zombie in its way for 1.5 x the attack damage (24 + the musket's 6), Electro, halved by the
 * zombie's defense (1.5 times if critical); the musket wears by 1.
 */
class ElectroMusketTest {
    @Test
    void aimsAndFires() {
        // The hand takes a few ticks to lower the stack it drew before and raise the musket.
        String printed = Game.input("quit", "play", "/give Dev genshincraft:electro_musket", "/summon minecraft:zombie 0.5 -60 6.5", "tick 5", "state");
        // The first zombie in the state is the one in the bullet's path.
        Matcher zombie = Pattern.compile("entity #(\\d+) minecraft:zombie").matcher(printed);
        assertTrue(zombie.find(), printed);
        // Six held ticks let the animation climb its step a tick to 5 before the click.
        printed = Game.input("hold", "tick 6", "attack", "tick", "release", "state");
        // The server moved it 20 blocks (z 21) and the client's copy a further 20 on its tick.
        assertTrue(printed.contains("genshincraft:musket_bullet at (0.50, -58.38, 41)"), printed);
        // 1.5 x (24 + 6) = 45, halved by defense, is 22.5; a crit makes it 33.75. 12943346 is the
        // Electro colour 0xC57FF2.
        assertTrue(printed.contains("DamagePacket[id=" + zombie.group(1) + ", damage=22.5, color=12943346, critical=false]")
                || printed.contains("DamagePacket[id=" + zombie.group(1) + ", damage=33.75, color=12943346, critical=true]"), printed);
        // One shot wears the musket by 1.
        assertTrue(printed.contains(" held genshincraft:electro_musket x1 {\"minecraft:damage\":1} slot 1\n"), printed);
    }

    /** The bullet's type is built with noSummon(): /summon refuses it, as the game does. */
    @Test
    void bulletCannotBeSummoned() {
        assertTrue(Game.input("/summon genshincraft:musket_bullet 0.5 -60 3").contains("[chat] {red}entity.not_summonable[genshincraft:musket_bullet]\n"));
    }
}
