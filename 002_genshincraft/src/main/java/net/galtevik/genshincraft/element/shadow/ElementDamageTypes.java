/*
 * Declares the same nine reaction damage keys as the element package's ElementDamageTypes, with
 * identical namespace and paths. The keys are built through class_5321.method_29179 and
 * class_2960.method_60655, and are created once at class load.
 */
package net.galtevik.genshincraft.element.shadow;

import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7924;
import net.minecraft.class_8110;

public class ElementDamageTypes {
    /**
     * Each constant here shares its name, namespace and path with its namesake in the other class.
     * Renaming a path in only one class breaks that pairing. Every key is typed
     * class_5321<class_8110> and scoped by class_7924.field_42534.
     */
    public static final class_5321<class_8110>
                    Overload = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","overload")),
                    OverloadEnv = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","overload_env")),
                    ElectroCharged = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","electro_charged")),
                    ElectroChargedEnv = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","electro_charged_env")),
                    SuperConduct = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","super_conduct")),
                    Swirl = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","swirl")),
                    Burgeon = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","burgeon")),
                    Bloom = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","bloom")),
                    HyperBloom = class_5321.method_29179(class_7924.field_42534, class_2960.method_60655("genshincraft","hyper_bloom"));

}
