package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, payloads go through NetworkingImpl's CustomPacketImpl: /gcws sends the wish shop to
 * the client, its first redeem button sends WishShopPacket back, and the server answers that the
 * player's 0 wish points are under the 30 it costs.
 */
class FabricPayloadTest {
    @Test
    void eachWay() {
        String printed = Game.input("/gcws", "screen click 170 60");
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=OpenWishShopPacket[point=0, redeems=[Redeem[stack=genshincraft:pyro_vision x1, cost=30], "), printed);
        assertTrue(printed.contains("[screen] WishShopScreen menu.genshincraft.wish_shop\n"), printed);
        assertTrue(printed.contains("[chat] {red}menu.genshincraft.points_not_enough\n"), printed);
    }
}
