/*
 * Musket item built with 256 passed to method_7895 and a base_attack_damage modifier of 6 on
 * class_5134.field_23721. Its name color is 10184388, the same value ElectroItem uses. A click on
 * the client only sends a MusketFirePacket. Firing itself happens in shoot, which takes the world
 * and the strong flag as arguments.
 */
package net.galtevik.genshincraft.item.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.entity.shadow.MusketBullet;
import net.galtevik.genshincraft.interfaces.shadow.ICustomNameColor;
import net.galtevik.genshincraft.interfaces.shadow.ILeftClickEvent;
import net.galtevik.genshincraft.network.packet.shadow.MusketFirePacket;
import net.galtevik.genshincraft.network.shadow.Networking;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3419;
import net.minecraft.class_5134;
import net.minecraft.class_5251;
import net.minecraft.class_746;
import net.minecraft.class_9274;
import net.minecraft.class_9285;

public class ElectroMusket extends class_1792 implements ICustomNameColor, ILeftClickEvent {
    public ElectroMusket() {
        super(new class_1792.class_1793()
                .method_7895(256)
                .method_57348(class_9285.method_57480().method_57487(
                        class_5134.field_23721,
                        new class_1322(class_2960.method_60656("base_attack_damage"), 6, class_1322.class_1323.field_6328),
                        class_9274.field_49217).method_57486()));
    }

    @Override
    public class_5251 getCustomNameColor(class_1799 stack) {
        return class_5251.method_27717(10184388);
    }

    /**
     * Calls method_7970 with 1 on the stack for field_6173, spawns a MusketBullet that carries the
     * strong flag, and plays GUNFIRE at the player's coordinates in category field_15256.
     */
    public void shoot(class_1657 player, class_1799 stack, class_1937 world, boolean strong) {
        stack.method_7970(1, player, class_1304.field_6173);
        world.method_8649(new MusketBullet(player, strong));
        world.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), GenshinSounds.GUNFIRE, class_3419.field_15256, 1, 1);
    }

    @Override
    @Environment(EnvType.CLIENT)
    public void onClick(class_746 player, class_1799 stack, class_1937 world) {
        // The packet's flag is true only when getMusketAnimationTick() is exactly 5. For example,
        // a click at tick 4 or 6 sends false.
        Networking.createPacket(new MusketFirePacket(player.getMusketAnimationTick() == 5)).send();
    }
}
