/*
 * Registers twenty entries in the genshincraft namespace, one per static field. The field names
 * and order are the same as in the GenshinSounds class of the sound package. Skills in this
 * package play these fields, as VioletArc does with BIU. Registration runs in the static
 * initializers, so the empty init() only loads the class to run them.
 */
package net.galtevik.genshincraft.sound.shadow;

import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_7923;

public class GenshinSounds {

    public static final class_3414 CHUA = register("chua");
    public static final class_3414 DONG = register("dong");
    public static final class_3414 FAIL = register("fail");
    public static final class_3414 DUN = register("dun");
    public static final class_3414 FICASIW = register("ficasiw");
    public static final class_3414 FIWA = register("fiwa");
    public static final class_3414 BIU = register("biu");
    public static final class_3414 CHUAJU = register("chuaju");
    public static final class_3414 DINGCA = register("dingca");
    public static final class_3414 FONGWA = register("fongwa");
    public static final class_3414 GAWA = register("gawa");
    public static final class_3414 BUCHA = register("bucha");
    public static final class_3414 BIANGBIBO = register("biangbibo");
    public static final class_3414 QINGQU = register("qingqu");
    public static final class_3414 QING = register("qing");
    public static final class_3414 CHUANG = register("chuang");
    public static final class_3414 FOODUANG = register("fooduang");
    public static final class_3414 GUABINBIN = register("guabinbin");
    public static final class_3414 BLUE = register("blue");
    public static final class_3414 GUNFIRE = register("gunfire");

    private static class_3414 register(String name) {
        // The same genshincraft:name id is passed both as the registry key and to
        // class_3414.method_47908, so each key matches the id of its value.
        return class_2378.method_10230(class_7923.field_41172, class_2960.method_60655("genshincraft", name), class_3414.method_47908(class_2960.method_60655("genshincraft", name)));
    }

    /**
     * The body is empty: calling it only triggers the static field registrations above.
     */
    public static void init() {
    }
}
