package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** J41: the wish shop screen draws seven entries of the shop, scrolls, shows its tooltip and buys on a click. */
class WishShopScreenTest {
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
}
