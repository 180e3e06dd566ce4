/*
 * Copies the three floats of a VisionContent (scd, bcd, gen) from server to client. handle ignores
 * its player argument and writes them into the VISION component of slot 0 of the local player's
 * vision container. It does nothing when that item lacks the component.
 */
package net.galtevik.genshincraft.network.packet;

import net.galtevik.genshincraft.data.CustomComponents;
import net.galtevik.genshincraft.data.VisionContent;
import net.galtevik.genshincraft.interfaces.IPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;

public class VisionContentPacket implements IPacket {

    private float scd;
    private float bcd;
    private float gen;

    public VisionContentPacket(VisionContent content) {
        this.scd = content.scd;
        this.bcd = content.bcd;
        this.gen = content.gen;
    }

    public VisionContentPacket() {
    }

    @Override
    public void write(FriendlyByteBuf buf) {
        buf.writeFloat(scd);
        buf.writeFloat(bcd);
        buf.writeFloat(gen);
    }

    @Override
    public void read(FriendlyByteBuf buf) {
        scd = buf.readFloat();
        bcd = buf.readFloat();
        gen = buf.readFloat();
    }

    @Override
    public void handle(ServerPlayer player) {
        VisionContent content = Minecraft.getInstance().player.getVision().getItem(0).get(CustomComponents.VISION);
        if (content != null) {
            // Assigns the fields in place on the existing component object instead of setting a
            // new component.
            content.scd = scd;
            content.bcd = bcd;
            content.gen = gen;
        }
    }
}
