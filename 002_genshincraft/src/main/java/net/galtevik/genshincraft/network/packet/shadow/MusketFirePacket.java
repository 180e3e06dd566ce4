/*
 * Carries one aim flag. On receipt, if the stack from method_6047 holds an ElectroMusket, its
 * shoot runs with the player, that stack, the method_37908 result and the flag; any other item
 * makes the packet do nothing.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.item.shadow.ElectroMusket;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class MusketFirePacket implements IPacket {
	private boolean aim;
	public MusketFirePacket(boolean aim) {
		this.aim = aim;
	}

	public MusketFirePacket() {

	}

	@Override
	public void write(class_2540 buf) {
		buf.method_52964(aim);
	}

	@Override
	public void read(class_2540 buf) {
		this.aim = buf.readBoolean();
	}

	@Override
	public void handle(class_3222 player) {
		class_1799 stack = player.method_6047();
		if (stack.method_7909() instanceof ElectroMusket musket) {
			musket.shoot(player, stack, player.method_37908(), aim);
		}
	}
}
