/*
 * Declares eighteen class_3414 constants. Each is made by class_3414.method_47908 from a
 * class_2960 that method_60655 builds from the strings genshincraft and the field name in lower
 * case. All are created once during class initialisation and shared thereafter.
 */
package net.galtevik.genshincraft.sound.shadow;

import net.minecraft.class_2960;
import net.minecraft.class_3414;

public class Sounds
{
    /**
     * Each constant depends only on its two string arguments, so lines may be reordered freely;
     * changing a path string changes what that constant is built from.
     */
    public static final class_3414 CHUA = class_3414.method_47908(class_2960.method_60655("genshincraft", "chua"));
    public static final class_3414 DONG = class_3414.method_47908(class_2960.method_60655("genshincraft", "dong"));
    public static final class_3414 FAIL = class_3414.method_47908(class_2960.method_60655("genshincraft", "fail"));
    public static final class_3414 DUN = class_3414.method_47908(class_2960.method_60655("genshincraft", "dun"));
    public static final class_3414 FICASIW = class_3414.method_47908(class_2960.method_60655("genshincraft", "ficasiw"));
    public static final class_3414 FIWA = class_3414.method_47908(class_2960.method_60655("genshincraft", "fiwa"));
    public static final class_3414 BIU = class_3414.method_47908(class_2960.method_60655("genshincraft", "biu"));
    public static final class_3414 CHUAJU = class_3414.method_47908(class_2960.method_60655("genshincraft", "chuaju"));
    public static final class_3414 DINGCA = class_3414.method_47908(class_2960.method_60655("genshincraft", "dingca"));
    public static final class_3414 FONGWA = class_3414.method_47908(class_2960.method_60655("genshincraft", "fongwa"));
    public static final class_3414 GAWA = class_3414.method_47908(class_2960.method_60655("genshincraft", "gawa"));
    public static final class_3414 BUCHA = class_3414.method_47908(class_2960.method_60655("genshincraft", "bucha"));
    public static final class_3414 BIANGBIBO = class_3414.method_47908(class_2960.method_60655("genshincraft", "biangbibo"));
    public static final class_3414 QINGQU = class_3414.method_47908(class_2960.method_60655("genshincraft", "qingqu"));
    public static final class_3414 QING = class_3414.method_47908(class_2960.method_60655("genshincraft", "qing"));
    public static final class_3414 CHUANG = class_3414.method_47908(class_2960.method_60655("genshincraft", "chuang"));
    public static final class_3414 FOODUANG = class_3414.method_47908(class_2960.method_60655("genshincraft", "fooduang"));
    /**
     * A new entry follows the same pattern: one static final field whose lower-case name is passed
     * as the second method_60655 argument.
     */
    public static final class_3414 GUABINBIN = class_3414.method_47908(class_2960.method_60655("genshincraft", "guabinbin"));
}
