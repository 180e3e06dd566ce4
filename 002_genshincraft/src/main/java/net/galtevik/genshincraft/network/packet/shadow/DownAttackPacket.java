/*
 * Coordinates a down attack between server and clients. The outer packet carries no data. Its
 * handler checks and sets the flag on the server player, then broadcasts Client to the player list
 * of that level. Client replays the start on each receiver with a sound. Done reuses Client's id
 * encoding and clears the flag.
 */
package net.galtevik.genshincraft.network.packet.shadow;

import net.galtevik.genshincraft.interfaces.shadow.IPacket;
import net.galtevik.genshincraft.interfaces.shadow.IPlayer;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_2540;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_742;

public class DownAttackPacket implements IPacket {
    @Override
    public void write(class_2540 buf) {
    }

    @Override
    public void read(class_2540 buf) {
    }

    @Override
    public void handle(class_3222 player) {
        // Repeated requests during a running attack are dropped, so the broadcast happens at most
        // once per attack.
        if (player.isDownAttacking()) {
            return;
        }
        if (player.canDownAttack()) {
            player.setDownAttack(true);
            player.method_38785();
            // The targets are the list returned by method_18456 of the player's level after
            // casting it to class_3218.
            Networking.createPacket(new Client(player)).send(((class_3218) player.method_37908()).method_18456());
        }
    }

    public static class Client implements IPacket {

        /**
         * Package-private so that Done, which inherits the serialization, can read it in its own
         * handle.
         */
        int id;

        public Client() {
        }

        public Client(class_3222 player) {
            this.id = player.method_5628();
        }

        @Override
        public void write(class_2540 buf) {
            buf.method_53002(this.id);
        }

        @Override
        public void read(class_2540 buf) {
            this.id = buf.readInt();
        }

        @Override
        public void handle(class_3222 player) {
            class_638 level = class_310.method_1551().field_1687;
            // Ids that are missing or do not resolve to a class_742 are skipped. The sound plays
            // at the entity's coordinates with volume 1 and pitch 1.
            if (level.method_8469(this.id) instanceof class_742 player1) {
                level.method_8486(player1.method_23317(), player1.method_23318(), player1.method_23321(), GenshinSounds.CHUA, class_3419.field_15248, 1, 1, false);
                player1.setDownAttack(true);
                player1.method_38785();
            }
        }
    }

    /**
     * Inherits write and read, so on the wire it is just the entity id, the same as Client.
     */
    public static class Done extends Client {
        public Done() {
        }

        public Done(class_3222 player) {
            super(player);
        }

        @Override
        public void handle(class_3222 player) {
            if (class_310.method_1551().field_1687.method_8469(this.id) instanceof IPlayer player1) {
                player1.setDownAttack(false);
            }
        }
    }
}
