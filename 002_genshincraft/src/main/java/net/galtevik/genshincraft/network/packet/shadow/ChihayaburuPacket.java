/*
 * Carries one entity id to the receiving client. There, handle looks the id up in the client level
 * and passes (0, 1.2, 0) to method_18800 on the entity. It then spawns 480 cloud particles around
 * the entity in the Anemo damage color. The no-argument constructor lets the receiver create an
 * empty packet and fill the id through read.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.element.shadow.Anemo;
import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.misc.shadow.Helper;
import net.galtevik.genshincraft.particle.shadow.CustomCloudParticle;
import net.minecraft.class_1657;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_4002;
import net.minecraft.class_638;
import net.minecraft.class_7923;

import org.joml.Vector3f;

public class ChihayaburuPacket implements IPacket {
    /**
     * Computed once when the class loads and shared by every packet, so the color conversion does
     * not run per particle.
     */
    private final static Vector3f color = Helper.getColor(new Anemo().getDamageColor());

    /**
     * An entity id rather than a reference, because the receiver resolves it in its own level.
     */
    private int player;

    public ChihayaburuPacket(class_3222 player) {
        this.player = player.method_5628();
    }

    public ChihayaburuPacket() {
    }

    @Override
    public void write(class_2540 buf) {
        buf.method_53002(this.player);
    }

    @Override
    public void read(class_2540 buf) {
        this.player = buf.readInt();
    }

    @Environment(EnvType.CLIENT)
    @Override
    public void handle(class_3222 player) {
        class_310 client = class_310.method_1551();
        class_638 level = client.field_1687;
        // Looked up once per handle call, before the loops, so all 480 particles share this one
        // sprite set.
        class_4002 spriteSet = (class_4002) client.field_1713.field_18300.get(class_7923.field_41180.method_10221(class_2398.field_11204));
        assert level != null;
        class_1657 player1 = (class_1657) level.method_8469(this.player);
        // A null lookup means the entity is not loaded on this client, and nothing is moved or
        // drawn.
        if (player1 != null) {
            player1.method_18800(0.0, 1.2, 0.0);
            // Ten rising rings of 48 particles each, drawn inward toward the player
            for (int i = 1; i < 11; i++) {
                class_243 v1 = new class_243(i * 0.5, 0, 0);
                for (int k = 0; k < 48; k++) {
                    // The step 0.1308997 is 2π/48, so k from 0 to 47 covers one full turn. Ring i
                    // sits at radius i * 0.5 and height i * 0.25, so ring 1 is 0.5 out and 0.25
                    // up, and ring 10 is 5 out and 2.5 up.
                    class_243 pos = v1.method_1024(0.1308997f * k).method_1019(player1.method_19538()).method_1031(0, i * 0.25, 0);
                    // Built from the player position minus pos and scaled by 0.1 * i, so the
                    // innermost ring gets factor 0.1 and the outermost gets 1.0.
                    class_243 vel = player1.method_19538().method_1020(pos).method_1029().method_1021(0.1 * i);
                    CustomCloudParticle cmp = new CustomCloudParticle(client.field_1687, pos.field_1352, pos.field_1351, pos.field_1350, vel.field_1352, vel.field_1351, vel.field_1350, spriteSet, color.x, color.y, color.z, 1);
                    cmp.method_3077(6);
                    client.field_1713.method_3058(cmp);
                }
            }
        }
    }
}
