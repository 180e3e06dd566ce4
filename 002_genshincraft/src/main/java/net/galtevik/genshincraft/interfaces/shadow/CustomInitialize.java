/*
 * Lets an implementer run custom setup from EntityEventPacket event arguments.
 */
package net.galtevik.genshincraft.interfaces.shadow;

import net.galtevik.genshincraft.network.packet.shadow.EntityEventPacket;

public interface CustomInitialize {

	void customInit(EntityEventPacket.EventArgs args);
}
