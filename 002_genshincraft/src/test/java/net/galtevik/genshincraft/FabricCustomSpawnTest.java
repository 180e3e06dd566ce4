package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, an entity with custom spawn data reaches the client in EntityCustomInitPacketImpl's
 * payload: the elemental particles a zombie's death throws (mid-body, 1 block apart along x) send
 * their element ordinal and owner id (no element, no owner: 0 and 0), and the client's receiver adds
 * them to the client's level.
 */
class FabricCustomSpawnTest {
    @Test
    void elementalParticle() {
        // At 40, 40 the zombie is away from the player, and /kill makes its death throw the
        // particles.
        String printed = Game.input("/summon minecraft:zombie 40 -60 40", "/kill @e[type=minecraft:zombie]", "state");
        assertTrue(printed.contains("[payload] EntityCustomInitPacket[packet=ClientboundAddEntityPacket[id="), printed);
        assertTrue(printed.contains("args=EventArgs[args=[Arg[type=INT, value=0], Arg[type=INT, value=0]]]"), printed);
        // The particle's position on the client matches where the server spawned it, which only
        // the custom payload could tell it.
        assertTrue(printed.contains(" genshincraft:elemental_particle at (40, -59.02, 40.50)\n"), printed);
    }
}
