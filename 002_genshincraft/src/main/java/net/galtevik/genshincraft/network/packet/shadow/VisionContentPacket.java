/*
 * Carries the three float values scd, bcd and gen of a VisionContent, sent in that order. handle()
 * writes them back onto the VisionContent found under CustomComponents.VISION on the stack at
 * index 0 of the getVision() container of class_310.method_1551().field_1724. Nothing changes when
 * that stack holds no such value.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.data.shadow.CustomComponents;
import net.galtevik.genshincraft.data.shadow.VisionContent;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class VisionContentPacket implements IPacket {

    private float scd;
    private float bcd;
    private float gen;

    public VisionContentPacket(VisionContent vision) {
        this.scd = vision.scd;
        this.bcd = vision.bcd;
        this.gen = vision.gen;
    }

    /**
     * Leaves every field at its default until read() fills it.
     */
    public VisionContentPacket() {
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_52941(scd);
        buf.method_52941(bcd);
        buf.method_52941(gen);
    }

    @Override
    public void read(class_2540 buf) {
        scd = buf.readFloat();
        bcd = buf.readFloat();
        gen = buf.readFloat();
    }

    @Override
    public void handle(class_3222 player) {
        VisionContent vision = class_310.method_1551().field_1724.getVision().method_5438(0).method_57824(CustomComponents.VISION);
        // The null check skips a stack that has no VISION value, so the packet is then dropped
        // without effect.
        if(vision != null) {
            vision.scd = scd;
            vision.bcd = bcd;
            vision.gen = gen;
        }
    }
}
