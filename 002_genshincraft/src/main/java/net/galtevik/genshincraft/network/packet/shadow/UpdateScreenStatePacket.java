/*
 * Carries three values for an artifact inventory screen: a scroll value, a flag and a size.
 * handle() applies them to the screen's ArtifactInventoryMenu and hint text, but only when
 * class_310.method_1551().field_1755 is an ArtifactInventoryScreen. write() and read() must keep
 * the same field order: scrolling, size, then can.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryMenu;
import net.galtevik.genshincraft.gui.shadow.ArtifactInventoryScreen;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3222;

public class UpdateScreenStatePacket implements IPacket {

    private int scrolling;
    private int size;
    private boolean can;

    /**
     * The argument order (scrolling, can, size) differs from the order write() sends them in.
     */
    public UpdateScreenStatePacket(int scrolling, boolean can, int size) {
        this.scrolling = scrolling;
        this.can = can;
        this.size = size;
    }

    /**
     * Leaves every field at its default until read() fills it.
     */
    public UpdateScreenStatePacket() {
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(scrolling);
        buf.method_53002(size);
        buf.method_52964(can);
    }

    @Override
    public void read(class_2540 buf) {
        scrolling = buf.readInt();
        size = buf.readInt();
        can = buf.readBoolean();
    }

    @Override
    public void handle(class_3222 player) {
        if(class_310.method_1551().field_1755 instanceof ArtifactInventoryScreen screen) {
            ((ArtifactInventoryMenu) screen.method_17577()).scrolling = scrolling;
            ((ArtifactInventoryMenu) screen.method_17577()).canScroll = can;
            // A negative size leaves the hint unchanged; for example, size 37 sets the hint to
            // "37/2000".
            if(size >= 0)
                screen.hint = class_2561.method_43470(size + "/2000");
        }
    }
}
