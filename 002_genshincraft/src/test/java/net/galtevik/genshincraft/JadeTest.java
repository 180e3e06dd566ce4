package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jade's tooltip for what the crosshair is on: nothing for the mod's hidden entities, the quantum pickaxe for unbreakable blocks. */
class JadeTest {
    @Test
    void showsWhatTheModGaveJade() {
        // The boot line holds the counts the mod gave Jade: hidden entity types and harvest tool
        // handlers.
        assertTrue(Game.boot().contains("Jade: 25 hidden entity types, harvest tool handlers [genshincraft:quantum_pickaxe]\n"));
        // A pitch of 35 looks down onto the slime 2 blocks ahead.
        String slime = Game.input("quit", "play", "/summon genshincraft:anemo_slime 0.5 -60 2.5", "turn 0 35", "tick", "frame");
        assertEquals("text {white}entity.genshincraft.anemo_slime", Game.drawn(slime, "jade"));
        // Baron Bunny, thrown 3 blocks ahead by the Explosive Puppet skill, is under the crosshair a tick later.
        String bunny = Game.input("/give @s genshincraft:pyro_vision[genshincraft:vision={skill:{id:\"genshincraft:explosive_puppet\",count:1},burst:{id:\"genshincraft:pyronado\",count:1},scd:0,bcd:0,gen:0}]",
                "key V", "turn -90 0", "tick", "key E", "tick", "frame");
        // Baron Bunny's type is one of the hidden ones, so Jade draws nothing at all.
        assertEquals("nothing", Game.drawn(bunny, "jade"));
        String grass = Game.input("turn 0 90", "tick", "frame");
        // A pitch of 90 looks straight down at the grass under the player.
        assertEquals("text {white}block.minecraft.grass_block", Game.drawn(grass, "jade"));
        // Bedrock breaks at speed -1; with the boss bar shown, the tooltip keeps below its area.
        String bedrock = Game.input("/setblock 0 -61 0 minecraft:bedrock", "/summon genshincraft:electro_hypostasis 0.5 -60 12", "tick", "frame");
        assertEquals("below boss bar 102,0 223x30 | text {white}block.minecraft.bedrock | item genshincraft:quantum_pickaxe", Game.drawn(bedrock, "jade"));
    }
}
