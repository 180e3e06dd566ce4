/*
 * Shared base for this package's effects; it passes category and colour to class_1291 through a
 * package-private constructor.
 */
package net.galtevik.genshincraft.effect.shadow;

import net.minecraft.class_1291;
import net.minecraft.class_4081;

public class GenshinEffect extends class_1291 {
    GenshinEffect(class_4081 category, int color) {
        super(category, color);
    }
}
