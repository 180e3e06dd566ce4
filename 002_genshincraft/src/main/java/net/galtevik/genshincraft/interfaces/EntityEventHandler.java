/*
 * Receives an entity event as an int type plus its EventArgs payload.
 */
package net.galtevik.genshincraft.interfaces;

import net.galtevik.genshincraft.network.packet.EntityEventPacket;

public interface EntityEventHandler {
    void handleEntityEvent(int type, EntityEventPacket.EventArgs eventArgs);
}
