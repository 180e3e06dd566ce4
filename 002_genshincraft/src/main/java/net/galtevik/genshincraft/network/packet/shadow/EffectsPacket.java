/*
 * Syncs an entity's render effects to the client. Sending and receiving instances use different
 * fields. A constructed packet holds an EffectsCache, which write serializes. A received packet
 * holds the ImmutableList of EffectRender from EffectsCache.read, which handle passes to
 * updateRenderEffect on the entity.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import com.google.common.collect.ImmutableList;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.render.shadow.EffectRender;
import net.galtevik.genshincraft.render.shadow.EffectsCache;
import net.minecraft.class_1309;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class EffectsPacket implements IPacket {

    private int id;
    private EffectsCache effects;
    /**
     * Set only by read. It stays null on the sending instance, just as effects stays null on a
     * received one.
     */
    private ImmutableList<EffectRender> synced;

    public EffectsPacket() {
    }

    public EffectsPacket(int id, EffectsCache effects) {
        this.id = id;
        // Keeps the result of effects.copy() rather than the argument itself.
        this.effects = effects.copy();
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(this.id);
        this.effects.write(buf);
    }

    @Override
    public void read(class_2540 buf) {
        this.id = buf.readInt();
        this.synced = EffectsCache.read(buf);
    }

    @Override
    public void handle(class_3222 player) {
        class_1309 entity = (class_1309) class_310.method_1551().field_1687.method_8469(this.id);
        if (entity != null) {
            entity.updateRenderEffect(this.synced);
        }
    }
}
