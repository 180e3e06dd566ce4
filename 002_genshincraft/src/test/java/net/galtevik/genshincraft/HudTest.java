package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * The mod's HUD: its health bar in place of vanilla's hearts and armor, the boss bar, the
 * overlay over a nearby entity, the skill overlay of the equipped vision, floating damage numbers
 * and reaction labels, the held item's name in an infusion's colour.
 */
class HudTest {
    @Test
    void drawsTheHud() {
        // Entanglement amplifier 2 is level 3. The slime at 3.5, 4 is near the player, and the
        // boss at z 10 is within 16 blocks.
        String printed = Game.input("quit", "play",
                "/summon genshincraft:electro_hypostasis 0.5 -60 10",
                "/summon genshincraft:pyro_slime 3.5 -60 4",
                "/effect give @e[type=genshincraft:pyro_slime] genshincraft:entanglement 30 2",
                "tick 2", "frame");
        // Max health 20 x 32.4 = 648, all of it: the normal bar (the low one is under a third).
        assertEquals("sprite genshincraft:health_bar_bg | sprite genshincraft:health_bar_damage | sprite genshincraft:health_bar | text {white}648/648",
                Game.drawn(printed, "hud genshincraft:genshin_health_bar"));
        // Null means the vanilla drawer drew nothing.
        assertNull(Game.drawn(printed, "hud minecraft:player_health"));
        assertNull(Game.drawn(printed, "hud minecraft:armor_level"));
        // The boss is within 16 blocks: its name and description over the bar's three textures.
        assertEquals("text {white}entity.genshincraft.electro_hypostasis | text {white}boss.genshincraft.electro_hypostasis | texture genshincraft:textures/gui/boss_bar_bg.png | texture genshincraft:textures/gui/boss_bar_damaging.png | texture genshincraft:textures/gui/boss_bar.png",
                Game.drawn(printed, "hud genshincraft:genshin_boss_bar"));
        // Over the slime only (a boss gets no overlay): entanglement at level 3 (amplifier 2 + 1,
        // under its cap of 5), its health bar and its Pyro aura.
        String overlays = Game.drawn(printed, "level overlays");
        // Only the two ends are checked; the middle is left free.
        assertTrue(overlays.startsWith("text {white}3 | "), overlays);
        assertTrue(overlays.endsWith(" | sprite genshincraft:entanglement | sprite genshincraft:health_bar_bg | sprite genshincraft:health_bar_damage | sprite genshincraft:health_bar_low | sprite genshincraft:element/s5"), overlays);
    }

    @Test
    void drawsTheSkillOverlay() {
        // A pyro vision with Guoba (skill) and Pyronado (burst) put in its screen's two slots, then
        // equipped with V.
        String equipped = Game.input("quit", "play", "/give @s genshincraft:pyro_vision", "/give @s genshincraft:guoba_attack", "/give @s genshincraft:pyronado", "use",
                "screen click 151 179", "screen click 172 68", "screen click 169 179", "screen click 243 68", "screen key e", "key V", "tick", "frame");
        assertEquals("sprite genshincraft:skill/guoba_attack | sprite genshincraft:skill/pyronado | sprite genshincraft:e_icon | sprite genshincraft:q_icon",
                Game.drawn(equipped, "hud genshincraft:genshin_skill"));
        // E starts the skill: its 12 s cooldown, less 0.05 a tick, over its icon with one decimal.
        String used = Game.input("key E", "tick 2", "frame");
        // 12 - 2 x 0.05 = 11.9 after the 2 ticks.
        assertEquals("text {white}11.9 | sprite genshincraft:skill/guoba_attack | sprite genshincraft:skill/pyronado | sprite genshincraft:e_icon | sprite genshincraft:q_icon",
                Game.drawn(used, "hud genshincraft:genshin_skill"));
    }

    @Test
    void floatsDamageAndReactions() {
        // A sword infused with hydro (as in ElementalInfusionTest) hits a pyro slime: vaporize, and the damage in
        // Hydro's colour.
        String slime = Game.entityId(Game.input("quit", "play", "/give @s genshincraft:hydro 20", "/give @s minecraft:iron_sword", "use",
                "screen click 151 179", "screen click 172 68", "screen click 243 68", "screen click 151 179", "screen key e", "tick", "slot 2",
                "/summon genshincraft:pyro_slime 0.5 -60 2.5", "tick", "state"), "genshincraft:pyro_slime");
        // Vaporize's label in #FEA76C, followed by the damage in Hydro's #32BCF4.
        String printed = Game.input("attack " + slime, "tick", "frame");
        assertTrue(Game.drawn(printed, "level overlays").contains("text {#FEA76C}elements.reaction.vaporize | text {#32BCF4}"), printed);
        // The sword took the hydro stack's place in hand 2 ticks ago (a new item's name shows for 40):
        // its name in Hydro's colour (0x169FCC), as the mod's GuiMixin colours an infused common item.
        assertEquals("text {#169FCC}item.minecraft.iron_sword", Game.drawn(printed, "hud minecraft:selected_item_name"));
    }
}
