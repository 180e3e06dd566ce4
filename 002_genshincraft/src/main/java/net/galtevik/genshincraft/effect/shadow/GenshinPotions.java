/*
 * Holds suppliers that build a fresh one-item class_1799 on every get(), each with a class_1844
 * contents component and a name component. createPotion and createSplashPotion differ only in the
 * class_1802 field they use (field_8574 versus field_8436). The two wither stacks share colour
 * 4138027 and class_1294.field_5920, but the splash one passes 660 where the plain one passes
 * 1100. enlarger_potion wraps GenshinEffects.ENLARGER with its colour 13888393.
 */
package net.galtevik.genshincraft.effect.shadow;

import java.util.List;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_156;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1844;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_6880;
import net.minecraft.class_9326;
import net.minecraft.class_9334;

public class GenshinPotions {
    public static final Supplier<class_1799> wither_potion = () -> createPotion("wither_potion", new class_1844(Optional.empty(), Optional.of(4138027), List.of(new class_1293(class_1294.field_5920, 1100, 2))));

    public static final Supplier<class_1799> enlarger_potion = () -> createPotion("enlarger_potion", new class_1844(Optional.empty(), Optional.of(13888393), List.of(new class_1293(GenshinEffects.ENLARGER, 900, 0))));

    public static final Supplier<class_1799> wither_splash_potion = () -> createSplashPotion("wither_splash_potion", new class_1844(Optional.empty(), Optional.of(4138027), List.of(new class_1293(class_1294.field_5920, 660, 2))));

    private static class_1799 createPotion(String name, class_1844 contents) {
        // The name becomes the path of a genshincraft class_2960. That id is passed with
        // "item.potion" to method_646, whose result is the key given to method_43471.
        return new class_1799(class_6880.method_40223(class_1802.field_8574), 1, class_9326.method_57841().method_57854(class_9334.field_49651, contents).method_57854(class_9334.field_50239, class_2561.method_43471(class_156.method_646("item.potion", class_2960.method_60655("genshincraft", name)))).method_57852());
    }

    private static class_1799 createSplashPotion(String name, class_1844 contents) {
        return new class_1799(class_6880.method_40223(class_1802.field_8436), 1, class_9326.method_57841().method_57854(class_9334.field_49651, contents).method_57854(class_9334.field_50239, class_2561.method_43471(class_156.method_646("item.potion", class_2960.method_60655("genshincraft", name)))).method_57852());
    }
}
