/*
 * Queues each sound event constant from Sounds into the SOUNDS deferred register under a short id.
 * The constructor calls init before attaching SOUNDS to the mod bus, so the entries are included
 * when the sound registry event fires.
 */
package net.galtevik.genshincraft.forge;

import net.galtevik.genshincraft.sound.Sounds;

public class RegistrySounds {

    public static void init() {
        // Each supplier returns an existing Sounds constant, so the registered sound and the field
        // in Sounds are the same object. The first argument is the registry id within the
        // genshincraft namespace, and ids must be unique across this list for the deferred
        // register to accept them.
        GenshinCraftForge.SOUNDS.register("chua", () -> Sounds.CHUA);
        GenshinCraftForge.SOUNDS.register("dong", () -> Sounds.DONG);
        GenshinCraftForge.SOUNDS.register("fail", () -> Sounds.FAIL);
        GenshinCraftForge.SOUNDS.register("dun", () -> Sounds.DUN);
        GenshinCraftForge.SOUNDS.register("ficasiw", () -> Sounds.FICASIW);
        GenshinCraftForge.SOUNDS.register("fiwa", () -> Sounds.FIWA);
        GenshinCraftForge.SOUNDS.register("biu", () -> Sounds.BIU);
        GenshinCraftForge.SOUNDS.register("chuaju", () -> Sounds.CHUAJU);
        GenshinCraftForge.SOUNDS.register("dingca", () -> Sounds.DINGCA);
        GenshinCraftForge.SOUNDS.register("fongwa", () -> Sounds.FONGWA);
        GenshinCraftForge.SOUNDS.register("gawa", () -> Sounds.GAWA);
        GenshinCraftForge.SOUNDS.register("bucha", () -> Sounds.BUCHA);
        GenshinCraftForge.SOUNDS.register("biangbibo", () -> Sounds.BIANGBIBO);
        GenshinCraftForge.SOUNDS.register("qingqu", () -> Sounds.QINGQU);
        GenshinCraftForge.SOUNDS.register("qing", () -> Sounds.QING);
        GenshinCraftForge.SOUNDS.register("chuang", () -> Sounds.CHUANG);
        GenshinCraftForge.SOUNDS.register("fooduang", () -> Sounds.FOODUANG);
        GenshinCraftForge.SOUNDS.register("guabinbin", () -> Sounds.GUABINBIN);
    }
}
