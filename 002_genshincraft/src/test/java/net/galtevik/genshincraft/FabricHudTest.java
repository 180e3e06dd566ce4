package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, the mod's HUD is drawn on Fabric API's HudRenderCallback (fabric/ClientInitializer):
 * the health bar (max health 20 x 32.4 = 648, all of it), the skill overlay of the vision V
 * equipped (Frostgnaw and Glacial Waltz) and the boss bar of the Electro Hypostasis within 16
 * blocks.
 */
class FabricHudTest {
    @Test
    void drawsTheHud() {
        // V is pressed and released on separate ticks, because the key is read at the end of the
        // client's tick.
        String printed = Game.input("quit", "play", "/give @s genshincraft:cryo_vision[genshincraft:vision={skill:{id:\"genshincraft:frostgnaw\",count:1},burst:{id:\"genshincraft:glacial_waltz\",count:1},scd:0,bcd:0,gen:0}]",
                "/summon genshincraft:electro_hypostasis 0.5 -60 10", "key V press", "tick", "key V release", "tick", "frame");
        // Health bar, skill overlay and boss bar are drawn in this order, all from one
        // HudRenderCallback drawer.
        assertEquals("sprite genshincraft:health_bar_bg | sprite genshincraft:health_bar_damage | sprite genshincraft:health_bar | text {white}648/648"
                + " | sprite genshincraft:skill/frostgnaw | sprite genshincraft:skill/glacial_waltz | sprite genshincraft:e_icon | sprite genshincraft:q_icon"
                + " | text {white}entity.genshincraft.electro_hypostasis | text {white}boss.genshincraft.electro_hypostasis | texture genshincraft:textures/gui/boss_bar_bg.png | texture genshincraft:textures/gui/boss_bar_damaging.png | texture genshincraft:textures/gui/boss_bar.png",
                Game.drawn(printed, "hud HudRenderCallback"));
    }
}
