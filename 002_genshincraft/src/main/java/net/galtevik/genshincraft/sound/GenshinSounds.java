/*
 * Registers twenty sound events in the genshincraft namespace, one per static field. Each is a
 * variable-range event whose sound id equals its registry key. All registration happens in the
 * static initializers. Calling the empty init(), or touching any field, therefore loads the class
 * and registers all twenty.
 */
package net.galtevik.genshincraft.sound;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;

public class GenshinSounds {

    public static final SoundEvent CHUA = register("chua");
    public static final SoundEvent DONG = register("dong");
    public static final SoundEvent FAIL = register("fail");
    public static final SoundEvent DUN = register("dun");
    public static final SoundEvent FICASIW = register("ficasiw");
    public static final SoundEvent FIWA = register("fiwa");
    public static final SoundEvent BIU = register("biu");
    public static final SoundEvent CHUAJU = register("chuaju");
    public static final SoundEvent DINGCA = register("dingca");
    public static final SoundEvent FONGWA = register("fongwa");
    public static final SoundEvent GAWA = register("gawa");
    public static final SoundEvent BUCHA = register("bucha");
    public static final SoundEvent BIANGBIBO = register("biangbibo");
    public static final SoundEvent QINGQU = register("qingqu");
    public static final SoundEvent QING = register("qing");
    public static final SoundEvent CHUANG = register("chuang");
    public static final SoundEvent FOODUANG = register("fooduang");
    public static final SoundEvent GUABINBIN = register("guabinbin");
    public static final SoundEvent BLUE = register("blue");
    public static final SoundEvent GUNFIRE = register("gunfire");

    /**
     * Builds the genshincraft:name location twice, once as the key and once for the event, so each
     * key and its event id always match.
     */
    private static SoundEvent register(String name) {
        return Registry.register(BuiltInRegistries.SOUND_EVENT, ResourceLocation.fromNamespaceAndPath("genshincraft", name), SoundEvent.createVariableRangeEvent(ResourceLocation.fromNamespaceAndPath("genshincraft", name)));
    }

    /**
     * The body is empty: calling it only forces class loading, which runs the twenty register
     * calls above.
     */
    public static void init() {
    }
}
