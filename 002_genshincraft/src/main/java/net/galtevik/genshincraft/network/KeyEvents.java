/*
 * Handles the vision toggle key on the client. Each press reads the main-hand item and the
 * equipped vision and picks one outcome. Every outcome ends by showing a translated message in the
 * action bar and playing a success or failure sound. Equipping and removing also tell the server
 * through a VisionPacket, while toggling an already equipped vision changes only local state.
 */
package net.galtevik.genshincraft.network;

import net.galtevik.genshincraft.item.VisionItem;
import net.galtevik.genshincraft.misc.SingleKeyMapping;
import net.galtevik.genshincraft.network.packet.VisionPacket;
import net.galtevik.genshincraft.sound.GenshinSounds;
import net.minecraft.ChatFormatting;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.lwjgl.glfw.GLFW;

@OnlyIn(Dist.CLIENT)
public class KeyEvents {
    public static final KeyMapping TOGGLE_VISION = new SingleKeyMapping("key.genshincraft.toggle_vision", GLFW.GLFW_KEY_V, "category.genshincraft.key");

    public static void onKeyInput() {
        // Pending clicks are dropped whenever the key is not held, so a click is acted on only
        // while the key is still down.
        if (!TOGGLE_VISION.isDown()) {
            TOGGLE_VISION.clickCount = 0;
        }
        if (TOGGLE_VISION.consumeClick()) {
            final var player = Minecraft.getInstance().player;
            final var stack = player.getMainHandItem();
            final MutableComponent component;
            final SoundEvent sound;
            // A valid vision item in hand takes priority over an already equipped vision.
            if (stack.getItem() instanceof VisionItem item && item.valid(stack)) {
                if (player.getCooldowns().isOnCooldown(item)) {
                    component = Component.translatable("key.genshincraft.cd").withStyle(ChatFormatting.RED);
                    sound = GenshinSounds.FAIL;
                } else {
                    Networking.createPacket(new VisionPacket()).send();
                    player.setVisionEnable(true);
                    component = Component.translatable("key.genshincraft.toggle").withStyle(ChatFormatting.GREEN);
                    sound = GenshinSounds.DUN;
                }
            } else if (!player.getVision().isEmpty()) {
                if (stack.isEmpty()) {
                    Networking.createPacket(new VisionPacket(1)).send();
                    player.setVisionEnable(false);
                    component = Component.translatable("key.genshincraft.remove").withStyle(ChatFormatting.RED);
                    sound = GenshinSounds.DUN;
                } else if (player.getVision().valid()) {
                    // Toggling flips only the local flag; no packet is sent in this branch.
                    final var b = !player.isVisionEnable();
                    player.setVisionEnable(b);
                    if (b) {
                        component = Component.translatable("key.genshincraft.active").withStyle(ChatFormatting.GREEN);
                    } else {
                        component = Component.translatable("key.genshincraft.disable").withStyle(ChatFormatting.RED);
                    }
                    sound = GenshinSounds.DUN;
                } else {
                    component = Component.translatable("key.genshincraft.incomplete").withStyle(ChatFormatting.RED);
                    sound = GenshinSounds.FAIL;
                }
            } else if (stack.getItem() instanceof VisionItem) {
                component = Component.translatable("key.genshincraft.incomplete").withStyle(ChatFormatting.RED);
                sound = GenshinSounds.FAIL;
            } else {
                component = Component.translatable("key.genshincraft.unequipped").withStyle(ChatFormatting.RED);
                sound = GenshinSounds.FAIL;
            }
            player.displayClientMessage(component, true);
            player.playSound(sound);
        }
    }
}
