/*
 * Carries a scroll offset. If the player's field_7512 is an ArtifactInventoryMenu, it scrolls by
 * that offset, and an UpdateScreenStatePacket with the menu's scrolling and canScroll values and
 * -1 is sent back to that player; any other menu is ignored.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryMenu;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class ScrollingScreenPacket implements IPacket {
	private double offset;
	public ScrollingScreenPacket() {

	}

	public ScrollingScreenPacket(double offset) {
		this.offset = offset;
	}

	@Override
	public void write(class_2540 buf) {
		buf.method_52940(offset);
	}

	@Override
	public void read(class_2540 buf) {
		this.offset = buf.readDouble();
	}

	@Override
	public void handle(class_3222 player) {
		if (player.field_7512 instanceof ArtifactInventoryMenu menu) {
			menu.scroll(offset);
			Networking.createPacket(new UpdateScreenStatePacket(menu.scrolling, menu.canScroll, -1)).send(player);
		}
	}
}
