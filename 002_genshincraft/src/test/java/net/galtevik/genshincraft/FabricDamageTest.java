package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, the mod's damage steps run in actuallyHurt after the game's magic absorption
 * (mixin/fabric/LivingEntityMixin), as on NeoForge: a Hydro-infused iron sword (24 + 5 = 29)
 * puts Hydro (2) on a zombie, and its defense 505 halves the hit, 1.5 times if critical, in Hydro's
 * colour 0x32BCF4.
 */
class FabricDamageTest {
    @Test
    void hydroHit() {
        // Infusion type 2 is Hydro, with 16 of 16 charges.
        String printed = Game.input("quit", "play", "/give @s minecraft:iron_sword[genshincraft:elemental_infusion={type:2,count:16,max:16}]",
                "/summon minecraft:zombie 0.5 -60 2.5", "tick", "state");
        int zombie = Printed.id(printed, "minecraft:zombie", "(0.50, -60, 2.50)");
        printed = Game.input("attack " + zombie, "tick");
        // The zombie gets Hydro (element 2) from the hit.
        assertTrue(printed.contains("ElementsPacket[entity=" + zombie + ", element=2, "), printed);
        List<Printed.Hit> hits = Printed.hits(printed, zombie);
        assertEquals(1, hits.size(), printed);
        // 29 x 0.5 = 14.5. The uncritical value is the same whether or not the hit was critical.
        assertEquals(29 * 0.5F, hits.get(0).uncritical(), 1e-3);
        assertEquals(0x32BCF4, hits.get(0).color());
    }
}
