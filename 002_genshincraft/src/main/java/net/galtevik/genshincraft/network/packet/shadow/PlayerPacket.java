/*
 * Carries three coordinates taken from a class_243; on receipt they go to method_30634 on
 * field_1724 of the class_310 instance, read back as x, y, z in the order written.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class PlayerPacket implements IPacket {
	public double x, y, z;

	public PlayerPacket(class_243 pos) {
		this.x = pos.field_1352;
		this.y = pos.field_1351;
		this.z = pos.field_1350;
	}

	public PlayerPacket() {

	}

	@Override
	public void write(class_2540 buf) {
		buf.method_52940(x);
		buf.method_52940(y);
		buf.method_52940(z);
	}

	@Override
	public void read(class_2540 buf) {
		this.x = buf.readDouble();
		this.y = buf.readDouble();
		this.z = buf.readDouble();
	}

	@Override
	public void handle(class_3222 player) {
		class_310.method_1551().field_1724.method_30634(x, y, z);
	}
}
