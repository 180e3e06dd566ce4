package net.galtevik.genshincraft;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/**
 * On Fabric, an entity with custom spawn data reaches the client in EntityCustomInitPacketImpl's
 * payload: a summoned elemental particle sends its element ordinal and owner id (no element, no
 * owner: 0 and 0), and the client's receiver adds it to the client's level.
 */
class FabricCustomSpawnTest {
    @Test
    void elementalParticle() {
        String printed = Game.input("/summon genshincraft:elemental_particle 40 -60 40", "state");
        assertTrue(printed.contains("[payload] EntityCustomInitPacket[packet=ClientboundAddEntityPacket[id="), printed);
        assertTrue(printed.contains("args=EventArgs[args=[Arg[type=INT, value=0], Arg[type=INT, value=0]]]"), printed);
        assertTrue(printed.contains(" genshincraft:elemental_particle at (40.50, -60, 40.50)\n"), printed);
    }
}
