/*
 * Receives an entity event as an integer id plus EntityEventPacket arguments.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;

public interface EntityEventHandler {

    void handleEntityEvent(int id, EntityEventPacket.EventArgs args);
}
