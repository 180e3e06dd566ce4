/*
 * A copy of the Modern UI wrapper for the shadow package. It computes IsTextEngineEnabled once at
 * class load. renderText swaps the library's base font size around a caller's drawing.
 */
package net.galtevik.genshincraft.compatibility.shadow;

import icyllis.modernui.mc.ModernUIClient;
import icyllis.modernui.mc.text.TextLayoutProcessor;

import net.galtevik.genshincraft.GenshinCraft;

public class ModernUI {

    public static final boolean IsTextEngineEnabled = isTextEngineEnabled();

    private static boolean isTextEngineEnabled(){
        try {
            // A missing Modern UI class raises NoClassDefFoundError, which is treated here as the
            // engine being off.
            return ModernUIClient.isTextEngineEnabled();
        }
        catch (NoClassDefFoundError e){
            return false;
        }
    }

    public static void renderText(Runnable runnable, float sBaseFontSize){
        if (GenshinCraft.ModernUILoaded) {
            try {
                // Saves the global size first, because the static is shared by all text layout.
                float fontSize = TextLayoutProcessor.sBaseFontSize;
                TextLayoutProcessor.sBaseFontSize = sBaseFontSize;
                runnable.run();
                TextLayoutProcessor.sBaseFontSize = fontSize;
            } catch (Exception ignored){}
            return;
        }
        runnable.run();
    }
}
