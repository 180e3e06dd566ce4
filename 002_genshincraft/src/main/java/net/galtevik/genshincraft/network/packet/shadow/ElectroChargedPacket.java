/*
 * Asks the client to draw an ElectroCharged effect between two entities. The sender passes the
 * entities, but only their ids travel.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.minecraft.class_1297;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ElectroChargedPacket implements IPacket {
    private int from;
    private int to;

    public ElectroChargedPacket() {
    }

    public ElectroChargedPacket(class_1297 from, class_1297 to) {
        this.from = from.method_5628();
        this.to = to.method_5628();
    }

    @Override
    public void write(class_2540 buf) {
        // Written as from then to, the same order read uses.
        buf.method_53002(this.from);
        buf.method_53002(this.to);
    }

    @Override
    public void read(class_2540 buf) {
        this.from = buf.readInt();
        this.to = buf.readInt();
    }

    @Override
    public void handle(class_3222 player) {
        class_310 client = class_310.method_1551();
        class_1297 from = client.field_1687.method_8469(this.from);
        class_1297 to = client.field_1687.method_8469(this.to);
        // Both ids must resolve on the client. If either entity is not loaded, no effect is
        // queued.
        if (from == null || to == null) return;
        ParticlesRenderer.renders.add(new ParticlesRenderer.ElectroCharged(from, to));
    }
}
