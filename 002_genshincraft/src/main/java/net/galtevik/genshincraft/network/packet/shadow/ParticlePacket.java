/*
 * Sends a position, a motion vector, a colour and a pattern number, and on the client spawns
 * CustomCloudParticle instances in that pattern. The constructor maps an element number to a
 * colour through Helper.getColor and leaves the pattern at 0 unless type is chained. Patterns 0,
 * 1, 4 and 5 scatter particles with random offsets. Patterns 2 and 3 lay ten particles along a
 * line and use motion's y component as the value named angle, not as a speed.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4002;
import net.minecraft.class_5819;
import net.minecraft.class_7923;

import org.joml.Vector3f;

public class ParticlePacket implements IPacket {
	/**
	 * In patterns 2 and 3, handle overwrites pos with each point along the line.
	 */
	public class_243 pos, motion;
	public Vector3f color;
	public int type;

	public ParticlePacket(class_243 pos, double dx, double dy, double dz, int element) {
		this.pos = pos;
		this.motion = new class_243(dx, dy, dz);
		this.color = Helper.getColor(element);
	}

	public ParticlePacket() {

	}

	public ParticlePacket type(int type) {
		this.type = type;
		return this;
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_52940(pos.field_1352);
		buf.method_52940(pos.field_1351);
		buf.method_52940(pos.field_1350);
		buf.method_52940(motion.field_1352);
		buf.method_52940(motion.field_1351);
		buf.method_52940(motion.field_1350);
		// The order here must match read: six doubles, then the colour, then the type.
		buf.method_49068(color);
		buf.method_53002(type);
	}

	@Override
	public void read(class_2540 buf) {
		pos = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
		motion = new class_243(buf.readDouble(), buf.readDouble(), buf.readDouble());
		color = buf.method_49069();
		type = buf.readInt();
	}

	@Environment(EnvType.CLIENT)
	@Override
	public void handle(class_3222 player) {
		switch (type) {
			// Pattern 0 sends 100 particles from one point; the horizontal motion is offset by
			// random values scaled by 0.2, and the vertical motion is kept as sent.
			case 0 -> {
				class_310 client = class_310.method_1551();
				class_5819 random = client.field_1687.field_9229;
				class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
				for (int i = 0; i < 100; i++) {
					client.field_1713.method_3058(new CustomCloudParticle(client.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, motion.field_1352 + random.method_43059() * 0.2, motion.field_1351, motion.field_1350 + random.method_43059() * 0.2, spriteSet, color.x, color.y, color.z, 1));
				}
			}
			// Same as pattern 0 but with half the horizontal spread, 0.1.
			case 1 -> {
				class_310 client = class_310.method_1551();
				class_5819 random = client.field_1687.field_9229;
				class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
				for (int i = 0; i < 100; i++) {
					client.field_1713.method_3058(new CustomCloudParticle(client.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, motion.field_1352 + random.method_43059() * 0.1, motion.field_1351, motion.field_1350 + random.method_43059() * 0.1, spriteSet, color.x, color.y, color.z, 1));
				}
			}
			case 2 -> {
				class_310 client = class_310.method_1551();
				class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
				// The negated y of motion is passed to method_1024 for both end offsets; the
				// particles below get a vertical speed of 0 because of this.
				float angle = (float) -motion.field_1351;
				class_243 start = pos.method_1019(new class_243(-1.5, 2, 1).method_1024(angle));
				class_243 end = pos.method_1019(new class_243(1.5, 0, 1).method_1024(angle));
				for (int i = 0; i < 10; i++) {
					// i / 10.0 runs 0.0, 0.1 up to 0.9 as the fraction passed to method_35590 with
					// start and end, giving ten points.
					pos = start.method_35590(end, i / 10.0);
					CustomCloudParticle particle = new CustomCloudParticle(client.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, motion.field_1352, 0, motion.field_1350, spriteSet, color.x, color.y, color.z, 1);
					particle.method_3077(10);
					client.field_1713.method_3058(particle);
				}
			}
			// Same as pattern 2 with the heights of the two offsets swapped (0 and 2), so the line
			// leans the other way.
			case 3 -> {
				class_310 client = class_310.method_1551();
				class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
				float angle = (float) -motion.field_1351;
				class_243 start = pos.method_1019(new class_243(-1.5, 0, 1).method_1024(angle));
				class_243 end = pos.method_1019(new class_243(1.5, 2, 1).method_1024(angle));
				for (int i = 0; i < 10; i++) {
					pos = start.method_35590(end, i / 10.0);
					CustomCloudParticle particle = new CustomCloudParticle(client.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, motion.field_1352, 0, motion.field_1350, spriteSet, color.x, color.y, color.z, 1);
					particle.method_3077(10);
					client.field_1713.method_3058(particle);
				}
			}
			case 4 -> {
				class_310 client = class_310.method_1551();
				class_5819 random = client.field_1687.field_9229;
				class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
				// Pattern 4 makes 50 particles around pos with random x and z offsets and a y
				// offset of abs(random) / 10, so never below pos, and with small random speeds
				// whose vertical part is likewise never negative.
				for (int i = 0; i < 50; i++) {
					client.field_1713.method_3058(new CustomCloudParticle(client.field_1687, pos.field_1352 + random.method_43059(), pos.field_1351 + Math.abs(random.method_43059()) / 10, pos.field_1350 + random.method_43059(), random.method_43059() / 10, Math.abs(random.method_43059()) / 10, random.method_43059() / 10, spriteSet, color.x, color.y, color.z, 1));
				}
			}
			case 5 -> {
				class_310 client = class_310.method_1551();
				class_5819 random = client.field_1687.field_9229;
				class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
				for (int i = 0; i < 100; i++) {
					CustomCloudParticle particle = new CustomCloudParticle(client.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, random.method_43059() * 0.1, random.method_43059() * 0.1, random.method_43059() * 0.1, spriteSet, color.x, color.y, color.z, 1);
					client.field_1713.method_3058(particle);
					// Here method_3077 is called after the particle is added, while patterns 2 and
					// 3 call it before adding.
					particle.method_3077(5);
				}
			}
		}
	}
}
