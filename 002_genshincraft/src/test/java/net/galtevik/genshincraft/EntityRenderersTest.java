package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * Each entity in view is drawn by the renderer registered for its type: models, the OBJ model,
 * the GeckoLib boss; and the player, seen in third person, with the animation its layer plays.
 */
class EntityRenderersTest {
    /**
     * Each Game.input call continues the world the one before it left, so the steps below depend
     * on their order; "quit", "play" starts a fresh world.
     */
    @Test
    void drawsEachEntityWithItsRenderer() {
        // Baron Bunny, the bow's quantum arrow and the thrown axe (types that cannot be summoned) come
        // as a player gets them: the Explosive Puppet skill, a shot, a throw (turned north, away from the rest).
        String printed = Game.input("quit", "play",
                "/summon genshincraft:anemo_slime -2.5 -60 6",
                "/summon genshincraft:dendro_core 1.5 -60 4",
                "/summon genshincraft:electro_hypostasis 0.5 -60 12",
                "/give @s genshincraft:pyro_vision[genshincraft:vision={skill:{id:\"genshincraft:explosive_puppet\",count:1},burst:{id:\"genshincraft:pyronado\",count:1},scd:0,bcd:0,gen:0}]",
                "key V", "tick", "key E", "tick", "frame");
        // Game.drawn reads only the last "frame" printout, and "#\\d+" matches whatever id the
        // entity got.
        assertEquals("texture genshincraft:textures/entity/anemo_slime.png", Game.drawn(printed, "entity #\\d+ genshincraft:anemo_slime AnemoSlimeRenderer"));
        assertEquals("texture genshincraft:textures/entity/baron_bunny.png", Game.drawn(printed, "entity #\\d+ genshincraft:baron_bunny BaronBunnyRenderer"));
        // The OBJ model named by its settings (a blank placeholder file: no parts).
        assertEquals("model genshincraft:models/entity/dendro_core.obj", Game.drawn(printed, "entity #\\d+ genshincraft:dendro_core DendroCoreRendererImpl"));
        // Woken by the player within 16 blocks: idle and waking animations, and the cage of end rod
        // particles round its core, 7 + 2 x (6 + 5 + 4 + 3 + 2 + 1) = 49.
        assertEquals("model genshincraft:geo/entity/electro_hypostasis.geo.json | animation Idle animation.idle | animation Active animation.active | sprite minecraft:end_rod x49",
                Game.drawn(printed, "entity #\\d+ genshincraft:electro_hypostasis ElectroHypostasisRenderer"));
        // There is no "quit", "play" here, so the first world goes on, with the slime, core and
        // boss still in it.
        printed = Game.input("/give @s genshincraft:quantum_bow", "/give @s genshincraft:quantum_arrow", "/give @s genshincraft:quantum_axe", "turn 180 0", "tick",
                "hold", "tick 20", "release", "tick", "frame");
        assertEquals("texture genshincraft:textures/entity/quantum_arrow.png", Game.drawn(printed, "entity #\\d+ genshincraft:quantum_arrow QuantumArrowRenderer"));
        // The axe is held 12 ticks before release, against the bow's 20.
        printed = Game.input("slot 3", "tick", "hold", "tick 12", "release", "tick", "frame");
        assertEquals("item genshincraft:quantum_axe", Game.drawn(printed, "entity #\\d+ genshincraft:thrown_quantum_axe ThrownQuantumAxeRenderer"));

        // F5 puts the camera behind the player, which is then drawn: its model with the default skin.
        printed = Game.input("quit", "play", "key f5", "tick", "frame");
        // With F5 the player itself becomes a drawn entity; before it, no PlayerRenderer line is
        // printed.
        assertEquals("texture minecraft:textures/entity/player/wide/steve.png", Game.drawn(printed, "entity #\\d+ minecraft:player PlayerRenderer"));
        // A plunging attack (in mid-air, six blocks of air below) sets the mod's animation layer
        // playing down_attack until the landing ends it (DownAttackPacket.Done).
        printed = Game.input("/tp @s 0.5 -40 0.5", "tick", "attack", "tick", "frame");
        // The animation is listed before the skin texture, so the layer draws first.
        assertEquals("animation down_attack | texture minecraft:textures/entity/player/wide/steve.png", Game.drawn(printed, "entity #\\d+ minecraft:player PlayerRenderer"));
        printed = Game.input("tick 40", "frame");
        // The Done payload marks the landing. The next assertion shows that the animation is then
        // gone.
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=Done["), printed);
        assertEquals("texture minecraft:textures/entity/player/wide/steve.png", Game.drawn(printed, "entity #\\d+ minecraft:player PlayerRenderer"));
        // F5 twice more (in front of the player, then first person): the camera stays so in later
        // worlds, and the other tests draw the first-person hand.
        Game.input("key f5", "tick", "key f5", "tick");
    }
}
