package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * J41: the mod's screens draw their widgets and text: the wish shop (seven entries of the shop,
 * scrolling, a tooltip, buying on a click), the elemental infusion screen (its count follows its
 * buttons) and the vision screen.
 */
class ScreensTest {
    @Test
    void drawsTheShop() {
        // The screen is 176x166 in the middle of 427x240: entries from (168, 56), 20 high; the
        // mouse is on the second.
        String opened = Game.input("quit", "play", "/gcws", "screen move 200 80", "tick", "frame");
        assertEquals("texture genshincraft:textures/screens/wish_shop.png | sprite minecraft:widget/button x6 | text {white}30pt x7 | item genshincraft:pyro_vision | sprite minecraft:widget/button_highlighted | item genshincraft:hydro_vision | item genshincraft:electro_vision | item genshincraft:cryo_vision | item genshincraft:dendro_vision | item genshincraft:anemo_vision | item genshincraft:geo_vision | text {#404040}menu.genshincraft.wish_shop.points | sprite minecraft:container/villager/scroller",
                Game.drawn(opened, "screen WishShopScreen"));
        assertEquals("text {white}menu.genshincraft.wish_shop.redeem", Game.drawn(opened, "screen WishShopScreen tooltip"));
        // Scrolling down 3 shows entries 3 to 9 of the 34.
        String scrolled = Game.input("screen scroll 200 80 -3", "tick", "frame");
        assertTrue(Game.drawn(scrolled, "screen WishShopScreen").contains("| item genshincraft:cryo_vision | sprite minecraft:widget/button_highlighted | item genshincraft:dendro_vision | item genshincraft:anemo_vision | item genshincraft:geo_vision | item genshincraft:frostgnaw | item genshincraft:glacial_waltz | item genshincraft:violet_arc |"));
        // A new world's player has no wish points: 0 is under the 30 an entry costs.
        assertTrue(Game.input("screen click 200 80", "tick").contains("[chat] {red}menu.genshincraft.points_not_enough\n"));
    }

    @Test
    void drawsTheInfusionAndVisionScreens() {
        // The title's four black copies under the element's colour; the +/- buttons; the pyro
        // stack (as the icon and in the hotbar, 20); the charges, min(16, 20) = 16.
        String infusion = Game.input("quit", "play", "/give @s genshincraft:pyro 20", "use", "tick", "frame");
        assertEquals("texture genshincraft:textures/screens/elemental_infusion.png | text {#000000}menu.genshincraft.element_infusion x4 | text {#FEA76C}menu.genshincraft.element_infusion | sprite minecraft:widget/button x2 | text {#DDDDDD}+ | text {#DDDDDD}- | item genshincraft:pyro x2 | text {white}20 | text {#333333}16",
                Game.drawn(infusion, "screen ElementalInfusionScreen"));
        // "-" sits at (125 + 91, 37 + 63), 12x8.
        assertTrue(Game.drawn(Game.input("screen click 220 103", "tick", "frame"), "screen ElementalInfusionScreen").endsWith(" | text {#333333}15"));
        String vision = Game.input("screen key e", "/give @s genshincraft:pyro_vision", "slot 2", "use", "tick", "frame");
        assertTrue(Game.drawn(vision, "screen VisionScreen").startsWith("texture genshincraft:textures/screens/vision.png | text {#000000}menu.genshincraft.vision x4 | text {#FEA76C}menu.genshincraft.vision | "), vision);
    }
}
