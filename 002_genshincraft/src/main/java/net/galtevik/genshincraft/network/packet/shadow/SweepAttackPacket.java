/*
 * Bodiless packet: on receipt, forceSweepAttack runs only when the stack from method_6047 holds a
 * QuantumSword and the COLLAPSE lookup, given false as its second argument, returns false.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.item.shadow.QuantumSword;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class SweepAttackPacket implements IPacket {
	@Override
	public void write(class_2540 buf) {

	}

	@Override
	public void read(class_2540 buf) {

	}

	@Override
	public void handle(class_3222 player) {
		class_1799 stack = player.method_6047();
		if (stack.method_7909() instanceof QuantumSword && !stack.method_57825(CustomComponents.COLLAPSE, false)) {
			player.forceSweepAttack();
		}
	}
}
