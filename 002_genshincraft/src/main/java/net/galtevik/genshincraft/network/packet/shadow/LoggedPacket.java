/*
 * Bodiless packet whose receipt calls method_9141 on CustomTriggers.LOGGED_IN for the receiving
 * player; write and read are empty because only its arrival matters.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.advancement.shadow.CustomTriggers;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class LoggedPacket implements IPacket {
	@Override
	public void write(class_2540 buf) {

	}

	@Override
	public void read(class_2540 buf) {

	}

	@Override
	public void handle(class_3222 player) {
		CustomTriggers.LOGGED_IN.method_9141(player);
	}
}
