/*
 * Identifiers for three fonts in the genshincraft namespace, plus a style selecting the "uniform"
 * font. HealthOverlay styles its numbers with GenshinFont8x, and EntityOverlay uses uniform for
 * effect levels.
 */
package net.galtevik.genshincraft.render.shadow;

import net.minecraft.class_2583;
import net.minecraft.class_2960;

public class Fonts {
    public static final class_2960 GenshinFont6x = class_2960.method_60655("genshincraft", "genshin_6x");
    public static final class_2960 GenshinFont8x = class_2960.method_60655("genshincraft", "genshin_8x");
    public static final class_2960 GenshinFont12x = class_2960.method_60655("genshincraft", "genshin_12x");
    public static final class_2583 uniform = class_2583.field_24360.method_27704(class_2960.method_60656("uniform"));
}
