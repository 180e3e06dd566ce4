/*
 * Client-side handling of one toggle key for the vision feature: onKeyInput is meant to run
 * repeatedly, and on each press it checks the main-hand stack and the player's stored vision.
 * Depending on the case, it may send a VisionPacket and change the client's vision-enabled flag.
 * Every press ends with one message passed to method_7353 and one sound, either FAIL or DUN. The
 * key mapping is a SingleKeyMapping whose default binding is GLFW V.
 */
package net.galtevik.genshincraft.network.shadow;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.galtevik.genshincraft.item.shadow.VisionItem;
import net.galtevik.genshincraft.misc.shadow.SingleKeyMapping;
import net.galtevik.genshincraft.network.packet.shadow.VisionPacket;
import net.galtevik.genshincraft.sound.shadow.GenshinSounds;
import net.minecraft.class_124;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_5250;
import net.minecraft.class_746;
import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public class KeyEvents {
    /**
     * Shared static mapping read by onKeyInput; the two translation keys name its label and
     * category, and GLFW_KEY_V is only its default binding.
     */
    public static final class_304 TOGGLE_VISION = new SingleKeyMapping("key.genshincraft.toggle_vision", GLFW.GLFW_KEY_V, "category.genshincraft.key");

    public static void onKeyInput() {
        // Each call in which method_1434 reports false resets field_1661 to 0, and this happens
        // before method_1436 is checked below.
        if (!TOGGLE_VISION.method_1434()) {
            TOGGLE_VISION.field_1661 = 0;
        }
        if (TOGGLE_VISION.method_1436()) {
            // Both are final, so every branch below must assign text and soundEvent exactly once;
            // the compiler rejects an added branch that leaves either one unset.
            final class_5250 text;
            final class_3414 soundEvent;
            class_746 player = class_310.method_1551().field_1724;
            class_1799 stack = player.method_6047();
            // First case: the hand holds a VisionItem whose valid(stack) passes. If method_7904 on
            // the player's method_7357 reports this item, the "cd" message and FAIL sound are
            // chosen; otherwise a VisionPacket is sent and vision is enabled locally.
            if (stack.method_7909() instanceof VisionItem vision && vision.valid(stack)) {
                if (player.method_7357().method_7904(vision)) {
                    text = class_2561.method_43471("key.genshincraft.cd").method_27692(class_124.field_1061);
                    soundEvent = GenshinSounds.FAIL;
                } else {
                    Networking.createPacket(new VisionPacket()).send();
                    player.setVisionEnable(true);
                    text = class_2561.method_43471("key.genshincraft.toggle").method_27692(class_124.field_1060);
                    soundEvent = GenshinSounds.DUN;
                }
            } else if (!player.getVision().method_5442()) {
                if (stack.method_7960()) {
                    Networking.createPacket(new VisionPacket(1)).send();
                    player.setVisionEnable(false);
                    text = class_2561.method_43471("key.genshincraft.remove").method_27692(class_124.field_1061);
                    soundEvent = GenshinSounds.DUN;
                } else if (player.getVision().valid()) {
                    var toggle = !player.isVisionEnable();
                    player.setVisionEnable(toggle);
                    if (toggle) {
                        text = class_2561.method_43471("key.genshincraft.active").method_27692(class_124.field_1060);
                    } else {
                        text = class_2561.method_43471("key.genshincraft.disable").method_27692(class_124.field_1061);
                    }
                    soundEvent = GenshinSounds.DUN;
                } else {
                    text = class_2561.method_43471("key.genshincraft.incomplete").method_27692(class_124.field_1061);
                    soundEvent = GenshinSounds.FAIL;
                }
            } else if (stack.method_7909() instanceof VisionItem) {
                text = class_2561.method_43471("key.genshincraft.incomplete").method_27692(class_124.field_1061);
                soundEvent = GenshinSounds.FAIL;
            } else {
                text = class_2561.method_43471("key.genshincraft.unequipped").method_27692(class_124.field_1061);
                soundEvent = GenshinSounds.FAIL;
            }
            // Every branch reaches these two calls, so each press gives exactly one message and
            // one sound.
            player.method_7353(text, true);
            player.method_43077(soundEvent);
        }
    }
}
