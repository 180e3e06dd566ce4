/*
 * Bodiless packet: on receipt, if the player's field_7512 implements IServerInitGUI, its init runs
 * with that player; otherwise nothing happens, and write and read stay empty because only arrival
 * matters.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.interfaces.shadow.IServerInitGUI;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class InitScreenPacket implements IPacket {
	@Override
	public void write(class_2540 buf) {

	}

	@Override
	public void read(class_2540 buf) {

	}

	@Override
	public void handle(class_3222 player) {
		if (player.field_7512 instanceof IServerInitGUI gui) {
			gui.init(player);
		}
	}
}
