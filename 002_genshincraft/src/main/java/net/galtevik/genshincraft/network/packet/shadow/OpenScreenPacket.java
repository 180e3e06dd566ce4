/*
 * Carries a screen number; on receipt, 0 opens ExtraInventoryGuiProvider and 1 opens
 * ArtifactInventoryGuiProvider for the player through method_17355.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryGuiProvider;
import net.galtevik.genshincraft.gui.shadow.ExtraInventoryGuiProvider;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_2540;
import net.minecraft.class_3222;

public class OpenScreenPacket implements IPacket {
	private int id;
	public OpenScreenPacket(int id) {
		this.id = id;
	}

	public OpenScreenPacket() {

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
		// Any other number matches no case and is ignored.
		switch (id) {
			case 0 -> player.method_17355(new ExtraInventoryGuiProvider());
			case 1 -> player.method_17355(new ArtifactInventoryGuiProvider());
		}
	}
}
