/*
 * Registers the three effects into class_7923.field_41174 under the genshincraft namespace during
 * static initialisation and keeps the returned holders as constants.
 */
package net.galtevik.genshincraft.effect.shadow;

import net.minecraft.class_1291;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_7923;

public class GenshinEffects {
    public static final class_6880<class_1291> ENTANGLEMENT = register("entanglement", new Entanglement());
    public static final class_6880<class_1291> ENLARGER = register("enlarger", new Enlarger());
    public static final class_6880<class_1291> FRAGILE = register("fragile", new Fragile());

    private static class_6880<class_1291> register(String name, class_1291 effect) {
        return class_2378.method_47985(class_7923.field_41174, class_2960.method_60655("genshincraft", name), effect);
    }

    /**
     * The body is empty on purpose: calling it forces the class to initialise, which runs the
     * register calls above.
     */
    public static void init() {}
}
