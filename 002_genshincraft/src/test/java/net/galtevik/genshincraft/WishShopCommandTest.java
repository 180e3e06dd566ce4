package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * /gcws and /genshincraft wish-shop send the points and the shop (every entry at 30 points) and
 * open the shop; buying with fewer than 30 points is refused in red.
 */
class WishShopCommandTest {
    @Test
    void opensTheShopAndRefusesWithoutPoints() {
        for (String command : new String[] {"/gcws", "/genshincraft wish-shop"}) {
            // Each command starts a fresh world, so points are 0.
            String printed = Game.input("quit", "play", command);
            assertTrue(printed.contains("[payload] CustomPacketImpl[packet=OpenWishShopPacket[point=0, redeems=[Redeem[stack=genshincraft:pyro_vision x1, cost=30]"), printed);
            assertTrue(printed.contains("[screen] WishShopScreen menu.genshincraft.wish_shop"), printed);
        }
        // The first entry's button: leftPos (427 - 176) / 2 + 43, topPos (240 - 166) / 2 + 19.
        String printed = Game.input("screen click 200 60");
        assertTrue(printed.contains("[chat] {red}menu.genshincraft.points_not_enough\n"), printed);
    }
}
