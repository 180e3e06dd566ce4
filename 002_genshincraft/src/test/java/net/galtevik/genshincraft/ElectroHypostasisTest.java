package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The Electro Hypostasis wakes when a player comes within 16 blocks (10 here; at 20 it
 * sleeps), and its boss bar shows (the mod's own HUD layer, for a player within 32 blocks of an
 * awake boss). Its shell is closed until a behaviour opens it, so a hit leaves its health at the
 * 1024 its 300 x 32.4 max health is capped to, and no damage number shows over it. Its first behaviour selector keeps it still for its
 * first 40 awake ticks; after that the others choose attacks and moves at random, which move it
 * or hurt the player.
 */
class ElectroHypostasisTest {
    /**
     * At its spawn point at full 1024 means the boss has neither moved nor been hurt.
     */
    private static final String BOSS_AT_REST = " genshincraft:electro_hypostasis at (20.50, -60, 0.50) health 1024/1024 ";

    @Test
    void wakesKeepsItsShellAndActs() {
        String printed = Game.input("quit", "play", "/summon genshincraft:electro_hypostasis 20.5 -60 0.5", "tick", "frame", "state");
        // The player starts 20 blocks away, so the boss sleeps and no bar shows.
        assertTrue(printed.contains("  hud genshincraft:genshin_boss_bar: nothing\n"), printed);
        int boss = Printed.id(printed, "genshincraft:electro_hypostasis", "(20.50, -60, 0.50)");
        // At 10 blocks the boss wakes and the bar appears.
        printed = Game.input("/tp @s 10.5 -60 0.5", "tick", "frame");
        assertTrue(printed.contains("  hud genshincraft:genshin_boss_bar: text {white}entity.genshincraft.electro_hypostasis | text {white}boss.genshincraft.electro_hypostasis | texture genshincraft:textures/gui/boss_bar_bg.png"), printed);
        assertTrue(printed.contains("animation Active animation.active"), printed);

        // Awake tick 0 was the last one; the hit and 38 more ticks keep it within its first 40.
        printed = Game.input("attack " + boss, "tick", "state");
        assertTrue(printed.contains(BOSS_AT_REST), printed);
        assertFalse(printed.contains("DamagePacket[id=" + boss + ","), printed);
        // The hit's tick plus 37 makes 38 awake ticks, still under the still phase's 40.
        printed = Game.input("tick 37", "state");
        assertTrue(printed.contains(BOSS_AT_REST), printed);
        // 648 is 20 x 32.4 at full: nothing has hurt the player yet.
        assertTrue(printed.contains(" health 648/648 "), printed);

        printed = Game.input("tick 400", "state");
        // After 400 ticks the boss has moved or hurt the player, either of which breaks this pair.
        assertFalse(printed.contains(BOSS_AT_REST) && printed.contains(" health 648/648 "), printed);
    }
}
