/*
 * Registers each of the mod's sound events, held as constants in Sounds, under the genshincraft
 * namespace with a fixed path, so genshincraft:chua names Sounds.CHUA, genshincraft:dong names
 * Sounds.DONG, and so on.
 */
package net.galtevik.genshincraft.fabric;

import net.galtevik.genshincraft.sound.Sounds;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.core.registries.BuiltInRegistries;

public class RegistrySounds {
    public static void init() {
        register("chua", Sounds.CHUA);
        register("dong", Sounds.DONG);
        register("fail", Sounds.FAIL);
        register("dun", Sounds.DUN);
        register("ficasiw", Sounds.FICASIW);
        register("fiwa", Sounds.FIWA);
        register("biu", Sounds.BIU);
        register("chuaju", Sounds.CHUAJU);
        register("dingca", Sounds.DINGCA);
        register("fongwa", Sounds.FONGWA);
        register("gawa", Sounds.GAWA);
        register("bucha", Sounds.BUCHA);
        register("biangbibo", Sounds.BIANGBIBO);
        register("qingqu", Sounds.QINGQU);
        register("qing", Sounds.QING);
        register("chuang", Sounds.CHUANG);
        register("fooduang", Sounds.FOODUANG);
        register("guabinbin", Sounds.GUABINBIN);
    }

    /**
     * Builds the id genshincraft:<path> and adds the event to the built-in sound-event registry
     * under it; nothing here checks the path, so a misspelled path silently yields a differently
     * named sound id.
     */
    private static void register(String path, SoundEvent event) {
        Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.fromNamespaceAndPath("genshincraft", path), event);
    }
}
