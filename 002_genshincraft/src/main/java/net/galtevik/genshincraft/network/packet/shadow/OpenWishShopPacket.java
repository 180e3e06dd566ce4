/*
 * Sends a point count and a list of stack and cost pairs, then on the client opens a
 * WishShopScreen with them. The list comes from WishSystem.createShop at write time and is not
 * stored in the sending instance, so redeems is only filled on the reading side.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import com.google.common.collect.ImmutableList;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.gui.shadow.WishShopScreen;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.misc.shadow.WishSystem;
import net.minecraft.class_1799;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_9129;

public class OpenWishShopPacket implements IPacket {
	private int point;
	private List<Redeem> redeems;

	public OpenWishShopPacket() {

	}

	public OpenWishShopPacket(int point) {
		this.point = point;
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_53002(point);
		List<class_1799> list = WishSystem.createShop();
		buf.method_53002(list.size());
		for (class_1799 stack : list) {
			// The buffer must be a class_9129 for this stack codec. Each stack is followed by its
			// cost, fixed at 30 here.
			class_1799.field_48349.encode((class_9129) buf, stack);
			buf.method_53002(30);
		}
	}

	@Override
	public void read(class_2540 buf) {
		this.point = buf.readInt();
		// Read mirrors write: the size, then a stack and a cost for each entry, gathered into an
		// immutable list.
		ImmutableList.Builder<Redeem> builder = ImmutableList.builder();
		int size = buf.readInt();
		for (int i = 0; i < size; i++) {
			class_1799 stack = class_1799.field_48349.decode((class_9129) buf);
			int cost = buf.readInt();
			builder.add(new Redeem(stack, cost));
		}
		redeems = builder.build();
	}

	@Environment(EnvType.CLIENT)
	@Override
	public void handle(class_3222 player) {
		class_310.method_1551().method_1507(new WishShopScreen(point, redeems));
	}

	public record Redeem(class_1799 stack, int cost) {
	}
}
