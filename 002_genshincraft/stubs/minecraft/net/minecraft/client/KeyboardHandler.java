// Stand-in for Minecraft's KeyboardHandler: a key press or release, to the open screen or to the key
// mappings, then (in a NeoForge start) NeoForge's key event.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import launcher.game.Patches;
import net.neoforged.neoforge.client.event.InputEvent;
import net.neoforged.neoforge.common.NeoForge;

public class KeyboardHandler {
    private final Minecraft minecraft;

    public KeyboardHandler(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    // Action 1 is a press, 2 a repeat, 0 a release.
    public void keyPress(long windowPointer, int key, int scanCode, int action, int modifiers) {
        // Events from any other window are dropped.
        if (windowPointer == this.minecraft.getWindow().getWindow()) {
            InputConstants.Key mapped = InputConstants.getKey(key, scanCode);
            // An open screen takes presses and repeats, and mappings get nothing. A key released
            // while a screen is open stays down in its mapping.
            if (this.minecraft.screen != null) {
                if (action != 0) {
                    this.minecraft.screen.keyPressed(key, scanCode, modifiers);
                }
            } else if (action == 0) {
                KeyMapping.set(mapped, false);
            } else {
                // A repeat (2) also lands here, so holding a key keeps adding clicks while the
                // system repeats it.
                KeyMapping.set(mapped, true);
                KeyMapping.click(mapped);
            }
            // Posted for every action, whether the screen or the mappings took the key.
            if (Patches.neoForge) {
                NeoForge.EVENT_BUS.post(new InputEvent.Key(key, scanCode, action, modifiers));
            }
        }
    }
}
