/*
 * Identifies a Talent by an integer assigned at registration, so only the number crosses the wire.
 * register hands out 0, 1, 2 in call order and keeps both directions in static maps, so both sides
 * must register the same talents in the same order for ids to agree. On receipt, the stack in slot
 * 1 of the player's vision is checked against the talent before anything runs.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import it.unimi.dsi.fastutil.ints.Int2ObjectMap;
import it.unimi.dsi.fastutil.ints.Int2ObjectOpenHashMap;
import it.unimi.dsi.fastutil.objects.Object2IntMap;
import it.unimi.dsi.fastutil.objects.Object2IntOpenHashMap;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.skill.shadow.Talent;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class SkillPacket implements IPacket {
	private static final Int2ObjectMap<Talent> skills = new Int2ObjectOpenHashMap<>();
	private static final Object2IntMap<Talent> ids = new Object2IntOpenHashMap<>();
	private static int counter = 0;
	private int id;

	public SkillPacket() {

	}
	public SkillPacket(Talent talent) {
		// A talent that was never registered gets the map's default return value, 0.
		this.id = ids.getInt(talent);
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
		class_1799 stack = player.getVision().method_5438(1);
		Talent talent = skills.get(id);
		if (stack.method_7909() instanceof VisionItem item) {
			// Only when valid accepts the talent is the stack updated and the talent started, and
			// then its VISION component is sent back to the player, with VisionContent.EMPTY as
			// the second argument of the lookup.
			if (item.valid(stack, talent)) {
				item.update(stack, talent);
				talent.start(player, stack);
				Networking.createPacket(new VisionContentPacket(stack.method_57825(CustomComponents.VISION, VisionContent.EMPTY))).send(player);
			}
		}
	}

	public static void register(Talent skill) {
		// Post-increment: the talent takes the current counter and then the counter advances, so
		// the third registration gets 2.
		skills.put(counter, skill);
		ids.put(skill, counter++);
	}
}
