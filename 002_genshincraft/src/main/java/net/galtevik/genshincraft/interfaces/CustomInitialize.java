/*
 * Lets an object initialise itself from an EntityEventPacket's EventArgs.
 */
package net.galtevik.genshincraft.interfaces;

import net.galtevik.genshincraft.network.packet.EntityEventPacket;

public interface CustomInitialize {
    void customInit(EntityEventPacket.EventArgs eventArgs);
}
