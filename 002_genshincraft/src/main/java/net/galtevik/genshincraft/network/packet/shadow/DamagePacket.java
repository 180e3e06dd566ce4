/*
 * Asks the client to show a damage number on an entity. The sender fills the id, amount, color and
 * critical flag. The receiver queues a ParticlesRenderer.Particle in the shared renders list.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class DamagePacket implements IPacket {

    public int id;
    public float damage;
    public int color;
    public boolean critical;

    public DamagePacket(int id, float damage, int color, boolean critical) {
        this.id = id;
        this.damage = damage;
        this.color = color;
        this.critical = critical;
    }

    public DamagePacket() {
    }

    @Override
    public void write(class_2540 buf) {
        // This order must match read exactly: int id, float damage, int color, boolean critical.
        buf.method_53002(this.id);
        buf.method_52941(this.damage);
        buf.method_53002(this.color);
        buf.method_52964(this.critical);
    }

    @Override
    public void read(class_2540 buf) {
        this.id = buf.readInt();
        this.damage = buf.readFloat();
        this.color = buf.readInt();
        this.critical = buf.readBoolean();
    }

    @Override
    public void handle(class_3222 player) {
        class_1309 entity = (class_1309) class_310.method_1551().field_1687.method_8469(this.id);
        // If the entity is unloaded on the client when the packet arrives, nothing is queued.
        if (entity == null) return;
        ParticlesRenderer.renders.add(new ParticlesRenderer.Particle(entity, this.damage, this.color, this.critical));
    }
}
