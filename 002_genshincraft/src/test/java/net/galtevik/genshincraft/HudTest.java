package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J40: the mod's HUD: its health bar in place of vanilla's hearts and armor, the boss bar, the overlay over a nearby entity. */
class HudTest {
    @Test
    void drawsTheHud() {
        String printed = Game.input("quit", "play",
                "/summon genshincraft:electro_hypostasis 0.5 -60 10",
                "/summon genshincraft:pyro_slime 3.5 -60 4",
                "/effect give @e[type=genshincraft:pyro_slime] genshincraft:entanglement 30 2",
                "tick 2", "frame");
        // Max health 20 x 32.4 = 648, all of it: the normal bar (the low one is under a third).
        assertEquals("sprite genshincraft:health_bar_bg | sprite genshincraft:health_bar_damage | sprite genshincraft:health_bar | text {white}648/648",
                Game.drawn(printed, "hud genshincraft:genshin_health_bar"));
        assertNull(Game.drawn(printed, "hud minecraft:player_health"));
        assertNull(Game.drawn(printed, "hud minecraft:armor_level"));
        // The boss is within 16 blocks: its name and description over the bar's three textures.
        assertEquals("text {white}entity.genshincraft.electro_hypostasis | text {white}boss.genshincraft.electro_hypostasis | texture genshincraft:textures/gui/boss_bar_bg.png | texture genshincraft:textures/gui/boss_bar_damaging.png | texture genshincraft:textures/gui/boss_bar.png",
                Game.drawn(printed, "hud genshincraft:genshin_boss_bar"));
        // Over the slime only (a boss gets no overlay): entanglement at level 3 (amplifier 2 + 1,
        // under its cap of 5), its health bar and its Pyro aura.
        String overlays = Game.drawn(printed, "level overlays");
        assertTrue(overlays.startsWith("text {white}3 | "), overlays);
        assertTrue(overlays.endsWith(" | sprite genshincraft:entanglement | sprite genshincraft:health_bar_bg | sprite genshincraft:health_bar_damage | sprite genshincraft:health_bar_low | sprite genshincraft:element/s5"), overlays);
    }
}
