/*
 * Sends an entity id; on receipt the entity with that id is looked up, cast to class_1309, and a
 * ParticlesRenderer.Particle for it is added to ParticlesRenderer.renders.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ImmunePacket implements IPacket {
	private int id;

	public ImmunePacket(int id) {
		this.id = id;
	}

	public ImmunePacket() {

	}

	@Override
	public void write(class_2540 buf) {
		buf.method_53002(id);
	}

	@Override
	public void read(class_2540 buf) {
		this.id = buf.readInt();
	}

	@Override
	public void handle(class_3222 player) {
		class_1309 entity = (class_1309) class_310.method_1551().field_1687.method_8469(id);
		// An id with no entity gives null, and then nothing is added.
		if (entity == null) return;
		ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(entity));
	}
}
