/*
 * Carries a position as three doubles, written and read in the order x, y, z. The empty
 * constructor leaves the fields at zero until read fills them. handle moves the client's player to
 * the stored position.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.world.phys.Vec3;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;

public class PlayerPacket implements IPacket {
	public double x, y, z;

	public PlayerPacket(Vec3 pos) {
		this.x = pos.x;
		this.y = pos.y;
		this.z = pos.z;
	}

	public PlayerPacket() {

	}

	@Override
	public void write(FriendlyByteBuf buf) {
		buf.writeDouble(x);
		buf.writeDouble(y);
		buf.writeDouble(z);
	}

	@Override
	public void read(FriendlyByteBuf buf) {
		this.x = buf.readDouble();
		this.y = buf.readDouble();
		this.z = buf.readDouble();
	}

	@Override
	public void handle(ServerPlayer player) {
		// This acts on Minecraft.getInstance().player, not on the handler's argument.
		Minecraft.getInstance().player.moveTo(x, y, z);
	}
}
