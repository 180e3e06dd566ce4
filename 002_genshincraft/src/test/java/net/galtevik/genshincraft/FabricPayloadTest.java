package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, payloads go through NetworkingImpl's CustomPacketImpl: /gcws sends the wish shop to
 * the client, its first redeem button sends WishShopPacket back, and the server answers that the
 * player's 0 wish points are under the 30 it costs. With a vision turned on by V (read at the end of
 * the client's tick), E sends SkillPacket: the server starts Frostgnaw and sends back its cooldown,
 * Frostgnaw.getCD() = 6.
 */
class FabricPayloadTest {
    @Test
    void eachWay() {
        // 170, 60 is the first redeem button, whose 30-point cost the player cannot pay.
        String printed = Game.input("/gcws", "screen click 170 60");
        assertTrue(printed.contains("[payload] CustomPacketImpl[packet=OpenWishShopPacket[point=0, redeems=[Redeem[stack=genshincraft:pyro_vision x1, cost=30], "), printed);
        assertTrue(printed.contains("[screen] WishShopScreen menu.genshincraft.wish_shop\n"), printed);
        assertTrue(printed.contains("[chat] {red}menu.genshincraft.points_not_enough\n"), printed);

        // The shop screen is closed first, so V and E reach the game instead of the screen.
        printed = Game.input("screen close", "/give @s genshincraft:cryo_vision[genshincraft:vision={skill:{id:\"genshincraft:frostgnaw\",count:1},burst:{id:\"genshincraft:glacial_waltz\",count:1},scd:0,bcd:0,gen:0}]",
                "key V press", "tick", "key V release", "tick", "key E", "tick");
        // scd 6.0 is Frostgnaw's cooldown. bcd stays 0 because the burst was not used.
        assertTrue(printed.contains("VisionContentPacket[scd=6.0, bcd=0.0, gen=0.0]"), printed);
    }
}
