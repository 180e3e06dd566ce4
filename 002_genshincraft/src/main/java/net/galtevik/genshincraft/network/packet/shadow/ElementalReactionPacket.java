/*
 * Asks the client to show a reaction particle of a given type on an entity. An optional flag
 * shifts the particle.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.render.shadow.ParticlesRenderer;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class ElementalReactionPacket implements IPacket {
    public int id;
    public int type;
    public boolean flag;

    public ElementalReactionPacket(int id, int type) {
        this.id = id;
        this.type = type;
    }

    public ElementalReactionPacket() {
    }

    /**
     * Returns this, so a sender can write new ElementalReactionPacket(id, type).setFlag(true) in
     * one expression. Without the call, flag stays false.
     */
    public ElementalReactionPacket setFlag(boolean flag) {
        this.flag = flag;
        return this;
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(this.id);
        buf.method_53002(this.type);
        buf.method_52964(this.flag);
    }

    @Override
    public void read(class_2540 buf) {
        this.id = buf.readInt();
        this.type = buf.readInt();
        this.flag = buf.readBoolean();
    }

    @Override
    public void handle(class_3222 player) {
        class_1309 entity = (class_1309) class_310.method_1551().field_1687.method_8469(this.id);
        // If the entity is not loaded on this client, no particle is shown.
        if (entity == null) {
            return;
        }
        ParticlesRenderer.Particle particle = new ParticlesRenderer.Particle(entity, this.type);
        // When the flag is true, addOffset(-0.5f) is applied before the particle is queued.
        if (this.flag) {
            particle.addOffset(-0.5f);
        }
        ParticlesRenderer.renders.add(particle);
    }
}
